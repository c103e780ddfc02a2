/*
 * Shows one repair order to a worker and lets them act on it according to its state. onCreate
 * binds the views, builds the picture grid and the image viewer in initView, starts the map and a
 * one-shot location fix only after location permission is granted, and loads the order by its
 * number with getData. The reply sets orderState, which picks the visible sections and buttons in
 * initLayout, and then ShowData fills them in. Button actions send quote, accept or delete
 * requests and close the screen on success, while a background thread keeps imagesData matched to
 * the picture grid for quote uploads.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
 * 订单详情
 */
public class OrderDetail2_A extends BaseActivity implements LocationSource, AMapLocationListener, MessagePicturesLayout.Callback,
        ImageWatcher.OnPictureLongPressListener, AMap.OnMapClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate; none of these views may be touched before that call.
     */
    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.tv_base_title_wi)
    TextView tvBaseTitleWi;
    @BindView(R.id.tv_base_back)
    TextView tvBaseBack;
    @BindView(R.id.img_base_right)
    ImageView imgBaseRight;
    @BindView(R.id.img_base_right2)
    ImageView imgBaseRight2;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.tv_state_od)
    TextView tvStateOd;
    @BindView(R.id.lay_scroll_od)
    NestedScrollView layScrollOd;
    @BindView(R.id.btn_get_od)
    Button btnGetOd;
    @BindView(R.id.tv_tagqiye_od)
    TextView tvTagqiyeOd;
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
    @BindView(R.id.tv_noum_od)
    TextView tvNoumOd;
    @BindView(R.id.img_userhead_od)
    RoundedImageView imgUserheadOd;
    @BindView(R.id.tv_usercompany_od)
    TextView tvUsercompanyOd;
    @BindView(R.id.lay_star_od)
    LinearLayout layStarOd;
    @BindView(R.id.tv_pj_od)
    TextView tvPjOd;
    @BindView(R.id.map_od)
    MapView mapOd;
    @BindView(R.id.lay_xy_od)
    FrameLayout layXyOd;
    @BindView(R.id.lay_offer_od)
    LinearLayout layOfferOd;
    @BindView(R.id.lay_ordermoney_od)
    LinearLayout layOrdermoneyOd;
    @BindView(R.id.lay_ordertime_od)
    LinearLayout layOrdertimeOd;
    @BindView(R.id.lay_state2_od)
    LinearLayout layState2Od;
    @BindView(R.id.lay_scount_od)
    LinearLayout layScountOd;
    @BindView(R.id.lay_slocale_od)
    LinearLayout laySlocaleOd;
    @BindView(R.id.lay_call_od)
    FrameLayout layCallOd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_distance_od)
    TextView tvDistanceOd;
    @BindView(R.id.tv_ordertime_od)
    TextView tvOrdertimeOd;
    @BindView(R.id.btn_del_od)
    Button btnDelOd;
    @BindView(R.id.btn_offer_od)
    Button btnOfferOd;
    @BindView(R.id.et_offernote_od)
    EditText etOffernoteOd;
    @BindView(R.id.et_usermoney_od)
    EditText etUsermoneyOd;
    @BindView(R.id.btn_changeoffer_od)
    Button btnChangeofferOd;
    @BindView(R.id.tv_ordermoney_od)
    TextView tvOrdermoneyOd;
    @BindView(R.id.btn_over_od)
    Button btnOverOd;
    @BindView(R.id.lay_photo_orders_od)
    MessagePicturesLayout layPhotoOrdersOd;
    @BindView(R.id.lay_scountphoto_od)
    MessagePicturesLayout layScountphotoOd;
    @BindView(R.id.lay_slocalephoto_od)
    MessagePicturesLayout laySlocalephotoOd;
    @BindView(R.id.tv_photoNote_od)
    TextView tvPhotoNoteOd;
    @BindView(R.id.btn_pj_od)
    Button btnPjOd;
    @BindView(R.id.rlv_offerphoto_od)
    RecyclerView rlvOfferphotoOd;
    @BindView(R.id.btn_complain_od)
    Button btnComplainOd;
    @BindView(R.id.lay_mapfaterview)
    MapContainer layMapfaterview;
    @BindView(R.id.tv_state2_od)
    TextView tvState2Od;
    @BindView(R.id.btn_pjover_od)
    Button btnPjoverOd;
    @BindView(R.id.btn_Receipt_od)
    Button btnReceiptOd;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;

    /**
     * A derived state, not the raw server status: it is 0 until the detail reply arrives, then set
     * in getData; any value outside 1 to 7 falls to the default case of initLayout, which hides
     * every section and button.
     */
    private int orderState = 0;//订单状态
    /**
     * Stays null until initLocation runs after location permission is granted, so marker drawing
     * and camera moves are skipped while it is null.
     */
    public AMap aMap;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix has been logged in onLocationChanged.
     */
    private boolean isFirstLoc = true;
    boolean isrunAnima = false;
    private ImageWatcher vImageWatcher;
    /**
     * Overwritten in initLocation with the coordinates saved under Location_Lat and Location_Lng,
     * or reset to this same fixed default when either is empty.
     */
    private LatLonPoint lp = new LatLonPoint(31.239258, 121.499665);
    /**
     * Shared limit for the quote photo grid adapter and the picker options.
     */
    private int maxSelectNum = 6;
    /**
     * Passed to the picker as its compress flag; per the builder comment, 1 selects the original
     * image.
     */
    private int compressFlag = 1;
    /**
     * Items shown in the quote photo grid: network images from the order's price list plus
     * pictures picked locally. resultCallback replaces the whole list, and the delete click
     * removes single entries.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Upload strings for the quote, rebuilt by getbaselist on a background thread: a URL for each
     * network item and an encoded string for each local item that converts.
     */
    private ArrayList<String> imagesData = new ArrayList<>();
    /**
     * Latest conversion thread started by getbaselist; it is handed to waitBaseList before
     * imagesData is read, appended to or rebuilt.
     */
    private Thread baseThread;
    private FunctionOptions options = null;
    private int themeStyle;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private GridImageAdapter adapter;
    /**
     * Only ever set to true here, so the image viewer is given a status bar offset of 0.
     */
    boolean isTranslucentStatus = true;
    /**
     * Filled from the launching intent's OrderNo extra; every request on this screen sends it as
     * order_num.
     */
    private String str_orderno = "";//订单号
    /**
     * Publisher uid from ShowData, passed to the rating list screen.
     */
    private String str_PersonID = "";//发布人ID
    /**
     * Phone number from the order, dialled through LUtils.Call after a prompt.
     */
    private String str_tel = "";
    /**
     * Read from the server reply; it only matters in state 6, where 1 shows the comment button.
     */
    private int is_worker_comment = 1;//1可以评论 2不能
    /**
     * Order coordinates parsed from the reply; they stay 0 while lat or lng is empty and are
     * passed to ServiceMap_A.
     */
    private double dlat = 0;
    private double dlng = 0;
    /**
     * Device coordinates from the latest successful fix; they are 0 until one arrives.
     */
    private double clat = 0;
    private double clng = 0;
    /**
     * Agreement URL from the reply; when it is empty, the agreement row stays hidden in states 4
     * to 7.
     */
    private String str_Link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Lollipop and later the window is set to draw under transparent status and navigation
        // bars, before super.onCreate and setContentView, so the flags are in place when the
        // layout is first attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //导航栏颜色也可以正常设置
            window.setNavigationBarColor(Color.TRANSPARENT);
            isTranslucentStatus = true;
        }
        // Set before super.onCreate runs; initView also hides the toolbar with
        // setToolbarVisibility.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);
        // Views must be bound before initView and the request callbacks use them.
        ButterKnife.bind(this);
        // The intent must carry extras: getExtras() returning null would throw here, and a missing
        // key leaves str_orderno null.
        str_orderno = getIntent().getExtras().getString("OrderNo");
        // Runs before permission is granted, so aMap is still null inside it and the map only gets
        // its onCreate call.
        initView(savedInstanceState);
        //动态申请定位权限
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                initLocation(savedInstanceState);
            }
        }, R.string.gdmap, Const.needPermissions);
        // The detail request starts at once, alongside the permission flow; ShowData draws the
        // order marker only if aMap already exists when the reply arrives.
        getData(true);
    }

    private void initView(Bundle savedInstanceState) {
        setToolbarVisibility(false);
        // Dark status bar text suits the light page; ShowData's image viewer callbacks switch this
        // back and forth.
        ImmersionBar.with(baseContext).statusBarDarkFont(true, 0.2f).init();
        mImmersionBar.navigationBarColor(R.color.black).keyboardEnable(false).init();
        tvBaseTitleWi.setText("订单详情");
        // orderState is still 0 here, so this hides every state section and button until the reply
        // arrives.
        initLayout();
        // Draws the star row with a value of 1 until ShowData redraws it with the buyer's rating.
        StarUtil.getInstance().showStat(baseContext, layStarOd, 1, 18, 2);
        //设置地图
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mapOd.getLayoutParams();
        // The map fills the screen width and its height is 43 percent of that: on a
        // 1080-pixel-wide screen, 1080 * 0.43 = 464.4 is cast down to 464.
        lp.width = LUtils.getPhoneWidth(baseContext);
        lp.height = (int) (lp.width * 0.43);
        mapOd.setLayoutParams(lp);
        etUsermoneyOd.addTextChangedListener(new MyWatcher(9, 3));

        // Four columns, matching the picker's span count of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 4, FullyGridLayoutManager.VERTICAL, false);
        rlvOfferphotoOd.setLayoutManager(manager);
        // Add and delete taps in the grid go to onAddPicClickListener, declared further down.
        adapter = new GridImageAdapter(baseContext, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        rlvOfferphotoOd.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a grid item previews the whole selectMedia list, starting at the tapped
                // position.
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia);
            }
        });

        // The viewer's loader hands each URL to Glide as a bitmap and forwards Glide's start,
        // ready and failed callbacks to the viewer's LoadCallback, so it can show a placeholder,
        // the image or the error picture.
        vImageWatcher = ImageWatcher.Helper.with(this)
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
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

        // While the viewer is open, the system UI is made visible with light status text over the
        // dark viewer; on hide, the fullscreen flag and dark text return for the light page.
        vImageWatcher.setOnImgShowChangeListener(new ImgShowChangeListener() {
            @Override
            public void onShow() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ImmersionBar.with(baseContext)
                        .statusBarDarkFont(false, 0.2f)
                        .init();
            }

            @Override
            public void onHide() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ImmersionBar.with(baseContext)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        });
        // MapView needs onCreate with the saved state before the lifecycle calls forwarded in
        // onResume, onPause, onSaveInstanceState and onDestroy.
        mapOd.onCreate(savedInstanceState);
        if (mapOd != null && aMap != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_location);
            drawMarkerOnMap(new LatLng(31.239258, 121.499665), bitmap, "");
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.239258, 121.499665)));
        }
    }

    /**
     * Requests the order detail, derives orderState, then lays out and fills the screen; isload is
     * passed as the last argument of the queue call.
     */
    private void getData(boolean isload) {
        //订单详情
        String Url = "worker_order/orderDetail";
        mRequest_GetData02 = GetData(Url);
        mRequest_GetData02.add("order_num", str_orderno);
        // The cache key is per order: order number 123 gives "worker_order/orderDetail123". With
        // REQUEST_NETWORK_FAILED_READ_CACHE, NoHttp tries the network first and falls back to that
        // cached reply if the request fails.
        mRequest_GetData02.setCacheKey(Url + str_orderno);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<OrderDetailM>(baseContext, true, OrderDetailM.class) {
            @Override
            public void doWork(OrderDetailM data, String code) {
                // Only the first entry of the list is read, so the reply must hold at least one
                // entry.
                orderState = data.getData().getList().get(0).getOrder_status();
                // Statuses up to 2 are refined by the price status: order_status 1 with
                // price_status 0 gives 1 (quote form), with price_status 1 gives 2 (waiting for
                // the user), with price_status 2 gives 3 (change offer or accept). A status such
                // as 5 is kept and shows the complaint button.
                if (orderState <= 2)
                    orderState = data.getData().getList().get(0).getPrice_status() + 1;
                is_worker_comment = data.getData().getList().get(0).getIs_worker_comment();
                str_Link = data.getData().getList().get(0).getProtocol_url();
                // initLayout must run before ShowData, because ShowData then shows or hides the
                // service and cleaning photo sections by whether images exist, overriding what the
                // state table set.
                initLayout();
                ShowData(data.getData().getList().get(0));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Here the server message is shown only on failure, unlike the action requests,
                // which show it in every case.
                super.onFinally(obj, code, isSucceed);
                try {
                    // A reply without msg throws a JSONException, which the catch prints; nothing
                    // is shown then.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed)
                        LUtils.showExitToask(baseContext, str_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * Fills the views from one order entry, loads the existing quote images into the grid, sizes
     * the three picture grids and refreshes the distance.
     */
    private void ShowData(OrderDetailM.DataBean.ListBean dataBean) {
        str_PersonID = dataBean.getUid() + "";
        tvNoumOd.setText(dataBean.getOrder_num());
        // The company tag is shown only for order_type 2.
        tvTagqiyeOd.setVisibility(dataBean.getOrder_type() == 2 ? View.VISIBLE : View.GONE);
        tvTypeOd.setText(dataBean.getService_type() + "");
        tvNoteOd.setText(dataBean.getQuestion());
        tvServicetimeOd.setText(dataBean.getExpect_time());
        tvCreattimeOd.setText(dataBean.getCreate_time());

        // The address parts are joined with no separators, in the order province, city, district,
        // street address.
        String str_ads = dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress();
        tvAdsOd.setText(str_ads);
        //设置地址
        String strorderlat = dataBean.getLat();
        String strorderlng = dataBean.getLng();
        // Coordinates are parsed only when both strings are non-empty; otherwise dlat and dlng
        // keep their previous values, which start at 0.
        if (!TextUtils.isEmpty(strorderlat) && !TextUtils.isEmpty(strorderlng)) {
            dlat = Double.parseDouble(strorderlat);
            dlng = Double.parseDouble(strorderlng);
            // Places the marker, then zooms to level 14 and centres on the order; both are skipped
            // while the map is not ready.
            if (mapOd != null && aMap != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_location);
                drawMarkerOnMap(new LatLng(dlat, dlng), bitmap, "");
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(dlat, dlng)));
            }
        }

        LUtils.ShowImgHead(baseContext, imgUserheadOd, dataBean.getBuyer_logo());
        tvUsercompanyOd.setText(dataBean.getBuyer_nickname());
        // Redraws the star row from initView with the buyer's rating.
        StarUtil.getInstance().showStat(baseContext, layStarOd, dataBean.getBuyer_rating(), 18, 2);

        // A price of 0 leaves the field empty instead of showing "0".
        if (dataBean.getWoker_price() != 0)
            etUsermoneyOd.setText("" + dataBean.getWoker_price());
        if (!TextUtils.isEmpty(dataBean.getWoker_memo()))
            etOffernoteOd.setText("" + dataBean.getWoker_memo());
        //添加报价凭证图片
        List<String> listprice = new ArrayList<>();
        listprice.addAll(dataBean.getPrice_list());
        for (String item : listprice) {
            LocalMedia media = new LocalMedia();
            media.setType(1);
            media.setCut(false);
            media.setCompressed(false);
            media.setPath(item);
            media.setCompressPath(item);
            media.setImgtype(2);//网络图
            selectMedia.add(media);
        }
        // baseThread is handed to waitBaseList before the URLs are appended to imagesData, which
        // that thread also writes to.
        waitBaseList(baseThread);
        imagesData.addAll(listprice);
        if (adapter != null) {
            adapter.setList(selectMedia);
            adapter.notifyDataSetChanged();
        }
        str_tel = dataBean.getTelephone();
        // The status text is looked up in Params.OrderDes by the derived orderState, not by the
        // raw server status.
        tvState2Od.setText(Params.OrderDes.get(orderState));
        tvOrdermoneyOd.setText(dataBean.getActual_amt() + "元");
        // An empty pay time shows the text for pending payment in place of a time.
        tvOrdertimeOd.setText(TextUtils.isEmpty(dataBean.getPay_time()) ? "待支付" : dataBean.getPay_time());

        int allsize = LUtils.getPhoneWidth(baseContext);
        //报价图片
        int singleninewidth_bj = (allsize - LUtils.dp2px(baseContext, 55f)) / 4;
        int allwidth_bj = singleninewidth_bj * 3 + LUtils.dp2px(baseContext, 10f);
        LinearLayout.LayoutParams lp_nine_bj = new LinearLayout.LayoutParams(allwidth_bj, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_nine_bj.setMargins(LUtils.dp2px(baseContext, 15f), LUtils.dp2px(baseContext, 10f), 0, LUtils.dp2px(baseContext, 10f));
        layPhotoOrdersOd.setLayoutParams(lp_nine_bj);
        List<String> list_imgs = new ArrayList<>();
        if (dataBean.getImgs() != null && dataBean.getImgs().size() > 0)
            list_imgs.addAll(dataBean.getImgs());
        // The order images go in as both arguments; an empty list is passed when the order has
        // none.
        layPhotoOrdersOd.set(list_imgs, list_imgs);
        layPhotoOrdersOd.setCallback(this);
        //设置图片九宫格宽度
        if (dataBean.getService_imgs() != null && dataBean.getService_imgs().size() > 0) {
            layScountOd.setVisibility(View.VISIBLE);
            layScountphotoOd.setCallback(this);
            int allwidth_sc = (allsize - LUtils.dp2px(baseContext, 55f)) / 4 * 3 + LUtils.dp2px(baseContext, 10f);
            LinearLayout.LayoutParams lp_nine_sc = new LinearLayout.LayoutParams(allwidth_sc, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_nine_sc.setMargins(LUtils.dp2px(baseContext, 15f), LUtils.dp2px(baseContext, 10f), 0, LUtils.dp2px(baseContext, 10f));
            layScountphotoOd.setLayoutParams(lp_nine_sc);
            layScountphotoOd.set(dataBean.getService_imgs(), dataBean.getService_imgs());
        } else layScountOd.setVisibility(View.GONE);
        //清洁图片
        if (dataBean.getClean_imgs() != null && dataBean.getClean_imgs().size() > 0) {
            laySlocaleOd.setVisibility(View.VISIBLE);
            laySlocalephotoOd.setCallback(this);
            int allwidth_clear = (allsize - LUtils.dp2px(baseContext, 55f)) / 4 * 3 + LUtils.dp2px(baseContext, 10f);
            LinearLayout.LayoutParams lp_nine_clear = new LinearLayout.LayoutParams(allwidth_clear, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_nine_clear.setMargins(LUtils.dp2px(baseContext, 15f), LUtils.dp2px(baseContext, 10f), 0, LUtils.dp2px(baseContext, 10f));
            laySlocalephotoOd.setLayoutParams(lp_nine_clear);
            laySlocalephotoOd.set(dataBean.getClean_imgs(), dataBean.getClean_imgs());
        } else laySlocaleOd.setVisibility(View.GONE);
        // Computes the distance with the fresh order coordinates; if no fix has arrived, clat and
        // clng are still 0.
        showDistance();

    }

    //根据订单状态切换显示的布局和按钮
    private void initLayout() {
        // Each case sets the same sections and buttons: 1 shows the quote form, 2 waits for the
        // user, 3 allows a changed offer, accepting and calling, 4 allows finishing the work, 5
        // allows a complaint, 6 shows the work photos and maybe the comment button, and 7 allows
        // deleting.
        switch (orderState) {
            // Quote form with the offer button; no status banner and no phone row.
            case 1:
                tvStateOd.setVisibility(View.GONE);
                layXyOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.VISIBLE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.GONE);
                layState2Od.setVisibility(View.GONE);
                layScountOd.setVisibility(View.GONE);
                laySlocaleOd.setVisibility(View.GONE);
                layCallOd.setVisibility(View.GONE);
                btnOfferOd.setVisibility(View.VISIBLE);
                btnChangeofferOd.setVisibility(View.GONE);
                btnComplainOd.setVisibility(View.GONE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.GONE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
            case 2:
                // The banner text means the order is waiting for the user's confirmation; the
                // quote is still shown, but no action button is.
                tvStateOd.setText("待用户确认中");
                layXyOd.setVisibility(View.GONE);
                tvStateOd.setVisibility(View.VISIBLE);
                layOfferOd.setVisibility(View.VISIBLE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.GONE);
                layState2Od.setVisibility(View.GONE);
                layScountOd.setVisibility(View.GONE);
                laySlocaleOd.setVisibility(View.GONE);
                layCallOd.setVisibility(View.GONE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.GONE);
                btnComplainOd.setVisibility(View.GONE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.GONE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
            // Quote shown with the change offer and accept buttons, plus the phone row.
            case 3:
                layXyOd.setVisibility(View.GONE);
                tvStateOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.VISIBLE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.GONE);
                layState2Od.setVisibility(View.GONE);
                layScountOd.setVisibility(View.GONE);
                laySlocaleOd.setVisibility(View.GONE);
                layCallOd.setVisibility(View.VISIBLE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.VISIBLE);
                btnComplainOd.setVisibility(View.GONE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.GONE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.VISIBLE);
                break;
            case 4:
                // From state 4 on, the quote form is replaced by the amount, pay time and status
                // rows; the agreement row appears only if a link was sent. Only the finish button
                // is offered here.
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                tvStateOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.GONE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.VISIBLE);
                layState2Od.setVisibility(View.VISIBLE);
                layScountOd.setVisibility(View.GONE);
                laySlocaleOd.setVisibility(View.GONE);
                layCallOd.setVisibility(View.VISIBLE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.GONE);
                btnComplainOd.setVisibility(View.GONE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.VISIBLE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
            case 5:
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                tvStateOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.GONE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.VISIBLE);
                layState2Od.setVisibility(View.VISIBLE);
                layScountOd.setVisibility(View.GONE);
                laySlocaleOd.setVisibility(View.GONE);
                layCallOd.setVisibility(View.VISIBLE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.GONE);
                // Only the complaint button is offered in this state.
                btnComplainOd.setVisibility(View.VISIBLE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.GONE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
            case 6:
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                tvStateOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.GONE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.VISIBLE);
                layState2Od.setVisibility(View.VISIBLE);
                // Work photo sections are set visible here, but ShowData hides them again when
                // their image lists are empty.
                layScountOd.setVisibility(View.VISIBLE);
                laySlocaleOd.setVisibility(View.VISIBLE);
                layCallOd.setVisibility(View.VISIBLE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.GONE);
                btnComplainOd.setVisibility(View.GONE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.GONE);
                // The comment button depends on is_worker_comment, where 1 means commenting is
                // allowed.
                btnPjOd.setVisibility(is_worker_comment == 1 ? View.VISIBLE : View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
            case 7:
                layXyOd.setVisibility(TextUtils.isEmpty(str_Link) ? View.GONE : View.VISIBLE);
                tvStateOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.GONE);
                layOrdermoneyOd.setVisibility(View.VISIBLE);
                layOrdertimeOd.setVisibility(View.VISIBLE);
                layState2Od.setVisibility(View.VISIBLE);
                layScountOd.setVisibility(View.VISIBLE);
                laySlocaleOd.setVisibility(View.VISIBLE);
                layCallOd.setVisibility(View.VISIBLE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.GONE);
                btnComplainOd.setVisibility(View.GONE);
                // Only the delete button is offered in this state.
                btnDelOd.setVisibility(View.VISIBLE);
                btnOverOd.setVisibility(View.GONE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
            default:
                // Covers 0 before the reply arrives and any unknown state: every section and
                // button is hidden.
                layXyOd.setVisibility(View.GONE);
                tvStateOd.setVisibility(View.GONE);
                layOfferOd.setVisibility(View.GONE);
                layOrdermoneyOd.setVisibility(View.GONE);
                layOrdertimeOd.setVisibility(View.GONE);
                layState2Od.setVisibility(View.GONE);
                layScountOd.setVisibility(View.GONE);
                laySlocaleOd.setVisibility(View.GONE);
                layCallOd.setVisibility(View.GONE);
                btnOfferOd.setVisibility(View.GONE);
                btnChangeofferOd.setVisibility(View.GONE);
                btnComplainOd.setVisibility(View.GONE);
                btnDelOd.setVisibility(View.GONE);
                btnOverOd.setVisibility(View.GONE);
                btnPjOd.setVisibility(View.GONE);
                btnPjoverOd.setVisibility(View.GONE);
                btnReceiptOd.setVisibility(View.GONE);
                btnGetOd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler for all bound clicks; cases that set intent fall through to startActivity at the
     * end, and the map case returns because it starts its own activity inside the permission
     * callback.
     */
    @OnClick({R.id.btn_get_od, R.id.lay_call_od, R.id.btn_offer_od, R.id.btn_del_od, R.id.btn_changeoffer_od, R.id.btn_over_od, R.id.btn_pj_od, R.id.btn_complain_od, R.id.btn_pjover_od, R.id.btn_Receipt_od, R.id.img_base_back, R.id.tv_ads_od, R.id.tv_pj_od, R.id.lay_xy_od})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Both buttons send the same confirmOrder request.
            case R.id.btn_Receipt_od:
            case R.id.btn_get_od://接单
                WorkerAllow();
                break;
            case R.id.btn_offer_od:
            case R.id.btn_changeoffer_od://报价
                // An empty amount becomes "0", which fails the positive check and shows a toast
                // asking for a quote amount.
                String str_money = etUsermoneyOd.getText().toString().trim();
                if (TextUtils.isEmpty(str_money)) str_money = "0";
                double d_money = Double.parseDouble(str_money);
                if (d_money <= 0) {
                    LUtils.showToask(baseContext, "请输入报价金额！");
                    return;
                }
                // baseThread is handed to waitBaseList before imagesData is read, since that
                // thread may still be converting pictures.
                waitBaseList(baseThread);
                StringBuffer sbbj = new StringBuffer();
                //添加凭证
                for (int i = 0; i < imagesData.size(); i++) {
                    if (i == imagesData.size() - 1)
                        sbbj.append(imagesData.get(i));
                    else sbbj.append(imagesData.get(i) + ",");
                }
                LgU.d("报价图片:" + imagesData.size() + " " + sbbj.toString().trim());
                OfferOrder(d_money, sbbj.toString().trim(), etOffernoteOd.getText().toString().trim());
                break;
            case R.id.btn_del_od://删除订单
                // Two buttons: the first dismisses only, the second sends DelOrder and then
                // dismisses; the result of the delete arrives later in DelOrder's callback.
                NormalDialog dialog = new NormalDialog(baseContext).content("是否确定删除该订单？");
                dialog.style(1).btnText("忽略", "确定")
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                                          @Override
                                          public void onBtnClick() {
                                              dialog.dismiss();
                                          }
                                      },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                DelOrder(str_orderno);
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.btn_over_od://完工
                // Opens the photo screen that finishes the order, keyed by the order number.
                intent = new Intent(baseContext, AddPhotoA.class);
                intent.putExtra("OrderNo", str_orderno);
                break;
            case R.id.btn_pj_od://待评价
                intent = new Intent(baseContext, OrderPJ_A.class);
                // OrderPJ_A serves both comments and complaints; JumpType 1 is used for the
                // comment button and 2 for the complaint button.
                intent.putExtra("JumpType", 1);
                intent.putExtra("OrderNo", str_orderno);
                break;
            case R.id.btn_complain_od://投诉
                intent = new Intent(baseContext, OrderPJ_A.class);
                intent.putExtra("JumpType", 2);
                intent.putExtra("OrderNo", str_orderno);
                break;
            case R.id.lay_call_od:
                // Prompts before dialling the number read in ShowData.
                LUtils.Call(baseContext, "是否联系发布人？", str_tel);
                break;
            case R.id.img_base_back:
                finish();
                break;
            case R.id.lay_xy_od://跳转协议
                // Opens the agreement URL in BaseWeb_A with WebType 102.
                intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebUrl", str_Link);
                intent.putExtra("WebType", 102);
                break;
            case R.id.tv_ads_od://跳转地图
                // Opens the order location in ServiceMap_A only after location permission, with
                // the same extras as onMapClick.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Intent intent = new Intent(baseContext, ServiceMap_A.class);
                        intent.putExtra("LatData", dlat);
                        intent.putExtra("LngData", dlng);
                        startActivity(intent);
                    }
                }, R.string.gdmap, Const.needPermissions);
                return;
            case R.id.tv_pj_od://
                // Opens the rating list for the publisher whose uid ShowData stored.
                intent = new Intent(baseContext, PingJiaList_A.class);
                intent.putExtra("PersonID", str_PersonID);
                break;
        }
        // Cases that leave intent null, such as the quote, accept, delete, call and back cases,
        // start nothing here.
        if (intent != null)
            startActivity(intent);
    }

    //抢单 接单
    private void WorkerAllow() {
        // Accepts the order; on success it posts EB_UpMyOrderList with the current orderState so
        // order lists can refresh. onEventBus here also reacts to that name by finishing.
        mRequest_GetData02 = GetData("worker_order/confirmOrder");
        mRequest_GetData02.add("order_num", str_orderno);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                EventBus.getDefault().post(new MessageEvent("EB_UpMyOrderList", orderState));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    // The server message is shown on success and on failure, and the screen closes
                    // only on success.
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

    //报价 抢单
    private void OfferOrder(double d_money, String imgs, String str_memo) {
        // Sends the quote; memo and price_imgs are added only when non-empty, so an offer without
        // proof images sends just the order number and the price.
        mRequest_GetData02 = GetData("hall/quotePrice");
        mRequest_GetData02.add("order_num", str_orderno);
        mRequest_GetData02.add("price", d_money);
        if (!TextUtils.isEmpty(str_memo))
            mRequest_GetData02.add("memo", str_memo);
        if (!TextUtils.isEmpty(imgs))
            mRequest_GetData02.add("price_imgs", imgs);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<OrderDetailM>(baseContext, true, OrderDetailM.class) {
            @Override
            public void doWork(OrderDetailM data, String code) {
                // A successful quote posts EB_UpHall with 1; onFinally then closes the screen.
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

    //删除订单
    private void DelOrder(final String order_num) {
        // Deletes the order; success posts EB_UpMyOrderList with 1 and the current orderState as a
        // string.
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
     * Grid callbacks: type 0 opens the picker and type 1 removes the item at the given position.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, final int position) {
            switch (type) {
                case 0:
                    // 进入相册
                    themeStyle =
                            ContextCompat.getColor(baseContext, R.color.colorAccent);
                    // The options are rebuilt on every tap with the current selectMedia, so the
                    // picker opens with the chosen items already checked, and with a maximum of
                    // maxSelectNum.
                    options = new FunctionOptions.Builder()
                            .setType(1)
                            .setCropMode(0)
                            .setCompress(true) //是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启质量压缩
                            .setMaxSelectNum(maxSelectNum)
                            .setSelectMode(1) //单选或多选
                            .setShowCamera(true)//是否显示摄像头
                            .setEnablePreview(true)//是否打开预览选项
                            .setEnableCrop(false) //是否打开剪切选项
                            .setPreviewVideo(false)//是否预览视频 mode or 多选有效
                            .setCheckedBoxDrawable(0)
                            .setRecordVideoDefinition(1)//视频清晰度
                            .setRecordVideoSecond(60)//视频秒数
                            .setGif(false)//是否显示gif图片
                            .setMaxB(650 * 1024)
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))// 预览字体颜色
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))// 预览字体颜色
                            .setPreviewBottomBgColor(previewBottomBgColor)//预览底部背景色
                            .setBottomBgColor(bottomBgColor)// 底部背景色
                            .setGrade(3)//裁剪等级 看个人需求
                            .setCheckNumMode(true)//显示勾选数字
                            .setCompressQuality(100)//压缩质量
                            .setImageSpanCount(4)// 每行个数
                            .setSelectMedia(selectMedia)// 已选中的图片
                            .setCompressFlag(compressFlag)// 1为原图 2为尺寸压缩 3为质量压缩
                            .setThemeStyle(themeStyle)// 设置相册主题
                            .create();
                    // The picker opens only after camera and storage permission are granted; its
                    // result goes to resultCallback.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            PictureConfig.getPictureConfig().init(options)
                                    .openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    getbaselist();
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            String path = null;
            // The picker's list replaces selectMedia outright, so it must include any items that
            // were already selected.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            // Only the first result decides which path is logged, and an empty result list would
            // throw here.
            LocalMedia media = resultList.get(0);
            String str_type = "";
            // A cut image that was not compressed uses the cut path; any compressed image uses the
            // compress path, since cutting comes before compressing; otherwise the original path
            // is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                str_type = "裁剪过";
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                str_type = "压缩过";
                path = media.getCompressPath();
                LgU.d("--lfc", path);
            } else {
                // 原图
                str_type = "原图地址";
                path = media.getPath();
            }
            Log.d("--lfc", str_type);
            // Rebuilds imagesData for the new list before the grid is refreshed.
            getbaselist();
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Rebuilds imagesData from a snapshot of selectMedia on a new thread, so encoding pictures
     * does not block the UI.
     */
    private void getbaselist() {
        // A copy is taken so the thread works on a fixed list even if selectMedia is changed or
        // replaced during encoding.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia);
        // The previous thread is handed to waitBaseList before a new one starts, because both
        // would clear and refill the same imagesData.
        waitBaseList(baseThread);
        baseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is rebuilt from scratch: for two network items and one local item whose
                // compress path is empty, imagesData ends with two entries.
                imagesData.clear();
                for (int i = 0; i < medias.size(); i++) {
                    String str_base = "";
                    // Network items, those with imgtype 2, keep their URL as is.
                    if (medias.get(i).getImgtype() == 2) {//网络图
                        imagesData.add(medias.get(i).getPath());
                    } else {
                        String path = medias.get(i).getCompressPath();
                        Log.d("--lfc", "------------" + i + "------------ \n" + path);
                        // Local items are encoded from the compress path; an empty path or a
                        // failed conversion leaves str_base empty, and the item is dropped, so
                        // imagesData can be shorter than selectMedia.
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                str_base = LUtils.bitmapToBase64(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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

    private void initLocation(Bundle savedInstanceState) {
        // Gives the MapView its onCreate call a second time, now from the permission callback.
        mapOd.onCreate(savedInstanceState);
        // The guard keeps a repeated permission callback from creating a second location client.
        if (aMap == null) {
            aMap = mapOd.getMap();
            // Map taps are handled by onMapClick, which opens the full map screen.
            aMap.setOnMapClickListener(this);
            UiSettings settings = aMap.getUiSettings();
            // 设置定位监听
            aMap.setLocationSource(this);
            // 设置默认定位按钮是否显示
            settings.setMyLocationButtonEnabled(false);
            // 设置显示文字比例尺
            settings.setScaleControlsEnabled(false);
            settings.setZoomControlsEnabled(false);
            settings.setCompassEnabled(true);
            // 开启定位图层
            aMap.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            aMap.setMyLocationStyle(myLocationStyle);
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for one high-accuracy fix with address details and refuses mock locations.
            mLocationOption.setNeedAddress(true);
            //获取一次定位结果：
            //该方法默认为false。
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(1000 * 60);//可选，设置定位间隔
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
            // Returning true consumes marker clicks, so the map does not run its default marker
            // handling.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });

        }
        // Saved coordinates, if both are present, replace the default point in lp.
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

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means the fix succeeded; any other code is only logged, and clat
            // and clng stay unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                aMapLocation.getAddress();
                aMapLocation.getCountry();
                aMapLocation.getProvince();
                aMapLocation.getCity();
                aMapLocation.getDistrict();
                aMapLocation.getStreet();
                aMapLocation.getStreetNum();
                aMapLocation.getCityCode();
                aMapLocation.getAdCode();
                // The device position is stored and the distance label refreshed; the order
                // position may still be 0 if the detail reply has not arrived yet.
                clat = aMapLocation.getLatitude();
                clng = aMapLocation.getLongitude();
                showDistance();
                // The address is logged only for the first successful fix.
                if (isFirstLoc) {
                    //获取定位信息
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

    //计算两点距离
    private void showDistance() {
        // Longitude comes before latitude for each point, order first and device second; an empty
        // result hides the label.
        String str_result = LUtils.getDistanceString(dlng, dlat, clng, clat);
        if (TextUtils.isEmpty(str_result))
            tvDistanceOd.setVisibility(View.GONE);
        else {
            tvDistanceOd.setVisibility(View.VISIBLE);
            tvDistanceOd.setText("距离:" + str_result);
        }

    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map hands over its location listener when the location layer turns on and clears it
        // in deactivate.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed, then the location client is stopped and released.
        if (mapOd != null)
            mapOd.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs every activity lifecycle call forwarded to it.
        mapOd.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapOd.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle, which onCreate later passes
        // back to mapOd.onCreate.
        mapOd.onSaveInstanceState(outState);
    }

    /**
     * Adds a marker whose icon is anchored at its bottom centre on the point, with id as its
     * title; it returns null when the map or the point is missing.
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, String id) {
        if (aMap != null && point != null) {
            return aMap.addMarker(
                    new MarkerOptions().anchor(0.5f, 1.0f)
                            .position(point)
                            .title(id)
                            .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
        } else
            return null;
    }

    @Override
    public void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        // Opens the full-screen viewer from the tapped thumbnail, with its sibling images and
        // URLs.
        vImageWatcher.show(i, imageGroupList, urlList);
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    @Override
    public void onBackPressed() {
        // Back first closes the image viewer when it is showing, and only leaves the screen
        // otherwise.
        if (vImageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Only EB_UpMyOrderList closes this screen; other event names are just logged.
        String str_name = message.name;
        LgU.d("收到 回调消息" + str_name);
        if (str_name.equals("EB_UpMyOrderList")) {
            finish();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Map taps open ServiceMap_A with the order coordinates after the location permission
        // check.
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                Intent intent = new Intent(baseContext, ServiceMap_A.class);
                intent.putExtra("LatData", dlat);
                intent.putExtra("LngData", dlng);
                startActivity(intent);
            }
        }, R.string.gdmap, Const.needPermissions);
    }
}
