/*
 * Shows one complaint passed in through the intent extra "DataInfo": service type, order number,
 * publisher name, content, creation time, an optional reply and a row of photo thumbnails.
 * onCreate first makes the window draw under transparent system bars. It then binds views and
 * reads the extra. initView sets up the title, the status-bar font and a full-screen ImageWatcher,
 * and initData fills the views. Tapping a thumbnail reaches onThumbPictureClick, which opens the
 * watcher; while it is open, onBackPressed lets it close first.
 */
package com.selbelor.beerepair_worker.ui.fg04.mycomplaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.selbelor.beerepair_worker.model.ComplaintListM;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.widget.bigimg.MessagePicturesLayout;
import com.selbelor.beerepair_worker.widget.bigimg.Utils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetail_A extends BaseActivity implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {

    @BindView(R.id.tv_type_cd)
    TextView tvTypeCd;
    @BindView(R.id.tv_ordernum_cd)
    TextView tvOrdernumCd;
    @BindView(R.id.tv_worker_cd)
    TextView tvWorkerCd;
    @BindView(R.id.tv_note_cd)
    TextView tvNoteCd;
    @BindView(R.id.tv_time_cd)
    TextView tvTimeCd;
    @BindView(R.id.lay_photo_baojia_cd)
    MessagePicturesLayout layPhotoBaojiaCd;
    @BindView(R.id.tv_result_cd)
    TextView tvResultCd;
    @BindView(R.id.lay_result_cd)
    LinearLayout layResultCd;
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
    private ImageWatcher vImageWatcher;
    /**
     * Starts true and is set true again on API 21+, so setTranslucentStatus below receives 0
     * rather than a status bar height.
     */
    boolean isTranslucentStatus = true;//是否有透明状态栏/导航栏

    /**
     * Photo URLs of the current complaint; cleared and refilled by initData and handed to the
     * thumbnail layout.
     */
    private List<String> mlist_photo = new ArrayList<>();
    /**
     * Stays null if the intent has no "DataInfo" entry, in which case initData leaves every view
     * as laid out.
     */
    private ComplaintListM.DataBean dataBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window already lays content out
        // under transparent status and navigation bars when the layout is inflated; below API 21
        // the window keeps its defaults.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //去掉透明状态栏/导航栏标记
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //全屏展示，会在底部留下一部分
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//addFlags:该窗口必须负责绘制系统栏背景
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

            isTranslucentStatus = true;
        }
        // Assigned before super.onCreate so the base class already sees the value during its own
        // onCreate.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);
        ButterKnife.bind(this);

        // getExtras() must be non-null here; a missing key yields null from getSerializable, which
        // initData tolerates.
        dataBean = (ComplaintListM.DataBean) getIntent().getExtras().getSerializable("DataInfo");
        initView();
        initData(true);
    }

    private void initView() {
        setToolbarVisibility(false);
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();//状态栏字体反色，状态栏颜色透明度  需4.4以上
        mImmersionBar.navigationBarColor(R.color.black).keyboardEnable(false).init();
        tvBaseTitleWi.setText("投诉详情");

        // One ImageWatcher is built per activity and reused for every thumbnail tap; its Loader
        // hands image loading to Glide.
        vImageWatcher = ImageWatcher.Helper.with(this) // 一般来讲， ImageWatcher 需要占据全屏的位置
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnPictureLongPressListener(this).setLoader(new ImageWatcher.Loader() { // 长按回调，但需要在 .setLoader 之前
                    // Glide's SimpleTarget callbacks are forwarded one to one to the watcher's
                    // LoadCallback, so it can show the placeholder, the bitmap or the error
                    // drawable.
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        // 普通的加载view的方法，加载完成时，需要回调册 LoadCallback
                        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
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
                }).create();

        // While the full-screen viewer is shown, the system UI is made visible with light status
        // bar text; on hide it switches to SYSTEM_UI_FLAG_FULLSCREEN and dark text again.
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ImmersionBar.with(baseContext).statusBarDarkFont(false, 0.2f).init();//状态栏字体反色，状态栏颜色透明度  需4.4以上
            }

            @Override
            public void onHide() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();//状态栏字体反色，状态栏颜色透明度  需4.4以上
            }
        });

    }

    private void initData(boolean isload) {
        if (dataBean != null) {
            tvTypeCd.setText(dataBean.getService_type());
            tvOrdernumCd.setText(dataBean.getOrder_num());
            tvWorkerCd.setText(dataBean.getPublisher_name());
            tvNoteCd.setText(dataBean.getContent());
            tvTimeCd.setText(dataBean.getCreate_time());

            // An empty or null reply hides the whole result section instead of showing a blank
            // row.
            if (TextUtils.isEmpty(dataBean.getReply_content())) {
                layResultCd.setVisibility(View.GONE);
            } else {
                layResultCd.setVisibility(View.VISIBLE);
                tvResultCd.setText(dataBean.getReply_content());
            }

            mlist_photo.clear();
            mlist_photo.addAll(dataBean.getImgs());
            // With no photos the thumbnail layout is hidden and no callback is set, so thumbnail
            // taps never reach this activity.
            if (mlist_photo.size() <= 0) {
                layPhotoBaojiaCd.setVisibility(View.GONE);
            } else {
                layPhotoBaojiaCd.setCallback(this);
                int allsize = LUtils.getPhoneWidth(baseContext);

                // Example: if getPhoneWidth returns 1080 and dp2px(50f) returns 150, each cell is
                // (1080 - 150) / 4 = 232 by integer division; with dp2px(20) returning 60, the
                // layout width is 232 * 3 + 60 = 756.
                int singleninewidth = (allsize - LUtils.dp2px(baseContext, 50f)) / 4;
                int allwidth = singleninewidth * 3 + LUtils.dp2px(baseContext, 10 + 10);
                LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_nine.setMargins(LUtils.dp2px(baseContext, 0), LUtils.dp2px(baseContext, 15), 0, LUtils.dp2px(baseContext, 10));
                layPhotoBaojiaCd.setLayoutParams(lp_nine);

                // The same URL list is passed for both arguments of set.
                layPhotoBaojiaCd.set(mlist_photo, mlist_photo);
            }
        }
    }

    /**
     * Called by layPhotoBaojiaCd after setCallback(this); it forwards the tapped thumbnail, its
     * sibling views and their URLs so the watcher can open at that image.
     */
    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageGroupList, List<String> urlList) {
        vImageWatcher.show(imageView, imageGroupList, urlList);
    }

    /**
     * Long presses in the viewer are received here but trigger nothing.
     */
    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int pos) {

    }

    /**
     * The title bar back arrow closes the screen directly, skipping the watcher check in
     * onBackPressed.
     */
    @OnClick(R.id.img_base_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the watcher used the back press itself, such as
        // closing an open picture; only otherwise does the activity go back.
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
