/*
 * Runs the home screen as four tab fragments in one container, switched by a radio group, and
 * colours the status bar for the selected tab. At creation it checks permissions before it starts
 * continuous location updates, and each fix is stored in preferences and uploaded. It also reads
 * launch extras to open a follow-up screen, fills order status labels and registers push tags and
 * an alias from stored user data. It then requests system config, the user center and version
 * info, caching results in preferences. EventBus messages drive tab jumps, online status changes,
 * push re-registration and user data refreshes, and AlartDialog shows update prompts.
 */
package com.selbelor.beerepair_worker.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.model.SystemConfigM;
import com.selbelor.beerepair_worker.model.UserCenterM;
import com.selbelor.beerepair_worker.model.VersionM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.Params;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.Fragment.FG_Mine;
import com.selbelor.beerepair_worker.ui.Fragment.FG_MyOrders;
import com.selbelor.beerepair_worker.ui.Fragment.FG_MyOrders2;
import com.selbelor.beerepair_worker.ui.Fragment.FG_OrderHall;
import com.selbelor.beerepair_worker.ui.Fragment.FG_SystemOrder;
import com.selbelor.beerepair_worker.ui.fg04.ChangeCertification_A;
import com.selbelor.beerepair_worker.ui.login.ApplyCompanyResult_A;
import com.selbelor.beerepair_worker.ui.login.Certification_A;
import com.selbelor.beerepair_worker.utils.ActivityStack;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.VersionUtils;
import com.selbelor.beerepair_worker.widget.MyRadioButton;
import com.yanzhenjie.nohttp.rest.CacheMode;

import hei.permission.PermissionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页面
 */


public class MainActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views, so they stay non-private and are null until
     * setContentView and bind have run.
     */
    @BindView(R.id.lay_frg_main)
    FrameLayout layFrgMain;
    /**
     * The four tab buttons; onViewClicked maps them to indexes 0 to 3 of mFragments.
     */
    @BindView(R.id.rb_main_check_01)
    MyRadioButton rbMainCheck01;
    @BindView(R.id.rb_main_check_02)
    MyRadioButton rbMainCheck02;
    @BindView(R.id.rb_main_check_03)
    MyRadioButton rbMainCheck03;
    @BindView(R.id.rb_main_check_04)
    MyRadioButton rbMainCheck04;
    @BindView(R.id.rg_main_check)
    RadioGroup rgMainCheck;

    //定义一个AMapLocationClient类的对象
    AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Tab fragments by index: 0 FG_OrderHall, 1 FG_SystemOrder, 2 FG_MyOrders2, 3 FG_Mine; the
     * order must match the indexes in onViewClicked and the switch in setIndexSelected.
     */
    private Fragment[] mFragments;
    /**
     * Static, so every instance shares it; it holds the tab now shown, and ChangeColor picks the
     * orange status bar only when it is 3.
     */
    public static int mIndex;
    private FG_OrderHall fg_orderHall;
    private FG_SystemOrder fg_systemOrder;
    private FG_Mine fg_mine;
    private FG_MyOrders2 fg_myOrders2;
    private FG_MyOrders fg_myOrders;

    /**
     * 1 opens nothing extra, 2 opens a certification screen chosen by Auth_Status, 3 opens
     * str_Link in BaseWeb_A; initView reads both fields.
     */
    private int JumpType = 1;//前台跳转类型
    private String str_Link = "";//前台跳转连接

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Location tracking starts only from this permission callback, so no fixes are stored or
        // uploaded until the permissions in Const.needPermissions pass.
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                initLocation(savedInstanceState);
            }
        }, R.string.gdmap, Const.needPermissions);
        // getExtras() returns null when the intent carries no extras; the resulting exception is
        // caught and the launch falls back to type 1 with an empty link.
        Intent it = getIntent();
        if (it != null) {
            try {
                JumpType = it.getExtras().getInt("Type");

                if (JumpType == 3) {
                    str_Link = it.getExtras().getString("LinkUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
                JumpType = 1;
                str_Link = "";
            }
        }
        // The extras must be read first because initView branches on JumpType; initJpush runs
        // before getData, so push tags use the service zones and types stored by an earlier run.
        initView(savedInstanceState);
        initData();
        initJpush();
        getData();
    }

    /**
     * Fills the shared Params.OrderDes map with labels for order status codes 1 to 7; a later
     * onCreate writes the same keys again.
     */
    private void initData() {
        Params.OrderDes.put(1, "待报价");
        Params.OrderDes.put(2, "已报价");
        Params.OrderDes.put(3, "待确认");
        Params.OrderDes.put(4, "待服务");
        Params.OrderDes.put(5, "完成待确认");
        Params.OrderDes.put(6, "已完成");
        Params.OrderDes.put(7, "已取消");
    }

    private void initView(Bundle savedInstanceState) {
        setToolbarVisibility(false);
        // A fresh start builds and adds the fragments; after recreation the FragmentManager
        // already holds restored fragments that must be reused.
        if (savedInstanceState == null) {
            initFragment();

        } else {
            //界面重建：取回恢复的Fragment，缺的新建
            mFragments = new Fragment[]{new FG_OrderHall(), new FG_SystemOrder(), new FG_MyOrders2(), new FG_Mine()};
            // Each restored fragment replaces the new instance of the same class, and the visible
            // one sets mIndex; for example a restored, visible FG_Mine gives mIndex 3. The fg_
            // fields stay unset on this path.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                for (int i = 0; i < mFragments.length; i++) {
                    if (mFragments[i].getClass() == f.getClass()) {
                        mFragments[i] = f;
                        if (!f.isHidden()) mIndex = i;
                    }
                }
            }
        }
        // For Auth_Status 0 it opens Certification_A with Type 1, for 2 ChangeCertification_A, and
        // for any other value, including 1, ApplyCompanyResult_A with Type 1.
        if (JumpType == 2) {
            int states = PreferencesUtils.getInt(baseContext, "Auth_Status", 0);

            Intent intent;
            if (states == 0) {
                //未认证
                intent = new Intent(baseContext, Certification_A.class);
                intent.putExtra("Type", 1);
            } else if (states == 2) {
                intent = new Intent(baseContext, ChangeCertification_A.class);

            } else {
                intent = new Intent(baseContext, ApplyCompanyResult_A.class);
                intent.putExtra("Type", 1);
            }
            startActivity(intent);
        } else if (JumpType == 3) {
            // An empty or missing link opens nothing.
            if (!TextUtils.isEmpty(str_Link)) {
                Intent intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebUrl", str_Link);
                intent.putExtra("WebType", 101);
                startActivity(intent);
            }
        }
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码

                    // The "" prefix turns each value into a string; a null city is stored as the
                    // text "null".
                    PreferencesUtils.putString(baseContext, "Location_C", "" + amapLocation.getCity());//市
                    PreferencesUtils.putString(baseContext, "Location_CCode", "" + amapLocation.getCityCode());//城市编码
                    PreferencesUtils.putString(baseContext, "Location_Lat", "" + amapLocation.getLatitude());//纬度
                    PreferencesUtils.putString(baseContext, "Location_Lng", "" + amapLocation.getLongitude());//经度
                    // Fires on every successful fix, so with the 10 s interval about one upload
                    // goes out every 10 seconds while the client runs.
                    UpLoadLatLng(amapLocation.getLatitude() + "", amapLocation.getLongitude() + "", amapLocation.getProvince(), amapLocation.getCity());
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getProvince() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
                    LgU.d(buffer.toString());
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // A toast appears on each failed fix, which can repeat every interval.
                    LUtils.showToask(baseContext, "定位失败");

                }
            }
        }
    };

    /**
     * Sets up high-accuracy, repeating location with addresses; the client keeps running until
     * onDestroy stops it.
     */
    private void initLocation(Bundle savedInstanceState) {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000 * 10);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Reuses the shared mRequest_GetData02 field, which getConfig and ChangeOnlineStates also
     * overwrite; doWork ignores the response, and only a failure message is logged.
     */
    private void UpLoadLatLng(String str_LAT, String str_Lng, String str_Province, String str_City) {
        mRequest_GetData02 = GetData("worker/updLocation");
        mRequest_GetData02.add("lat", str_LAT);
        mRequest_GetData02.add("lng", str_Lng);
        mRequest_GetData02.add("province", str_Province);
        mRequest_GetData02.add("city", str_City);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean ispostsuc) {
                super.onFinally(obj, code, ispostsuc);
                // getString throws when "msg" is absent or obj is null; the catch absorbs both, so
                // nothing is logged in that case.
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !ispostsuc) {
                        LgU.e(str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    /**
     * All three requests are queued at once; none waits for another, so their responses may arrive
     * in any order.
     */
    private void getData() {
        LUtils.initSSX(baseContext);
        getConfig();
        getUserData(false);
        //获取版本信息
        GetVersionData();
    }

    //----获取个人信息
    private void getUserData(final boolean isload) {
        // With REQUEST_NETWORK_FAILED_READ_CACHE the cached response under this key is used when
        // the network request fails, so stored data may be refreshed from an old response.
        mRequest_GetData03 = GetData("worker/userCenter");
        mRequest_GetData03.setCacheKey("worker/userCenter");
        mRequest_GetData03.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData03, new CustomHttpListener<UserCenterM>(baseContext, true, UserCenterM.class) {
            @Override
            public void doWork(UserCenterM data, String response) {
                String str_msgcounts = data.getData().getMsg_count();
                boolean isnew = LUtils.ISNewMsg(baseContext, str_msgcounts);
                // Posted sticky so subscribers that register later still get the latest count;
                // type 1 means LUtils.ISNewMsg reported new messages, otherwise 0.
                EventBus.getDefault().postSticky(new MessageEvent("EB_NewMsg", isnew ? 1 : 0, str_msgcounts));
                String strst = data.getData().getService_type();
                if (!TextUtils.isEmpty(strst)) {
                    // A comma list such as "a,b" gives ["a","b"]; a string of only commas gives an
                    // empty array, which the size check below skips so the stored types are kept.
                    String strings[] = strst.split(",");
                    List<String> list_servicetype = Arrays.asList(strings);
                    if (list_servicetype.size() > 0) {
                        PreferencesUtils.putList2(baseContext, "UserServiceType", list_servicetype);
                    }
                }
                // Zones are stored only when the list is non-empty, so an empty list leaves the
                // previous zones, which initJpush later turns into tags.
                if (data.getData().getServe_zone().size() > 0) {
                    PreferencesUtils.putList2(baseContext, "UserServiceZone", data.getData().getServe_zone());
                }
                // Reads the stored zones back and logs their count.
                List<ServeZoneBean> list_zone = PreferencesUtils.getList2(baseContext, "UserServiceZone");
                LgU.d("" + list_zone.size());
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean ispostsuc) {
                super.onFinally(obj, code, ispostsuc);
                try {
                    obj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * Copies system parameters into preferences keys that other screens read; uses the same cache
     * fallback as the user center request.
     */
    private void getConfig() {
        //网络失败时读取缓存
        mRequest_GetData02 = GetData("common/sysparam");
        mRequest_GetData02.setCacheKey("common/sysparam");
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<SystemConfigM>(baseContext, true, SystemConfigM.class) {
            @Override
            public void doWork(SystemConfigM data, String response) {
                //平台客户服务电话
                {
                    // Each block reads element 0 of its list, so doWork needs at least one entry
                    // in every such list from the server.
                    PreferencesUtils.putString(baseContext, "KeFuTel", "" + data.getData().getPa_platform_tel().get(0).getValue());
                }
                //最低可提现额
                {
                    PreferencesUtils.putString(baseContext, "MinWithDraw", data.getData().getPa_least_withdraw_amt().get(0).getValue());
                }
                // 提现手续费率
                {
                    PreferencesUtils.putString(baseContext, "WithDrawRate", data.getData().getPa_withdraw_rate().get(0).getValue());
                }
                //服务类型
                {
                    // Stores the full service type list, unlike the single values around it.
                    PreferencesUtils.putList2(baseContext, "ServiceType", data.getData().getService_type());
                }
                {
                    PreferencesUtils.putString(baseContext, "shareContent", data.getData().getPa_user_share_desc().get(0).getValue());
                }
                {
                    PreferencesUtils.putString(baseContext, "applogo", data.getData().getPa_app_logo().get(0).getValue());
                }
                {
                    PreferencesUtils.putString(baseContext, "ShareReward", data.getData().getPa_rec_award_amt_server().get(0).getValue());
                }
                {
                    PreferencesUtils.putString(baseContext, "LongNote", data.getData().getPa_quanlification_memo().get(0).getValue());
                }
                {
                    PreferencesUtils.putString(baseContext, "GetMoney", data.getData().getPa_order_acc_notice().get(0).getValue());
                }
                // Complaint and comment tags are flattened to their values and written only when
                // present and non-empty; otherwise earlier stored tags stay.
                if (data.getData().getPa_complaint_worker() != null && data.getData().getPa_complaint_worker().size() > 0) {
                    List<String> list_tags = new ArrayList<>();
                    for (SystemConfigM.DataBean.PaComplaintWorkerBean paCommentUserBean : data.getData().getPa_complaint_worker()) {
                        list_tags.add(paCommentUserBean.getValue());

                    }
                    PreferencesUtils.putList2(baseContext, "Complaint", list_tags);

                }
                if (data.getData().getPa_comment_worker() != null && data.getData().getPa_comment_worker().size() > 0) {
                    List<String> list_tags = new ArrayList<String>();
                    for (SystemConfigM.DataBean.PaCommentWorkerBean paCommentUserBean : data.getData().getPa_comment_worker()) {
                        list_tags.add(paCommentUserBean.getValue());

                    }
                    PreferencesUtils.putList2(baseContext, "PJTags", list_tags);

                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean ispostsuc) {
                super.onFinally(obj, code, ispostsuc);
                try {
                    // On failure with a message, the message is shown through showExitToask
                    // instead of only being logged.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !ispostsuc) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    //----更改接单状态
    private void ChangeOnlineStates(final String strsaveisonline) {
        //更改在线状态
        mRequest_GetData02 = GetData("worker/modifyWorkerStatus");
        // Sends the value stored under ISOnline as read by the EB_ChangeOnline handler; the
        // response body is not used.
        mRequest_GetData02.add("worker_status", strsaveisonline);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean ispostsuc) {
                super.onFinally(obj, code, ispostsuc);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !ispostsuc) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    private void GetVersionData() {
        // Sends the local version and app type 2; the reply carries the server version, mandatory
        // flag, HTML notes and download URL.
        mRequest_GetData04 = GetData("common/version");
        //网络请求
        mRequest_GetData04.add("version", LUtils.getVersion(baseContext));//版本号
        mRequest_GetData04.add("type", 2);//应用类型
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData04, new CustomHttpListener<VersionM>(baseContext, true, VersionM.class) {
            @Override
            public void doWork(VersionM data, String response) {
                //获取版本号以后...检测
                String str_Sversion = data.getData().getVersion();
                // When compareVersions(local, server) returns 1 the dialog opens and ISVersionUp
                // becomes "1"; any other result stores "0". The mandatory flag becomes the
                // dialog's forceType, where 1 forces the update.
                if (VersionUtils.compareVersions(LUtils.getVersion(baseContext), str_Sversion) == 1) {
                    AlartDialog alartDialog = new AlartDialog(baseContext, data.getData().getMandatory_update(), data.getData().getDescription(), data.getData().getUrl());
                    alartDialog.show();
                    PreferencesUtils.putString(baseContext, "ISVersionUp", "1");
                } else {
                    PreferencesUtils.putString(baseContext, "ISVersionUp", "0");

                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean ispostsuc) {
                super.onFinally(obj, code, ispostsuc);
                try {
                    obj.getString("msg");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }


    //-------------初始化Fragment
    private void initFragment() {
        // Only FG_OrderHall is added here; the other tabs are added by setIndexSelected the first
        // time they are chosen.
        mIndex = 0;
        fg_orderHall = new FG_OrderHall();
        fg_systemOrder = new FG_SystemOrder();
        fg_myOrders2 = new FG_MyOrders2();
        fg_mine = new FG_Mine();
        mFragments = new Fragment[]{fg_orderHall,fg_systemOrder, fg_myOrders2,  fg_mine};
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.lay_frg_main, fg_orderHall).commit();
        // mIndex is already 0, so the click only checks the first button; setIndexSelected returns
        // at once.
        rbMainCheck01.performClick();
    }


    @OnClick({R.id.rb_main_check_01, R.id.rb_main_check_02, R.id.rb_main_check_03, R.id.rb_main_check_04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_main_check_01:
                setIndexSelected(0);
                break;
            case R.id.rb_main_check_02:
                setIndexSelected(1);
                break;
            case R.id.rb_main_check_03:
                setIndexSelected(2);
                break;
            case R.id.rb_main_check_04:
                setIndexSelected(3);
                break;
        }
    }

    /**
     * Hides the current tab and shows the target in one transaction, first creating and adding the
     * target if it is not in the manager. For example, first tapping tab 2 from tab 0 hides
     * FG_OrderHall, adds a new FG_MyOrders2, and sets mIndex to 2.
     */
    public void setIndexSelected(int index) {

        // Selecting the shown tab does nothing, which also avoids hiding and re-showing the same
        // fragment.
        if (mIndex == index) {
            return;
        }

        // 切换Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();


        // 隐藏当前Fragment
        ft.hide(mFragments[mIndex]);

        // 未添加的Fragment重新创建后添加
        if (mFragments[index].isAdded() == false) {

            // These remove and add transactions commit on their own, apart from ft, which only
            // carries the hide of the current tab.
            fragmentManager.beginTransaction().remove(mFragments[index]).commit();
            switch (index) {
                case 0:
                    fg_orderHall = new FG_OrderHall();
                    mFragments[0] = fg_orderHall;
                    break;

                case 1:
                    fg_systemOrder = new FG_SystemOrder();

                    mFragments[1] = fg_systemOrder;
                    break;

                case 2:
                    fg_myOrders2 = new FG_MyOrders2();
                    mFragments[2] = fg_myOrders2;
                    break;

                case 3:
                    fg_mine = new FG_Mine();
                    mFragments[3] = fg_mine;
                    break;

            }
            fragmentManager.beginTransaction().add(R.id.lay_frg_main, mFragments[index]).commit();

        } else {
            ft.show(mFragments[index]);

        }
        // An exception from commit is printed and swallowed; mIndex and the bar colours still
        // change to the new tab.
        try {
            ft.commit();


        } catch (Exception e) {
            e.printStackTrace();

        }
        // 保存当前选择的Tab位置
        mIndex = index;


        ChangeColor();
    }


    /**
     * Stops the location client so fixes and uploads end with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            mLocationClient.onDestroy();

        }
    }

    //-------推极光推送
    private void initJpush() {
        // Push registration runs only for a stored user ID that is neither empty nor "0".
        String str_uid = PreferencesUtils.getString(baseContext, "UserID");

        if (!TextUtils.isEmpty(str_uid) && !str_uid.equals("0")) {
            String s = PreferencesUtils.getString(baseContext, "UserISJPush", "1");

            // "-1" in UserISJPush marks push as turned off; if push is still running, an empty
            // alias and an empty tag set (sequence 10086) are sent.
            if (s.equals("-1")) {
                if (!JPushInterface.isPushStopped(baseContext)) {
                    //设置空的
                    JPushInterface.setAlias(baseContext, "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                            LgU.d("极光推送 responseCode " + responseCode + " alias" + alias);

                        }
                    });
                    Set<String> tagSet = new LinkedHashSet<String>();
                    JPushInterface.setTags(baseContext, 10086, tagSet);
                }
            } else {
                // Otherwise push is marked on, resumed, and tagged with "md_worker", each service
                // zone city and each stored service type; the LinkedHashSet drops duplicates, so
                // two zones in one city give one tag.
                PreferencesUtils.putString(baseContext, "UserISJPush", "1");
                JPushInterface.resumePush(baseContext);
                //设置tag.
                Set<String> tagSet = new LinkedHashSet<String>();
                tagSet.add("md_worker");


                List<ServeZoneBean> list_zone = PreferencesUtils.getList2(baseContext, "UserServiceZone");
                for (ServeZoneBean serveZoneBean : list_zone) {
                    serveZoneBean.getProvince();
                    String str_cname = serveZoneBean.getCity();
                    tagSet.add(str_cname);
                }
                List<String> mlist_savetype = PreferencesUtils.getList2(baseContext, "UserServiceType");
                if (mlist_savetype != null && mlist_savetype.size() > 0) {
                    for (int i = 0; i < mlist_savetype.size(); i++) {
                        tagSet.add(mlist_savetype.get(i));
                    }
                }
                // Tags are sent with sequence 100 and no result callback.
                JPushInterface.setTags(baseContext, 100, tagSet);

                // The alias is "md_" plus the user ID, e.g. user 42 gets "md_42".
                JPushInterface.setAlias(baseContext, "md_" + str_uid, new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        LgU.d("极光推送 responseCode " + responseCode + " alias" + alias);

                        switch (responseCode) {
                            case 0:

                                LgU.d("设置推送成功");
                                break;
                            case 6002:
                                LgU.d("设置别名失败，请在30秒后重试！");

                                // Result 6002 schedules MSG_SET_ALIAS with the alias after 30 s;
                                // mHandler then retries through mAliasCallback.
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 30);

                                break;
                            default:
                                LgU.d("失败码 = " + responseCode);
                                break;

                        }

                    }
                });
            }
        }
    }

    /**
     * The what value that marks alias retry messages for mHandler.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles retry results: 6002 schedules another retry, so retries repeat while that code comes
     * back; 6012 is silent. Every code except 0 and 6012, including 10086, is also logged as an
     * error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LgU.d(logs);
                    break;

                case 6002:
                    logs = "设置别名失败，请在30秒后重试！";
                    LgU.d(logs);
                    //延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                case 6012:
                    // 推送停止中...
                    break;
                case 10086:
                    LgU.d("设置了标签!");
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LgU.d(logs);
            }

            if (code != 0 && code != 6012) {
                LgU.e("推送设置失败!  " + code);
            }
        }

    };

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it runs on the main looper; it retries the alias with null tags.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LgU.d("Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    LgU.d("Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Time of the last back press that showed the exit toast; 0 until then.
     */
    private long exitTime = 0;


    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    /**
     * Returns false for every key without calling super.onKeyDown; the back key goes to ExitApp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitApp();
        }
        return false;
    }

    public void ExitApp() {
        // A press more than 2000 ms after the last toast shows the toast again; a closer one
        // finishes. Example: toast at 10000, press at 11500 gives 1500 and finishes, press at
        // 12500 gives 2500 and toasts. With exitTime 0 the first press always toasts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            LUtils.showToask(baseContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            baseContext.finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String str_name = message.name;
        LgU.d("收到 回调消息" + str_name);

        switch (str_name) {
            case "ToWork":
                break;
            case "EB_TOMyOrders":
                // performClick already calls setIndexSelected(2) through onViewClicked, so the
                // explicit call then returns early.
                rbMainCheck03.performClick();
                setIndexSelected(2);
                break;

            case "EB_ChangeOnline":

                // Defaults to "1" when the key is missing or stored empty.
                String strsaveisonline = PreferencesUtils.getString(baseContext, "ISOnline", "1");
                if (TextUtils.isEmpty(strsaveisonline)) {
                    strsaveisonline = "1";
                }
                ChangeOnlineStates(strsaveisonline);
                break;
            case "EB_UpDataUserConfig":
                // Only type 2 re-runs push registration; other types are ignored.
                if (message.type == 2) {
                    //设置推送
                    initJpush();
                }
                break;
            case "EB_ReceiveJpush":
                //收到推送递的回调。
                //更新首页信息
                getUserData(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //默认实现沉浸式状态栏
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The status bar is applied again on each resume because other screens may have changed
        // it.
        ChangeColor();
    }


    private void ChangeColor() {
        // Tab 3 gets light status bar text on base_org; all other tabs get dark text on white.
        // Both set a black navigation bar on mImmersionBar.
        if (mIndex == 3) {
            //状态栏0.2透明度，白色
            ImmersionBar.with(baseContext)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
            mImmersionBar.titleBar(toolbar)
                    .navigationBarColor(R.color.black)
                    .statusBarColor(R.color.base_org)
                    .keyboardEnable(false)
                    .init();
        } else {
            //状态栏0.2透明度，白色
            ImmersionBar.with(baseContext)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            mImmersionBar.titleBar(toolbar)
                    .navigationBarColor(R.color.black)
                    .statusBarColor(R.color.white)
                    .keyboardEnable(false)
                    .init();
        }
    }


    /**
     * Update prompt showing HTML release notes; OK opens the download URL, and with forceType 1
     * any dismissal closes the app.
     */
    public class AlartDialog extends BaseDialog {

        private WebView mWebDialogupdata;
        private TextView mTvCancleDialogupdata;
        private TextView mTvOkDialogr;
        Context context;
        /**
         * 1 forces the update; any other value lets the user cancel.
         */
        private int forceType = 1;//升级类型:1.强制升级 2.建议升级
        private String str_note = "";
        private String str_url = "";

        public AlartDialog(Context context, int forceType, String str_note, String str_url) {
            super(context);
            this.context = context;
            this.forceType = forceType;
            this.str_note = str_note;
            this.str_url = str_url;
            // Taps outside the dialog do not close it, so only the buttons can dismiss it.
            setCanceledOnTouchOutside(false);//点击空白不自动消失

        }

        @Override
        public View onCreateView() {
            // The dialog takes 85% of the screen width.
            widthScale(0.85f);
            showAnim(DialogIn);
            dismissAnim(DialogOut);
            View inflate = View.inflate(context, R.layout.dialog_updata, null);
            mWebDialogupdata = (WebView) inflate.findViewById(R.id.web_dialogupdata);
            mTvCancleDialogupdata = (TextView) inflate.findViewById(R.id.tv_cancle_dialogupdata);
            mTvOkDialogr = (TextView) inflate.findViewById(R.id.tv_ok_dialogr);
            //设置webview
            //进行设置   自适应屏幕
            WebSettings webSettings = mWebDialogupdata.getSettings();
            mWebDialogupdata.getSettings().setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            //支持缩放
            webSettings.setBuiltInZoomControls(true);
            //启用DOM存储
            webSettings.setDomStorageEnabled(true);
            //不显示webview缩放按钮
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // Links tapped in the notes load inside the same WebView.
            mWebDialogupdata.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // str_note is HTML text, rendered with UTF-8 under a fixed base URL so relative links
            // resolve.
            mWebDialogupdata.loadDataWithBaseURL("http://app.example/", str_note, "text/html", "utf-8", "");
            //1.强制升级 2.建议升级
            if (forceType == 1) {
                mTvCancleDialogupdata.setVisibility(View.GONE);
            } else {
                mTvCancleDialogupdata.setVisibility(View.VISIBLE);
            }
            return inflate;
        }


        @Override
        public void setUiBeforShow() {
            // Listeners are set here because BaseDialog calls this after onCreateView has built
            // the views.
            mTvCancleDialogupdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTvOkDialogr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去更新
                    try {
                        // ACTION_VIEW hands the URL to whatever app handles it; if parsing or
                        // launching fails, a toast is shown. The dialog closes in both cases.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(str_url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LUtils.showToask(baseContext, "地址解析失败，请使用第三方进行更新升级！");
                    }
                    dismiss();
                }
            });
        }


        @Override
        public void dismiss() {
            // The WebView is destroyed after each dismissal, so a dialog instance is not meant to
            // be shown again.
            super.dismiss();
            //销毁掉以前的内容 避免重复定义并回收
            try {
                if (null != mWebDialogupdata) {
                    mWebDialogupdata.removeAllViews();
                    mWebDialogupdata.destroy();
                }
            } catch (Exception e) {
                LgU.e(e.toString());
            }

            // For a forced update, closing the dialog, even after opening the download link, goes
            // back and pops every activity on the stack.
            if (forceType == 1) {//如果是强制更新的情况，直接退出程序
                //销毁Activity 并且关闭app
                MainActivity.this.onBackPressed();
                ActivityStack.getScreenManager().popAllActivitys();
            }
        }
    }

}
