/*
 * Shows a paged list of reviews for the user whose id arrives in the intent extra "PersonID".
 * onCreate makes the system bars transparent and binds the views. initView then wires
 * pull-to-refresh and load-more, the RecyclerView adapter over mlist_data, and an ImageWatcher for
 * full-screen pictures. getData requests "hall/commentList" for the current pageNum: page 1
 * replaces the list, later pages append, and a failed later page rolls pageNum back. Thumbnail
 * taps in each row reach the ImageWatcher through the MessagePicturesLayout.Callback, and back
 * presses are offered to the watcher first.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImgShowChangeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.PJListM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.StarUtil;
import com.selbelor.beerepair_worker.widget.WrapContentLinearLayoutManager;
import com.selbelor.beerepair_worker.widget.bigimg.MessagePicturesLayout;
import com.selbelor.beerepair_worker.widget.bigimg.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PingJiaList_A  extends BaseActivity implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {


    @BindView(R.id.rlv_pjl)
    RecyclerView rlvPjl;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_pjl)
    SmartRefreshLayout refreshPjl;
    @BindView(R.id.tv_base_title_wi)
    TextView tvBaseTitleWi;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.img_base_right)
    ImageView imgBaseRight;
    @BindView(R.id.img_base_right2)
    ImageView imgBaseRight2;
    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.tv_base_back)
    TextView tvBaseBack;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    //评价列表数据
    private List<PJListM.DataBean.ListBean> mlist_data = new ArrayList<>();

    /**
     * Stays true, so the ImageWatcher below gets a zero status-bar offset instead of
     * Utils.calcStatusBarHeight.
     */
    boolean isTranslucentStatus = true;


    private String userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //设置沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            isTranslucentStatus = true;
        }
        ISShowToolBar = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia_list);
        ButterKnife.bind(this);

        // The launching intent must carry extras, because getExtras returns null without them and
        // this line would throw; a missing "PersonID" key leaves userid null.
        userid = getIntent().getExtras().getString("PersonID");

        initView();

        // The first load passes true, while refresh and load-more pass false; the flag is handed
        // on as the last argument of CallServer's add.
        getData(true);
    }

    private void initView(){
        setToolbarVisibility(false);

        // Status-bar icons are dark here; the ImageWatcher listener below switches them to light
        // while a picture is open and back to dark on hide.
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
        mImmersionBar.navigationBarColor(R.color.black)
                .keyboardEnable(false).init();

        tvBaseTitleWi.setText("全部评价");

        refreshPjl.setRefreshHeader(mClassicsHeader);
        refreshPjl.setRefreshFooter(mClassicsFooter);
        refreshPjl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pageNum is bumped before the request, and onFinally decrements it again if the
            // request fails, so the next load-more retries the same page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes doWork clear the old rows before adding the fresh
                // ones.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvPjl.setLayoutManager(linearLayoutManager_lfc);
        rlvPjl.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares mlist_data and uses this activity as the picture callback, which
        // routes thumbnail taps to onThumbPictureClick.
        adapterPJ = new AdapterPJ(baseContext, R.layout.item_pj, mlist_data, PingJiaList_A.this);
        rlvPjl.setAdapter(adapterPJ);


        vImageWatcher = ImageWatcher.Helper.with(this) // 一般来讲， ImageWatcher 需要占据全屏的位置
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // 如果不是透明状态栏，你需要给ImageWatcher标记 一个偏移值，以修正点击的坐标
                .setErrorImageRes(R.mipmap.error_picture)

                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context)
                                .load(url)
                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                lc.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                lc.onLoadFailed(errorDrawable);
                            }
                        });
                    }
                }) // 配置loader接口，由使用者实现

                .create();


        // While a picture is shown the system UI is made visible with light status icons; on hide
        // the fullscreen flag is set and dark icons return.
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                PingJiaList_A.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ImmersionBar.with(baseContext).statusBarDarkFont(false, 0.2f).init();
            }

            @Override
            public void onHide() {
                PingJiaList_A.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
            }
        });

    }

    private void getData(boolean isload) {
        // Each call builds a fresh request carrying the user id and the current pageNum as
        // "pindex".
        mRequest_GetData02 = GetData("hall/commentList");
        mRequest_GetData02.add("user_id", userid);
        mRequest_GetData02.add("pindex", pageNum);
        // 缓存按用户和页码区分
        mRequest_GetData02.setCacheKey("hall/commentList" + userid + "_" + pageNum);
        // The network is tried first, and the cached copy for this key is read only when the
        // network request fails.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<PJListM>(baseContext,true,PJListM.class) {
            @Override
            public void doWork(PJListM data, String code) {

                // Page 1 replaces the list, which covers both the first load and a
                // pull-to-refresh; any later page is appended.
                if (pageNum == 1){

                    mlist_data.clear();

                }

                mlist_data.addAll(data.getData().getList());

                adapterPJ.notifyDataSetChanged();


            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                refreshPjl.finishRefresh();
                refreshPjl.finishLoadMore();
                try {
                    // If obj has no "msg", the JSONException lands in the catch, and the page
                    // rollback and empty-state update below are skipped.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }

                    // A failed first page leaves the list empty, so the empty layout is shown
                    // below.
                    if (pageNum == 1 && !isSucceed){

                        mlist_data.clear();

                    }
                    // Only later pages are rolled back. For example, a failed load-more at page 3
                    // sets pageNum to 2, and the next load-more asks for page 3 again.
                    if (!isSucceed && pageNum > 1) {
                        pageNum--;
                    }

                    // Chooses between the list and the empty layout from the row count after this
                    // response.
                    initEmpty(mlist_data.size() == 0 ? true : false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



        }, true, isload);
    }

//图片
    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageGroupList, List<String> urlList) {
        // Opens the tapped thumbnail full screen, with its sibling images and URLs so the viewer
        // can page between them.
        vImageWatcher.show(imageView, imageGroupList, urlList);
    }


    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }



    private AdapterPJ adapterPJ;

    /**
     * Binds one review per row: avatar, name, time, text, star rating and an image grid.
     */
    private class AdapterPJ extends CommonAdapter<PJListM.DataBean.ListBean> {
        private MessagePicturesLayout.Callback mCallback;
        public AdapterPJ(Context context, int layoutId, List<PJListM.DataBean.ListBean> datas, MessagePicturesLayout.Callback callback) {
            super(context, layoutId, datas);

            mCallback = callback;
        }

        @Override
        protected void convert(ViewHolder holder, final PJListM.DataBean.ListBean item, int position) {



            LUtils.ShowImgHead(baseContext,(ImageView) holder.getView(R.id.img_head_itempj),item.getLogo());
            holder.setText(R.id.tv_name_itempj,item.getNickname());
            holder.setText(R.id.tv_time_itempj,item.getCreate_time());
            holder.setText(R.id.tv_content_itempj,item.getContent());


            LinearLayout lay_star = holder.getView(R.id.lay_star_itempj);
            // Draws the rating as stars inside lay_star; 18 and 2 are passed through to StarUtil
            // unchanged.
            StarUtil.getInstance().showStat(baseContext, lay_star,item.getRating(), 18, 2);



            //九宫格
            MessagePicturesLayout lPictures = (MessagePicturesLayout) holder.getView(R.id.lay_photo_itempj);
            lPictures.setCallback(mCallback);
            // Sizes the grid from the screen width. For example, a 1080 px screen where dp2px(105)
            // is 315 and dp2px(10) is 30 gives (1080 - 315) / 3.57 = 214 px per cell, so the grid
            // is 214 * 3 + 30 = 672 px wide.
            final int allsize = LUtils.getPhoneWidth(baseContext);
            int singleninewidth = (int) ((allsize - LUtils.dp2px(baseContext, 105)) / 3.57);
            final int allwidth = singleninewidth * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a vertical margin of dp2px(10) above and below the grid.
            lp_nine.setMargins(0, LUtils.dp2px(baseContext, 10),0, LUtils.dp2px(baseContext, 10));
            lPictures.setLayoutParams(lp_nine);

            // Copies the item's images into a new list, and the same list is passed as both
            // arguments of set.
            List<String> list_pjphoto = new ArrayList<>();
            list_pjphoto.addAll(item.getImgs()) ;
            lPictures.set(list_pjphoto, list_pjphoto);

            // A review without pictures hides the grid with GONE, so it takes no space in the row.
            if (list_pjphoto.size() > 0) {
                lPictures.setVisibility(View.VISIBLE);
            }else {
                lPictures.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }
    }


    @OnClick(R.id.img_base_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Exactly one of the list and the empty layout is visible after each call.
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            //显示空布局
            rlvPjl.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvPjl.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }





    //图片
    private ImageWatcher vImageWatcher;
    /**
     * vImageWatcher is created in initView during onCreate. handleBackPressed returning true means
     * the viewer consumed the press, so the activity only finishes when no picture was being
     * handled.
     */
    @Override
    public void onBackPressed() {
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
