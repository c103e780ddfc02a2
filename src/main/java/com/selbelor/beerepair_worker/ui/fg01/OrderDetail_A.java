/*
 * Shows one repair order to a worker and lets them act on it: quote a price with photos, confirm
 * the job, complain, rate, finish the service or delete the order. onCreate reads the order number
 * from the intent, builds the views, starts map and location setup behind a permission check, then
 * requests the order detail. The reply sets orderState, which initLayout turns into the set of
 * visible sections and buttons, while ShowData fills them. Quote photos live twice: as LocalMedia
 * items in selectMedia for the grid, and as strings in imagesData, which a background thread
 * rebuilds for upload. Distance text uses the order position (dlat/dlng) and the latest device fix
 * (clat/clng), whichever arrives last.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImgShowChangeListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.OrderDetailM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.Params;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg03.AddPhotoA;
import com.selbelor.beerepair_worker.ui.fg03.OrderPJ_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.MyWatcher;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.StarUtil;
import com.selbelor.beerepair_worker.widget.MapContainer;
import com.selbelor.beerepair_worker.widget.bigimg.MessagePicturesLayout;
import com.selbelor.beerepair_worker.widget.bigimg.Utils;
import com.selbelor.beerepair_worker.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_worker.widget.imgselect.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yanzhenjie.nohttp.rest.CacheMode;

import hei.permission.PermissionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own map location source, location listener, thumbnail-click callback for the
 * three picture grids, long-press listener for the full-screen viewer and map-click listener, so
 * all of these callbacks read and write the fields declared below.
 */
public class OrderDetail_A extends BaseActivity implements LocationSource, AMapLocationListener, MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener, AMap.OnMapClickListener {

    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.tv_base_back)
    TextView tvBaseBack;
    @BindView(R.id.tv_base_title_wi)
    TextView tvBaseTitleWi;
    @BindView(R.id.img_base_right)
    ImageView imgBaseRight;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.img_base_right2)
    ImageView imgBaseRight2;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lay_mapfaterview)
    MapContainer layMapfaterview;
    @BindView(R.id.tv_noum_od)
    TextView tvNoumOd;
    @BindView(R.id.tv_state_od)
    TextView tvStateOd;
    @BindView(R.id.tv_type_od)
    TextView tvTypeOd;
    @BindView(R.id.tv_note_od)
    TextView tvNoteOd;
    @BindView(R.id.tv_servicetime_od)
    TextView tvServicetimeOd;
    @BindView(R.id.tv_creattime_od)
    TextView tvCreattimeOd;
    @BindView(R.id.tv_ads_od)
    TextView tvAdsOd;
    @BindView(R.id.img_userhead_od)
    RoundedImageView imgUserheadOd;
    @BindView(R.id.tv_usercompany_od)
    TextView tvUsercompanyOd;
    @BindView(R.id.lay_star_od)
    LinearLayout layStarOd;
    @BindView(R.id.tv_pj_od)
    TextView tvPjOd;
    /**
     * The AMap 2D MapView needs onCreate, onResume, onPause, onSaveInstanceState and onDestroy
     * passed to it; the lifecycle overrides near the end of the class do this.
     */
    @BindView(R.id.map_od)
    MapView mapOd;
    @BindView(R.id.lay_xy_od)
    FrameLayout layXyOd;
    @BindView(R.id.et_usermoney_od)
    EditText etUsermoneyOd;
    @BindView(R.id.rlv_offerphoto_od)
    RecyclerView rlvOfferphotoOd;
    @BindView(R.id.tv_photoNote_od)
    TextView tvPhotoNoteOd;
    @BindView(R.id.et_offernote_od)
    EditText etOffernoteOd;
    @BindView(R.id.lay_offer_od)
    LinearLayout layOfferOd;
    @BindView(R.id.lay_photo_orders_od)
    MessagePicturesLayout layPhotoOrdersOd;
    @BindView(R.id.tv_state2_od)
    TextView tvState2Od;
    @BindView(R.id.tv_ordertime_od)
    TextView tvOrdertimeOd;
    @BindView(R.id.tv_ordermoney_od)
    TextView tvOrdermoneyOd;
    @BindView(R.id.lay_ordertime_od)
    LinearLayout layOrdertimeOd;
    @BindView(R.id.lay_state2_od)
    LinearLayout layState2Od;
    @BindView(R.id.lay_ordermoney_od)
    LinearLayout layOrdermoneyOd;
    @BindView(R.id.lay_scount_od)
    LinearLayout layScountOd;
    @BindView(R.id.lay_scountphoto_od)
    MessagePicturesLayout layScountphotoOd;

    @BindView(R.id.lay_slocale_od)
    LinearLayout laySlocaleOd;
    @BindView(R.id.lay_slocalephoto_od)
    MessagePicturesLayout laySlocalephotoOd;
    @BindView(R.id.lay_call_od)
    FrameLayout layCallOd;
    @BindView(R.id.btn_offer_od)
    Button btnOfferOd;
    @BindView(R.id.btn_del_od)
    Button btnDelOd;
    @BindView(R.id.btn_over_od)
    Button btnOverOd;
    @BindView(R.id.btn_pj_od)
    Button btnPjOd;
    @BindView(R.id.lay_scroll_od)
    NestedScrollView layScrollOd;

    //分层状态判断
    private int orderState = 0;
    //定位
    private AMapLocationClient mLocationClient = null;
    /**
     * Options for mLocationClient; both are created together in initLocation and stay null until
     * location permission is granted.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the callback handed over by the map through activate and drops it again in deactivate.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * Limits drawing the marker at the device position, and logging the address, to the first
     * successful fix; later fixes only refresh clat/clng and the distance text.
     */
    private boolean isFirstLoc = true;//是否首次定位
    /**
     * Stays null until initLocation obtains it from mapOd after the permission check, so every map
     * drawing step first checks it for null.
     */
    public AMap aMap;
    @BindView(R.id.tv_distance_od)
    TextView tvDistanceOd;
    @BindView(R.id.tv_tagqiye_od)
    TextView tvTagqiyeOd;

    //动画
    boolean isrunAnima = false;

    //坐标转化
    private LatLonPoint lp = new LatLonPoint(31.239258, 121.499665);
    @BindView(R.id.btn_get_od)
    Button btnGetOd;


    /**
     * Window flags and ISShowToolBar are set before super.onCreate and setContentView. The order
     * number must be known before initView and getData, because getData sends it to the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //取消状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the content is laid out under the status and navigation bars and
            // both bars are made transparent. This is why the title bar and the image viewer
            // offsets account for the status bar themselves.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            isTranslucentStatus = true;
        }
        // Switched off before super.onCreate so the base activity's own toolbar stays hidden;
        // initView also calls setToolbarVisibility(false).
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Precondition: the launching intent must carry extras with an "OrderNo" string. Without
        // extras, getExtras() returns null and this line throws before any view is set up.
        str_orderno = getIntent().getExtras().getString("OrderNo");
        initView(savedInstanceState);
        // Map and location setup only run once the permissions in Const.needPermissions are
        // granted. The detail request below is sent either way, so ShowData may run while aMap is
        // still null; in that case the order marker is skipped.
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                initLocation(savedInstanceState);
            }
        }, R.string.gdmap, Const.needPermissions);

        // Passing true is forwarded to the request queue as its last argument, the same value the
        // action requests below pass.
        getData(true);
    }

    /**
     * Builds all static view state. It must run before data arrives, because ShowData relies on
     * the adapter, the image viewer and the star layout being set up here.
     */
    private void initView(Bundle savedInstanceState) {

        setToolbarVisibility(false);
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();

        mImmersionBar.navigationBarColor(R.color.black).keyboardEnable(false).init();

        tvBaseTitleWi.setText("订单详情");


        // orderState is still 0 here, so initLayout takes its default branch and hides every
        // state-dependent section and button until the detail reply picks the real layout.
        initLayout();

        // Handing the scroll view to the map container lets the map be touched inside the
        // scrolling page.
        layMapfaterview.setScrollView(layScrollOd);

        // Tapping the map area opens ServiceMap_A with the order coordinates. Before ShowData has
        // parsed them, dlat and dlng are still 0.
        layMapfaterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        //地图
                        Intent intent = new Intent(baseContext, ServiceMap_A.class);
                        intent.putExtra("LatData", dlat);
                        intent.putExtra("LngData", dlng);
                        startActivity(intent);
                    }
                }, R.string.gdmap, Const.needPermissions);

            }
        });

        // Draws a rating of 1 as a placeholder; ShowData redraws the same layout with the buyer's
        // real rating.
        StarUtil.getInstance().showStat(baseContext, layStarOd, 1, 18, 2);


        //调整地图高宽比
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mapOd.getLayoutParams();
        // The map fills the screen width and its height is 43 percent of that. For example, 1080
        // px wide gives (int)(1080 * 0.43) = 464 px tall.
        lp.width = LUtils.getPhoneWidth(baseContext);
        lp.height = (int) (lp.width * 0.43);
        mapOd.setLayoutParams(lp);

        //报价金额
        etUsermoneyOd.addTextChangedListener(new MyWatcher(9, 3));


        // The quote photo grid shows 4 cells per row and accepts at most maxSelectNum (6)
        // pictures. Its add and delete taps go to onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvOfferphotoOd.setLayoutManager(manager);
        adapter = new GridImageAdapter(baseContext, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);

        rlvOfferphotoOd.setAdapter(adapter);


        // Tapping an existing quote picture previews selectMedia from that position, so the
        // adapter's list and selectMedia must stay in the same order.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // 预览图片、视频、音频
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia);
            }
        });

        // Full-screen viewer shared by all three thumbnail grids. Its top offset is the status bar
        // height only when isTranslucentStatus is false, otherwise 0.
        vImageWatcher = ImageWatcher.Helper.with(this)
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // translucent status bar
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        // Adapts Glide's bitmap target to the viewer's callback: start, ready and
                        // failure are passed straight through, so a failed load shows the error
                        // picture set above.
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


                })
                .create();


        // While the viewer is open the system UI is made visible with a light status bar font. On
        // close the decor view goes back to fullscreen and the dark font, matching the page
        // behind.
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ImmersionBar.with(baseContext).statusBarDarkFont(false, 0.2f).init();
            }

            @Override
            public void onHide() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f)
                        .init();
            }
        });


        //高德地图
        mapOd.onCreate(savedInstanceState);// 此方法必须重写

        // Draws the default marker and zoom only if aMap already exists at this point; otherwise
        // the order marker is drawn later by ShowData once the map and coordinates are both ready.
        if (mapOd != null && aMap != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_location);
            drawMarkerOnMap(new LatLng(31.239258, 121.499665), bitmap, "");
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));// 设置缩放级别
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.239258, 121.499665)));
            aMap.setOnMapClickListener(this);

        }

    }

    /**
     * Loads the order detail for str_orderno. The reply picks the layout state, the protocol link
     * and the comment flag, then fills the page; only the first element of the returned list is
     * read.
     */
    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("worker_order/orderDetail");
        mRequest_GetData02.add("order_num", str_orderno);
        mRequest_GetData02.setCacheKey("worker_order/orderDetail" + str_orderno);
        // The cache key includes the order number, so each order has its own entry. With this
        // NoHttp mode the network is tried first and the cached reply is read only if that request
        // fails.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<OrderDetailM>(baseContext, true, OrderDetailM.class) {
            @Override
            public void doWork(OrderDetailM data, String code) {
                // Merges two server fields into one layout state. Order statuses up to 2 are
                // replaced by price_status + 1: price_status 0 gives 1 (quote form), 1 gives 2
                // (waiting for the user), 2 gives 3 (confirm button). Statuses 3 to 7 are kept as
                // they are.
                orderState = data.getData().getList().get(0).getOrder_status();
                if (orderState <= 2) {
                    orderState = data.getData().getList().get(0).getPrice_status() + 1;
                }
                is_worker_comment = data.getData().getList().get(0).getIs_worker_comment();
                str_Link = data.getData().getList().get(0).getProtocol_url();
                // Visibility is switched before ShowData runs. ShowData later shows or hides the
                // service and cleaning photo sections again based on whether those lists are
                // empty.
                initLayout();
                ShowData(data.getData().getList().get(0));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // The server message is only shown when the request failed. Any exception, such as
                // a null reply or a missing "msg" key, is printed and otherwise ignored.
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed)
                        LUtils.showExitToask(baseContext, str_msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, isload);
    }

    //数据显示
    private void ShowData(OrderDetailM.DataBean.ListBean dataBean) {

        // Kept for the rating-list link, which opens PingJiaList_A for this buyer.
        str_PersonID = "" + dataBean.getUid();

        //订单编号
        tvNoumOd.setText(dataBean.getOrder_num());

        //订单类型
        tvTagqiyeOd.setVisibility(dataBean.getOrder_type() == 2 ? View.VISIBLE : View.GONE);

        //订单类型
        tvTypeOd.setText("" + dataBean.getService_type());

        //备注
        tvNoteOd.setText(dataBean.getQuestion());

        //服务时间
        tvServicetimeOd.setText(dataBean.getExpect_time());

        //创建时间
        tvCreattimeOd.setText(dataBean.getCreate_time());

        //订单详细地址
        String str_ads = dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress();
        // Province, city, district and street address are concatenated with no separator between
        // them.
        tvAdsOd.setText(str_ads);


        // The order position is parsed only when both strings are non-empty; otherwise dlat and
        // dlng stay 0. A marker and a camera move at zoom 14 happen only when the map is already
        // available.
        String strorderlat = dataBean.getLat();
        String strorderlng = dataBean.getLng();
        if (!TextUtils.isEmpty(strorderlat) && !TextUtils.isEmpty(strorderlng)) {
            dlat = Double.parseDouble(strorderlat);
            dlng = Double.parseDouble(strorderlng);
            if (mapOd != null && aMap != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_location);
                drawMarkerOnMap(new LatLng(dlat, dlng), bitmap, "");

                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));// 设置缩放级别
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(dlat, dlng)));

            }
        }

        //用户头像
        LUtils.ShowImgHead(baseContext, imgUserheadOd, dataBean.getBuyer_logo());
        //用户公司
        tvUsercompanyOd.setText(dataBean.getBuyer_nickname());

        //星星
        StarUtil.getInstance().showStat(baseContext, layStarOd, dataBean.getBuyer_rating(), 18, 2);

        //报价金额
        if (dataBean.getWoker_price() != 0) {
            // A saved quote of 0 leaves the field empty, so the worker starts from a blank amount
            // rather than "0.0".
            etUsermoneyOd.setText("" + dataBean.getWoker_price());
        }

        //报价备注
        if (!TextUtils.isEmpty(dataBean.getWoker_memo())) {
            etOffernoteOd.setText("" + dataBean.getWoker_memo());
        }

        // Server-side quote pictures become LocalMedia entries with image type 2 and the URL as
        // both path and compressed path. getbaselist relies on type 2 to send these URLs as they
        // are, instead of encoding them as local files.
        List<String> listprice = new ArrayList<>();
        listprice.addAll(dataBean.getPrice_list());
        for (String item : listprice) {
            LocalMedia media = new LocalMedia();
            media.setType(1);
            media.setCut(false);
            media.setCompressed(false);
            media.setPath(item);
            media.setCompressPath(item);
            media.setImgtype(2);
            selectMedia.add(media);
        }

        // The current encoding thread is handed to waitBaseList before imagesData gets the same
        // URLs that were added to selectMedia, so the two lists hold matching entries.
        waitBaseList(baseThread);
        imagesData.addAll(listprice);

        // Shows the quote pictures in the grid; they are appended to whatever selectMedia already
        // holds.
        if (adapter != null) {
            adapter.setList(selectMedia);
            adapter.notifyDataSetChanged();
        }

        //联系
        str_tel = dataBean.getTelephone();

        //显示状态
        tvState2Od.setText(Params.OrderDes.get(orderState));

        //订单金额
        tvOrdermoneyOd.setText(String.valueOf(dataBean.getAmount()) + "元");

        //订单支付时间
        tvOrdertimeOd.setText(TextUtils.isEmpty(dataBean.getPay_time()) ? "待支付" : dataBean.getPay_time());

        //订单图片显示
        int allsize = LUtils.getPhoneWidth(baseContext);
        // Thumbnail grids are three cells wide out of four columns. For example, a 1080 px screen
        // at density 3: (1080 - 165) / 4 = 228, then 228 * 3 + 30 = 714 px wide, with 15 dp left
        // and 10 dp top and bottom margins.
        int singleninewidth_bj = (allsize - LUtils.dp2px(baseContext, 55)) / 4;
        int allwidth_bj = singleninewidth_bj * 3 + LUtils.dp2px(baseContext, 10);
        LinearLayout.LayoutParams lp_nine_bj = new LinearLayout.LayoutParams(allwidth_bj, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_nine_bj.setMargins(LUtils.dp2px(baseContext, 15), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
        layPhotoOrdersOd.setLayoutParams(lp_nine_bj);

        // A null or empty image list becomes an empty list, so the grid is always given a list,
        // even when it has no pictures.
        List<String> list_imgs = new ArrayList<>();
        if (dataBean.getImgs() != null && dataBean.getImgs().size() > 0)
            list_imgs.addAll(dataBean.getImgs());

        layPhotoOrdersOd.set(list_imgs, list_imgs);
        layPhotoOrdersOd.setCallback(this);

        //服务完成的照片
        if (dataBean.getService_imgs() != null && dataBean.getService_imgs().size() > 0) {

            // The service photo section appears only when the server sent at least one picture,
            // and it uses the same 3-of-4 width as the order grid. Both the thumbnail and the
            // full-size lists get the same URLs.
            layScountOd.setVisibility(View.VISIBLE);
            layScountphotoOd.setCallback(this);

            int allwidth_sc = (allsize - LUtils.dp2px(baseContext, 55)) / 4 * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine_sc = new LinearLayout.LayoutParams(allwidth_sc, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_nine_sc.setMargins(LUtils.dp2px(baseContext, 15), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
            layScountphotoOd.setLayoutParams(lp_nine_sc);

            layScountphotoOd.set(dataBean.getService_imgs(), dataBean.getService_imgs());

        } else
            layScountOd.setVisibility(View.GONE);

        //清洗完成的照片
        if (dataBean.getClean_imgs() != null && dataBean.getClean_imgs().size() > 0) {

            // The cleaning photo section follows the same rule: shown with a 3-of-4 width grid
            // only when the list is non-empty, otherwise hidden.
            laySlocaleOd.setVisibility(View.VISIBLE);

            laySlocalephotoOd.setCallback(this);

            int allwidth_clear = (allsize - LUtils.dp2px(baseContext, 55)) / 4 * 3 + LUtils.dp2px(baseContext, 10);
            LinearLayout.LayoutParams lp_nine_clear = new LinearLayout.LayoutParams(allwidth_clear, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_nine_clear.setMargins(LUtils.dp2px(baseContext, 15), LUtils.dp2px(baseContext, 10), 0, LUtils.dp2px(baseContext, 10));
            laySlocalephotoOd.setLayoutParams(lp_nine_clear);

            laySlocalephotoOd.set(dataBean.getClean_imgs(), dataBean.getClean_imgs());
        } else
            laySlocaleOd.setVisibility(View.GONE);

        //显示
        showDistance();
    }

    private void initLayout() {
        // Maps orderState to the page layout. Each branch sets the visibility of every
        // state-dependent view, so any layout can follow any other without leftovers. States 4 to
        // 7 show the protocol row only when str_Link is not empty.
        switch (orderState) {
            // Waiting for the worker's quote: only the quote form and the "provide quote" button
            // are shown.
            case 1://等待你报价

                //协议
                layXyOd.setVisibility(View.GONE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.VISIBLE);
                //发布费
                layOrdermoneyOd.setVisibility(View.GONE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.GONE);
                //状态
                layState2Od.setVisibility(View.GONE);
                //服务完成照片
                layScountOd.setVisibility(View.GONE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.GONE);
                //服务完成电话
                layCallOd.setVisibility(View.GONE);

                //提供报价
                btnOfferOd.setVisibility(View.VISIBLE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);

                break;
            // Quote sent and waiting for the user: everything is hidden except the status text,
            // which is set here.
            case 2://等待用户确认中

                //协议
                layXyOd.setVisibility(View.GONE);
                //文字
                tvStateOd.setText("待用户确认中");
                tvStateOd.setVisibility(View.VISIBLE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.GONE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.GONE);
                //状态
                layState2Od.setVisibility(View.GONE);
                //服务完成照片
                layScountOd.setVisibility(View.GONE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.GONE);
                //服务完成电话
                layCallOd.setVisibility(View.GONE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);


                break;

            // The user accepted the price: the order amount and the call row are shown, with the
            // "confirm order" button that sends the confirm request.
            case 3://等待用户确认中

                //协议
                layXyOd.setVisibility(View.GONE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.GONE);
                //状态
                layState2Od.setVisibility(View.GONE);
                //服务完成照片
                layScountOd.setVisibility(View.GONE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.GONE);
                //服务完成电话
                layCallOd.setVisibility(View.VISIBLE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.VISIBLE);


                break;
            // Order taken: amount, payment time, status and call row are shown, with the "service
            // finished" button that opens the photo upload screen.
            case 4://已接单

                //协议
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.VISIBLE);
                //状态
                layState2Od.setVisibility(View.VISIBLE);
                //服务完成照片
                layScountOd.setVisibility(View.GONE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.GONE);
                //服务完成电话
                layCallOd.setVisibility(View.VISIBLE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.VISIBLE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);


                break;

            // Rejected by the other party: same details as state 4, but the only button offered is
            // the complaint button.
            case 5://对方已拒绝
                //协议
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.VISIBLE);
                //状态
                layState2Od.setVisibility(View.VISIBLE);
                //服务完成照片
                layScountOd.setVisibility(View.GONE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.GONE);
                //服务完成电话
                layCallOd.setVisibility(View.VISIBLE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.VISIBLE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);


                break;
            // Waiting for evaluation: both photo sections are shown, and the rate button appears
            // only when is_worker_comment is 1.
            case 6://待评价

                //协议
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.VISIBLE);
                //状态
                layState2Od.setVisibility(View.VISIBLE);
                //服务完成照片
                layScountOd.setVisibility(View.VISIBLE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.VISIBLE);
                //服务完成电话
                layCallOd.setVisibility(View.VISIBLE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(is_worker_comment == 1 ? View.VISIBLE : View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);
                break;

            // Order completed: all details and photo sections are shown, and the only action is
            // delete.
            case 7://订单完成

                //协议
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.VISIBLE);
                //状态
                layState2Od.setVisibility(View.VISIBLE);
                //服务完成照片
                layScountOd.setVisibility(View.VISIBLE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.VISIBLE);
                //服务完成电话
                layCallOd.setVisibility(View.VISIBLE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.VISIBLE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);

                break;

            // Any other value, including the initial 0 before data arrives, hides all
            // state-dependent sections and buttons.
            default:

                //协议
                layXyOd.setVisibility(View.GONE);
                //文字
                tvStateOd.setVisibility(View.GONE);
                //你的报价
                layOfferOd.setVisibility(View.GONE);
                //发布费
                layOrdermoneyOd.setVisibility(View.GONE);
                //订单支付时间
                layOrdertimeOd.setVisibility(View.GONE);
                //状态
                layState2Od.setVisibility(View.GONE);
                //服务完成照片
                layScountOd.setVisibility(View.GONE);
                //清洗完成照片
                laySlocaleOd.setVisibility(View.GONE);
                //服务完成电话
                layCallOd.setVisibility(View.GONE);

                //提供报价
                btnOfferOd.setVisibility(View.GONE);
                //更改报价
                btnChangeofferOd.setVisibility(View.GONE);
                //投诉按钮
                btnComplainOd.setVisibility(View.GONE);
                //删除按钮
                btnDelOd.setVisibility(View.GONE);
                //服务完成
                btnOverOd.setVisibility(View.GONE);
                //评价按钮
                btnPjOd.setVisibility(View.GONE);
                //评价发布
                btnPjoverOd.setVisibility(View.GONE);
                //领取订单
                btnReceiptOd.setVisibility(View.GONE);
                //确认接单
                btnGetOd.setVisibility(View.GONE);
                break;

        }
    }

    //投诉按钮
    @BindView(R.id.btn_complain_od)
    Button btnComplainOd;
    //更改报价
    @BindView(R.id.btn_changeoffer_od)
    Button btnChangeofferOd;
    //评价发布
    @BindView(R.id.btn_pjover_od)
    Button btnPjoverOd;
    //领取订单
    @BindView(R.id.btn_Receipt_od)
    Button btnReceiptOd;


    /**
     * Handles every clickable view. Branches that only set intent leave the launch to the end of
     * the method; the others act directly. The provide-quote and change-quote buttons share one
     * path through the case fall-through.
     */
    @OnClick({R.id.btn_get_od, R.id.btn_changeoffer_od, R.id.lay_call_od, R.id.lay_xy_od, R.id.btn_offer_od, R.id.btn_complain_od, R.id.btn_pj_od, R.id.btn_pjover_od, R.id.btn_Receipt_od, R.id.btn_del_od, R.id.img_base_back, R.id.tv_ads_od, R.id.btn_over_od, R.id.tv_pj_od})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Both the take-order and confirm-order buttons send the same confirm request.
            case R.id.btn_Receipt_od://领取订单

                WorkerAllow();

                break;
            case R.id.btn_get_od://确认接单

                WorkerAllow();

                break;

            case R.id.lay_call_od://呼叫
                // Asks for confirmation before calling the buyer's telephone number taken from the
                // detail reply.
                LUtils.Call(baseContext, "是否联系发布人？", str_tel);
                break;

            // Opens the protocol link in the shared web screen with web type 102; the row is
            // visible only when str_Link is not empty.
            case R.id.lay_xy_od://查看协议
                intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebUrl", str_Link);
                intent.putExtra("WebType", 102);
                break;
            //提供报价
            case R.id.btn_offer_od:

            case R.id.btn_changeoffer_od://更改报价

                // An empty amount is treated as "0", which the check below rejects with a toast.
                // For example, "" becomes 0.0 and stops here, while "120.5" goes on to the
                // request.
                String str_money = etUsermoneyOd.getText().toString().trim();
                if (TextUtils.isEmpty(str_money)) {
                    str_money = "0";
                }

                double d_money = Double.parseDouble(str_money);

                if (d_money <= 0) {
                    LUtils.showToask(baseContext, "请输入报价金额！");
                    return;
                }

                // Joins imagesData with commas and no trailing comma: ["u1", "b64"] gives
                // "u1,b64", and an empty list gives "", which leaves out price_imgs.
                waitBaseList(baseThread);
                //拼接图片
                StringBuffer sbbj = new StringBuffer();

                for (int i = 0; i < imagesData.size(); i++) {
                    if (i == imagesData.size() - 1) {
                        sbbj.append(imagesData.get(i));
                    } else {
                        sbbj.append(imagesData.get(i) + ",");
                    }
                }

                LgU.d("报价图片:" + imagesData.size() + " " + sbbj.toString().trim());

                // The note is trimmed; an empty note leaves the memo parameter out of the request.
                OfferOrder(d_money, sbbj.toString().trim(), etOffernoteOd.getText().toString().trim());

                break;
            // Opens OrderPJ_A with jump type 2 for a complaint; the rate button below uses type 1
            // for the same screen.
            case R.id.btn_complain_od://投诉
                intent = new Intent(baseContext, OrderPJ_A.class);
                intent.putExtra("JumpType", 2);
                intent.putExtra("OrderNo", str_orderno);
                break;

            case R.id.btn_del_od://删除

                // Confirmation dialog: the left button only closes it, and the right one sends the
                // delete request and then closes it.
                final NormalDialog dialog = new NormalDialog(baseContext).content("是否确定删除该订单？");
                dialog.style(1).
                        btnText("忽略", "确定").
                        showAnim(DialogIn).dismissAnim(DialogOut).show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DelOrder(str_orderno);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.img_base_back:
                finish();
                break;

            // Opens the buyer's rating list using the uid stored by ShowData.
            case R.id.tv_pj_od:
                intent = new Intent(baseContext, PingJiaList_A.class);
                intent.putExtra("PersonID", str_PersonID);
                break;

            // Opens OrderPJ_A with jump type 1 to rate this order.
            case R.id.btn_pj_od: //立即评价
                intent = new Intent(baseContext, OrderPJ_A.class);
                intent.putExtra("JumpType", 1);
                intent.putExtra("OrderNo", str_orderno);

                break;

            // Finishing the service goes through AddPhotoA with the order number.
            case R.id.btn_over_od://完成服务
                intent = new Intent(baseContext, AddPhotoA.class);
                intent.putExtra("OrderNo", str_orderno);
                break;

            // Tapping the address opens the same map screen as the map area, after the same
            // permission check.
            case R.id.tv_ads_od:
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        //地图
                        Intent intent = new Intent(baseContext, ServiceMap_A.class);
                        intent.putExtra("LatData", dlat);
                        intent.putExtra("LngData", dlng);
                        startActivity(intent);
                    }
                }, R.string.gdmap, Const.needPermissions);

                break;
        }
        // Only branches that assigned an intent launch a screen here.
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Sends the confirm-order request. On success it posts EB_UpMyOrderList with the current
     * orderState and closes the screen; this activity also receives that event and calls finish in
     * onEventBus.
     */
    private void WorkerAllow() {
        mRequest_GetData02 = GetData("worker_order/confirmOrder");
        mRequest_GetData02.add("order_num", str_orderno);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {

                EventBus.getDefault().post(new MessageEvent("EB_UpMyOrderList", orderState));
                finish();

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Unlike the detail request, the server message is shown on both success and
                // failure, and the screen closes on success.
                try {
                    String str_msg = obj.getString("msg");

                    if (!TextUtils.isEmpty(str_msg))
                        LUtils.showExitToask(baseContext, str_msg);

                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);

    }

    //报价
    private void OfferOrder(double d_money, String imgs, String str_memo) {

        // Sends the worker's quote: amount, optional note and optional comma-joined pictures.
        // Local pictures are in Base64 text and server pictures are URLs, both as built by
        // getbaselist.
        mRequest_GetData02 = GetData("hall/quotePrice");

        mRequest_GetData02.add("order_num", str_orderno);
        mRequest_GetData02.add("price", d_money);
        // Empty note or empty picture string are left out of the request instead of being sent as
        // empty values.
        if (!TextUtils.isEmpty(str_memo)) {
            mRequest_GetData02.add("memo", str_memo);
        }

        if (!TextUtils.isEmpty(imgs)) {
            mRequest_GetData02.add("price_imgs", imgs);
        }

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<OrderDetailM>(baseContext, true, OrderDetailM.class) {
            @Override
            public void doWork(OrderDetailM data, String code) {
                // On success, posts EB_UpHall so other screens can refresh; onFinally then shows
                // the message and closes this screen.
                EventBus.getDefault().post(new MessageEvent("EB_UpHall", 1));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");

                    if (!TextUtils.isEmpty(str_msg))
                        LUtils.showExitToask(baseContext, str_msg);

                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);

    }

    /**
     * Deletes the order by number. On success it posts EB_UpMyOrderList with the old state as a
     * string, and the screen closes through onFinally.
     */
    private void DelOrder(String order_num) {

        mRequest_GetData02 = GetData("worker_order/delOrder");

        mRequest_GetData02.add("order_num", order_num);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {

                EventBus.getDefault().post(new MessageEvent("EB_UpMyOrderList", 1, "" + orderState));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Only JSONException is caught here, while the other requests catch any Exception.
                try {
                    String str_msg = obj.getString("msg");

                    if (!TextUtils.isEmpty(str_msg))
                        LUtils.showExitToask(baseContext, str_msg);
                    if (isSucceed) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }


    /**
     * Upper bound on quote pictures, used both by the grid adapter and by the picker options.
     */
    private int maxSelectNum = 6;
    private GridImageAdapter adapter;
    private int themeStyle;
    private int compressFlag = 1;
    /**
     * Pictures shown in the quote grid, both server URLs (image type 2) and locally picked files.
     * The picker result replaces this list object, so the adapter is handed the new list each
     * time.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Upload form of selectMedia, rebuilt by getbaselist on a background thread; it is read when a
     * quote is sent and by ShowData.
     */
    private ArrayList<String> imagesData = new ArrayList<>();
    /**
     * The most recent encoding thread, handed to waitBaseList before imagesData is read or
     * rebuilt.
     */
    private Thread baseThread;


    /**
     * Grid callback: type 0 is the add cell, which opens the picker; type 1 removes the picture at
     * position and rebuilds imagesData. Other types are ignored.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {

            switch (type) {
                case 0:
                    // 进入相册
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);

                    // Picker set to pictures only, with camera, preview and compression, no crop,
                    // 4 per row, at most maxSelectNum, and selectMedia preselected so earlier
                    // choices stay checked.
                    options = new FunctionOptions.Builder()
                            .setType(1)
                            .setCropMode(0)
                            .setCompress(true)
                            .setEnablePixelCompress(true)
                            .setEnableQualityCompress(true)
                            .setMaxSelectNum(maxSelectNum)
                            .setSelectMode(1)
                            .setShowCamera(true)
                            .setEnablePreview(true)
                            .setEnableCrop(false)
                            .setPreviewVideo(false)
                            .setCheckedBoxDrawable(0)
                            .setRecordVideoDefinition(1)
                            .setRecordVideoSecond(60)
                            .setGif(false)
                            .setMaxB(650 * 1024)
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setPreviewBottomBgColor(previewBottomBgColor)
                            .setBottomBgColor(bottomBgColor)
                            .setGrade(3)
                            .setCheckNumMode(true)//选择风格
                            .setCompressQuality(100)
                            .setImageSpanCount(4)//每行显示个数
                            .setSelectMedia(selectMedia)// 已选择的图片
                            .setCompressFlag(compressFlag)
                            .setThemeStyle(themeStyle)
                            .create();

                    // The picker opens only after camera and storage write permissions are
                    // granted; its result comes back through resultCallback.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    break;
                case 1:
                    // Removes from selectMedia, which the adapter also holds, then re-encodes so
                    // imagesData drops the same picture.
                    selectMedia.remove(position);
                    getbaselist();

                    adapter.notifyItemRemoved(position);
                    break;
            }
        }

    };

    /**
     * Receives the full selection from the picker and swaps it in as selectMedia. imagesData is
     * rebuilt from it and the grid is redrawn.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            selectMedia = resultList;

            Log.i("callBack_result", selectMedia.size() + "");
            LocalMedia media = resultList.get(0);

            String str_type;
            // Only the first picture is inspected, and only to log whether it was cropped,
            // compressed or original; the chosen path is not used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                String path = media.getCutPath();
                str_type = "裁剪过";
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                String path = media.getCompressPath();
                str_type = "压缩过";
                LgU.d("--lfc", path);
            } else {
                // 原图
                String path = media.getPath();
                str_type = "原图地址";
            }
            Log.d("--lfc", str_type);

            // Re-encoding runs after selectMedia is replaced, so imagesData follows the new
            // selection.
            getbaselist();

            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private int previewBottomBgColor;

    private int bottomBgColor;

    private FunctionOptions options = null;

    /**
     * Rebuilds imagesData on a new thread. Server pictures (image type 2) keep their URL, while
     * local pictures are read from their compressed path and turned into Base64 strings.
     */
    private void getbaselist() {

        // The thread works on a copy, so later changes to selectMedia on the UI thread do not
        // change the list being encoded.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia);
        waitBaseList(baseThread);
        baseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                imagesData.clear();
                for (int i = 0; i < medias.size(); i++) {
                    String str_base = "";
                    //网络图片
                    if (medias.get(i).getImgtype() == 2) {
                        imagesData.add(medias.get(i).getPath());
                    } else {
                        //本地图片
                        String path = medias.get(i).getCompressPath();
                        Log.d("--lfc", "------------" + i + "------------ \n" + path);
                        // A local picture with no compressed path, or one whose encoding throws,
                        // is skipped. In that case imagesData ends up shorter than selectMedia and
                        // no longer lines up with it by index.
                        if (!TextUtils.isEmpty(path))
                            try {
                                str_base = LUtils.bitmapToBase64(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        if (!TextUtils.isEmpty(str_base))
                            imagesData.add(str_base);
                    }
                }

                if (!imagesData.isEmpty())
                    Log.d("--lfc", imagesData.size() + "  \n" + imagesData.get(0).toString());
            }
        });
        baseThread.start();
    }

    /**
     * Runs only after location permission is granted. It attaches the map, starts a single
     * high-accuracy fix and loads the last saved position into lp.
     */
    private void initLocation(Bundle savedInstanceState) {
        mapOd.onCreate(savedInstanceState);// 此方法必须重写
        // The map and location client are set up only once; a second call keeps the existing ones
        // and only reloads lp.
        if (aMap == null) {
            aMap = mapOd.getMap();
            aMap.setOnMapClickListener(this);
            UiSettings settings = aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            settings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            settings.setScaleControlsEnabled(false);
            settings.setZoomControlsEnabled(false);
            settings.setCompassEnabled(true);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // 自定义系统定位小蓝点
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

            aMap.setMyLocationStyle(myLocationStyle);

            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // With once-location set, the client delivers one fix per start, so the 60 second
            // interval below does not drive repeated updates.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(60 * 1000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();

            // Returning true consumes marker taps, so tapping a marker does nothing.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });

        }

        // Uses the saved position when both preference strings are present; otherwise lp falls
        // back to the same default point as the field initialiser.
        String str_lat = PreferencesUtils.getString(baseContext, "Location_Lat");
        String str_lng = PreferencesUtils.getString(baseContext, "Location_Lng");
        if (!TextUtils.isEmpty(str_lat) && !TextUtils.isEmpty(str_lng)) {
            double d_lat = Double.parseDouble(str_lat);
            double d_lng = Double.parseDouble(str_lng);
            lp = new LatLonPoint(d_lat, d_lng);
        } else {
            lp = new LatLonPoint(31.239258, 121.499665);
        }
    }

    /**
     * Device position from the latest successful fix; both stay 0 until onLocationChanged gets an
     * error code of 0.
     */
    private double clat = 0;//定位 用户的 最新纬度
    private double clng = 0;//定位 用户的 最新经度

    /**
     * Handles location results. A result with error code 0 updates clat/clng and the distance
     * text, and on the first success also draws the device marker; a non-zero code is only logged.
     * A null result is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // These getters only read the location; their values are discarded, and only
                // latitude and longitude are used below.
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码

                clat = aMapLocation.getLatitude();
                clng = aMapLocation.getLongitude();

                showDistance();

                // Done once: the marker is drawn at the device position if the map view exists,
                // and the joined country-to-street-number address is logged.
                if (isFirstLoc) {

                    if (mapOd != null) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.marker_default2d);
                        drawMarkerOnMap(new LatLng(clat, clng), bitmap, "");
                    }

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(aMapLocation.getCountry() + ""
                            + aMapLocation.getProvince() + ""
                            + aMapLocation.getCity() + ""
                            + aMapLocation.getDistrict() + ""
                            + aMapLocation.getStreet() + ""
                            + aMapLocation.getStreetNum());

                    LgU.d(buffer.toString());
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Called both after the order reply and after each fix. Longitude comes before latitude in the
     * arguments, order first and device second. An empty result hides the distance row, otherwise
     * it shows the text with a label.
     */
    private void showDistance() {
        String str_result = LUtils.getDistanceString(dlng, dlat, clng, clat);
        if (TextUtils.isEmpty(str_result)) {
            tvDistanceOd.setVisibility(View.GONE);
        } else {
            tvDistanceOd.setVisibility(View.VISIBLE);
            tvDistanceOd.setText("距离:" + str_result);
        }
    }

    /**
     * Stores the callback given by the map when location display is enabled in initLocation.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    /**
     * Order position parsed by ShowData, shown by the map screen and used for the distance; both
     * stay 0 when the reply has no coordinates.
     */
    private double dlat = 0;//表单 用户的 最原纬度
    private double dlng = 0;//表单 用户的 最原经度

    /**
     * Releases the map view and, if it was ever created, the location client, which only exists
     * once permission was granted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapOd != null)
            mapOd.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    /**
     * Passed on to the map view, which needs resume and pause along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapOd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapOd.onPause();
    }


    /**
     * Lets the map view save its own state into the same bundle that onCreate later passes back to
     * mapOd.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapOd.onSaveInstanceState(outState);
    }

    /**
     * @param point      点的坐标
     * @param markerIcon 标注自定义点坐标图标
     * @param id         标注标题
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, String id) {
        // Returns null without drawing when the map is not ready yet or no point was given.
        if (null == aMap || null == point) {
            return null;
        }
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the point, so a pin's tip marks
        // the spot.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(point)
                .title(id)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
        return marker;
    }

    private ImageWatcher vImageWatcher;
    /**
     * Decides the viewer's top offset in initView; onCreate also sets it to true on Lollipop and
     * later.
     */
    boolean isTranslucentStatus = true;

    /**
     * Set from the intent in onCreate and used by every request and by the screens opened from
     * here.
     */
    private String str_orderno = "";
    private String str_PersonID = "";

    //电话
    private String str_tel = "";

    /**
     * All three thumbnail grids route here, so the viewer opens at the tapped picture with that
     * grid's own URL list.
     */
    @Override
    public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        vImageWatcher.show(i, imageGroupList, urlList);
    }

    /**
     * Long-pressing a picture in the viewer does nothing.
     */
    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    /**
     * Back first closes the picture viewer if it takes the press; only otherwise does the activity
     * handle back.
     */
    @Override
    public void onBackPressed() {
        if (!vImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    //是否评价
    private int is_worker_comment = 1;


    //消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent message) {
        // Events are received on the main thread; EB_UpMyOrderList closes this screen, including
        // the one WorkerAllow posts itself.
        String str_name = message.name;
        LgU.d("收到 回调消息" + str_name);
        switch (str_name) {
            case "EB_UpMyOrderList":

                finish();

                break;

        }
    }

    /**
     * Tapping inside the map opens the same map screen as the map container and the address text,
     * after the same permission check.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                //地图
                Intent intent = new Intent(baseContext, ServiceMap_A.class);
                intent.putExtra("LatData", dlat);
                intent.putExtra("LngData", dlng);
                startActivity(intent);
            }
        }, R.string.gdmap, Const.needPermissions);

    }

    /**
     * Protocol URL from the detail reply; it is empty unless the server sends one, which keeps the
     * protocol row hidden.
     */
    private String str_Link = "";//合同链接
}
