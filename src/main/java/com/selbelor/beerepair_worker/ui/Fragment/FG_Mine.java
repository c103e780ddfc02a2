/*
 * Renders the worker's "mine" profile screen from the "worker/userCenter" response and routes taps
 * on its rows to other screens. The first load runs from onViewCreated; onResume, pull-to-refresh
 * and two event-bus messages reload with isload false. doWork first copies the user record into
 * PreferencesUtils and then calls ShowUserData to fill the views. onViewClicked routes by the
 * Auth_Status, BaoXianStatus and Token values read back from preferences, so its routing reflects
 * the last successful load. The message count in str_msgcounts is shared by ShowUserData,
 * onEventBus, initmsginfo and the message-row click.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseFragment;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.model.UserCenterM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg04.AppShare.SharePhoto_A;
import com.selbelor.beerepair_worker.ui.fg04.ChangeCertification_A;
import com.selbelor.beerepair_worker.ui.fg04.MyAccount.MyAccount_A;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.MyMessageMain_A;
import com.selbelor.beerepair_worker.ui.fg04.MyShareMoney_A;
import com.selbelor.beerepair_worker.ui.fg04.PersonInfo.PersonInfo_A;
import com.selbelor.beerepair_worker.ui.fg04.Setting.Setting_A;
import com.selbelor.beerepair_worker.ui.fg04.mycomplaint.MyComplaint_A;
import com.selbelor.beerepair_worker.ui.fg04.safe.SafeApply_A;
import com.selbelor.beerepair_worker.ui.login.ApplyCompanyResult_A;
import com.selbelor.beerepair_worker.ui.login.Certification_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.utils.StarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Fragment whose bound views are valid only between onCreateView, where ButterKnife binds them,
 * and onDestroyView, where they are released.
 */
public class FG_Mine extends BaseFragment {

    /**
     * Latest message count from the server, kept as text. ShowUserData and EB_NewMsg events write
     * it; initmsginfo parses it as an int, and the message-row click stores it per token.
     */
    private String str_msgcounts = "0";


    @BindView(R.id.img_head_fg04)
    RoundedImageView imgHeadFg04;
    @BindView(R.id.tv_name_fg04)
    TextView tvNameFg04;
    @BindView(R.id.lay_star_fg04)
    LinearLayout layStarFg04;
    @BindView(R.id.tv_myinfo_fg04)
    TextView tvMyinfoFg04;
    @BindView(R.id.img_bao_fg04)
    ImageView imgBaoFg04;
    @BindView(R.id.img_bao2_fg04)
    ImageView imgBao2Fg04;
    @BindView(R.id.tv_bao_fg04)
    TextView tvBaoFg04;
    @BindView(R.id.tv_orders_fg04)
    TextView tvOrdersFg04;
    @BindView(R.id.tv_allmoney_fg04)
    TextView tvAllmoneyFg04;
    @BindView(R.id.tv_mymoney_fg04)
    TextView tvMymoneyFg04;


    @BindView(R.id.img_qi_fg04)
    ImageView imgQiFg04;
    @BindView(R.id.img_mymsg_fg04)
    ImageView imgMymsgFg04;

    @BindView(R.id.lay_orders_fg04)
    LinearLayout layOrdersFg04;
    @BindView(R.id.lay_allmoney_fg04)
    LinearLayout layAllmoneyFg04;
    @BindView(R.id.lay_mymoney_fg04)
    LinearLayout layMymoneyFg04;
    @BindView(R.id.lay_myinfo_fg04)
    LinearLayout layMyinfoFg04;
    @BindView(R.id.lay_bx_fg04)
    LinearLayout layBxFg04;

    @BindView(R.id.lay_share_fg04)
    LinearLayout layShareFg04;

    @BindView(R.id.lay_mymsg_fg04)
    LinearLayout layMymsgFg04;
    @BindView(R.id.lay_Complaint_fg04)
    LinearLayout layComplaintFg04;
    @BindView(R.id.lay_pinfo_fg04)
    LinearLayout layPinfoFg04;
    @BindView(R.id.lay_setting_fg04)
    LinearLayout laySettingFg04;
    @BindView(R.id.lay_tel_fg04)
    LinearLayout layTelFg04;


    @BindView(R.id.lay_msg_main)
    FrameLayout layMsgMain;
    @BindView(R.id.img_msgtag_main)
    ImageView imgMsgtagMain;
    /**
     * Unread badge on the message row. Its visibility is the flag the message click checks before
     * it records the count as seen.
     */
    @BindView(R.id.tv_counts_itemmsg)
    TextView tvCountsItemmsg;
    @BindView(R.id.lay_city_main)
    LinearLayout layCityMain;

    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotalc;
    @BindView(R.id.img_base_back)
    ImageView imgBaseBack;
    @BindView(R.id.toolbar_main)
    Toolbar toolbarMain;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    /**
     * Pull-to-refresh container. Its spinner is stopped in onFinally, so every refresh ends
     * whether the request succeeds or fails.
     */
    @BindView(R.id.refrsh_mine)
    SmartRefreshLayout refrshMine;



    /**
     * Handle returned by ButterKnife.bind and kept so onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fg_mine,container,false);
        // Binding has to happen here, before onViewCreated, because initView and getData use the
        // bound fields.
        unbinder = ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the first request so the refresh header and listener exist before
        // onFinally calls finishRefresh.
        initView();
        // The first load passes true as the last argument to CallServer.add; every later reload
        // passes false.
        getData(true);


    }

    private void initView(){
        // mImmersionBar comes from BaseFragment. This same status and navigation bar setup is
        // repeated in onHiddenChanged, so a change here must be made in both places.
        mImmersionBar.titleBar(layBaseTotalc)
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.base_org)
                .keyboardEnable(false)
                .init();


        // Refresh header coloured like the status bar, with white accent text and no last-refresh
        // time shown.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(baseContext);
        mClassicsHeader.setBackgroundResource(R.color.base_org);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        mClassicsHeader.setEnableLastTime(false);

        refrshMine.setRefreshHeader(mClassicsHeader);
        // Load-more is turned off, which leaves the empty onLoadMore unused; only onRefresh does
        // anything.
        refrshMine.setEnableLoadMore(false);
        refrshMine.setEnableRefresh(true);
        refrshMine.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });
    }

    private void getData(boolean isload){
        // mRequest_GetData02 is a BaseFragment field, so each call replaces the previous request
        // object.
        mRequest_GetData02 = GetData("worker/userCenter");
        mRequest_GetData02.setCacheKey("worker/userCenter");
        // The response is cached under the endpoint key and read back from cache only when the
        // network request fails, so the screen can still show the last user data offline.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<UserCenterM>(baseContext,true,UserCenterM.class) {
                    @Override
                    public void doWork(UserCenterM data, String code) {
                        // Copies the user record into preferences before drawing it. This class
                        // reads back Auth_Status, BaoXianStatus and Token in onViewClicked.
                        PreferencesUtils.putString(baseContext,"UserTel",data.getData().getMobile());
                        // The numeric id is turned into text by appending "".
                        PreferencesUtils.putString(baseContext,"UserID",data.getData().getId()+"");

                        PreferencesUtils.putString(baseContext,"Token",data.getData().getToken());
                        PreferencesUtils.putInt(baseContext,"ISBan",data.getData().getIs_ban());

                        PreferencesUtils.putString(baseContext,"UserImg",data.getData().getLogo());
                        PreferencesUtils.putString(baseContext,"UserNickName",data.getData().getNickname());
                        PreferencesUtils.putString(baseContext,"UserRealName",data.getData().getReal_name());
                        PreferencesUtils.putInt(baseContext,"UserSex",data.getData().getGender());

                        PreferencesUtils.putInt(baseContext,"Stars",data.getData().getRating());
                        PreferencesUtils.putInt(baseContext,"UserLevel",data.getData().getUser_type());
                        PreferencesUtils.putInt(baseContext, "Auth_Status",data.getData().getAuth_status());
                        PreferencesUtils.putString(baseContext, "CauseStatus",data.getData().getCause());
                        PreferencesUtils.putInt(baseContext,"BaoXianStatus",data.getData().getInsurance_status());
                        PreferencesUtils.putString(baseContext,"BaoXianCause",data.getData().getInsurance_cause());
                        PreferencesUtils.putString(baseContext,"CompanyName",data.getData().getCompany_name());
                        PreferencesUtils.putString(baseContext,"CompanyNo",data.getData().getLicense_num());
                        PreferencesUtils.putString(baseContext,"CompanyImg",data.getData().getLicense());
                        PreferencesUtils.putString(baseContext,"PayPass",data.getData().getPay_pass());
                        PreferencesUtils.putString(baseContext,"UserAccount",data.getData().getAccount());
                        PreferencesUtils.putString(baseContext,"ShareRegisterUrl",data.getData().getShare_url());
                        PreferencesUtils.putString(baseContext,"UserRealName",data.getData().getReal_name());
                        PreferencesUtils.putString(baseContext,"UserCardNo",data.getData().getId_card_no());

                        PreferencesUtils.putInt(baseContext,"ISCompany",data.getData().getIs_company());
                        String strst = data.getData().getService_type();
                        // service_type is a comma-separated string; for example "3,5" becomes
                        // ["3","5"]. A null or empty value leaves any previously stored list
                        // untouched.
                        if(!TextUtils.isEmpty(strst)) {
                            String[] strings = strst.split(",");
                            List<String> list_servicetype = Arrays.asList(strings);
                            // The size check matters for inputs such as ",": split drops trailing
                            // empty strings, which leaves a zero-length array that is then not
                            // stored.
                            if(list_servicetype.size() > 0) {
                                PreferencesUtils.putList2(baseContext, "UserServiceType", list_servicetype);
                            }
                        }

                        // Zones are stored only when the list is non-empty, so an empty list from
                        // the server keeps the zones saved earlier.
                        if(data.getData().getServe_zone().size( ) > 0 ) {
                            PreferencesUtils.putList2(baseContext,"UserServiceZone",data.getData().getServe_zone());
                        }

                        // Reads the stored zones back only to log how many there are.
                        List<ServeZoneBean> list_zone = PreferencesUtils.getList2(baseContext,"UserServiceZone");
                        LgU.d(list_zone.size()+"");

                        PreferencesUtils.putString(baseContext,"UserIDCard01",data.getData().getId_card_img1());
                        PreferencesUtils.putString(baseContext,"UserIDCard02",data.getData().getId_card_img2());

                        // These two image lists are written every time, unlike the zone and
                        // service-type lists.
                        PreferencesUtils.putList2(baseContext,"UserZiZhiImgs",data.getData().getQuanlification());
                        PreferencesUtils.putList2(baseContext,"UserBaoXianImgs",data.getData().getInsurance_img());
                        // Views are filled only after all preferences are written.
                        ShowUserData(data.getData());



                    }

                    @Override
                    public void onFinally(JSONObject obj, String code,boolean isSucceed) {
                        super.onFinally(obj, code,isSucceed);
                        refrshMine.finishRefresh();
                        try {
                            String str_msg = obj.getString("msg");

                            if(!TextUtils.isEmpty(str_msg) && ! isSucceed){

                                LUtils.showExitToask(baseContext,str_msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },true,isload);
    }

    /**
     * Fills the header, the status labels, the counters and the unread badge from one user record.
     */
    private void ShowUserData(UserCenterM.DataBean data){
        LUtils.ShowImgHead(baseContext,imgHeadFg04,data.getLogo());

        tvNameFg04.setText(data.getNickname());
        // Draws the rating as stars inside layStarFg04 through StarUtil.
        StarUtil.getInstance().showStat(baseContext,layStarFg04,data.getRating(),18,2,2);

        // The company icon is shown only when is_company is exactly 2.
        if(data.getIs_company() == 2){
            imgQiFg04.setVisibility(View.VISIBLE);
        }else{
            imgQiFg04.setVisibility(View.GONE);
        }

        //认证状态  0未认证 1认证中 2已认证 3认证失败
        String str_statemyinfo = "";
                // Only status 2 gets the accent colour. A value outside 0 to 3 leaves the label
                // empty with the normal text colour.
                switch (data.getAuth_status()){
            case 0:
                str_statemyinfo = "未认证";
                tvMyinfoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;
            case 1:
                str_statemyinfo = "认证中";
                tvMyinfoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;
            case 2:
                str_statemyinfo = "已认证";
                tvMyinfoFg04.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case 3:
                str_statemyinfo = "认证失败";
                tvMyinfoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;

            default:
                tvMyinfoFg04.setTextColor(getResources().getColor(R.color.text6));

        }
        tvMyinfoFg04.setText(str_statemyinfo);

        //保险状态  0 未认证 1认证中 2已认证 3认证失败
        String str_statenote = "";
        // Both insurance icons are visible only for status 2 and are hidden for every other value,
        // including unknown ones, which also leave the label empty.
        switch (data.getInsurance_status()){
            case 0:
                str_statenote = "未认证";
                imgBaoFg04.setVisibility(View.GONE);
                imgBao2Fg04.setVisibility(View.GONE);
                tvBaoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;
            case 1:
                str_statenote = "认证中";
                imgBaoFg04.setVisibility(View.GONE);
                imgBao2Fg04.setVisibility(View.GONE);
                tvBaoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;
            case 2:
                str_statenote = "已认证";
                imgBao2Fg04.setVisibility(View.VISIBLE);
                imgBaoFg04.setVisibility(View.VISIBLE);
                tvBaoFg04.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case 3:
                str_statenote = "认证失败";

                imgBao2Fg04.setVisibility(View.GONE);
                imgBaoFg04.setVisibility(View.GONE);
                tvBaoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;

            default:
                imgBao2Fg04.setVisibility(View.GONE);
                imgBaoFg04.setVisibility(View.GONE);
                tvBaoFg04.setTextColor(getResources().getColor(R.color.text6));
                break;
        }
        tvBaoFg04.setText(str_statenote);


        // Appending "" turns the numeric counters into text before they are set.
        tvOrdersFg04.setText(data.getOrder_count()+"");
        tvAllmoneyFg04.setText(data.getAccount()+"");
        tvMymoneyFg04.setText(data.getCommission()+"");
        // Kept in the field so initmsginfo and the message click can use the same count later.
        str_msgcounts = data.getMsg_count();

        // The row's icon is hidden every time. The badge appears with a number only when
        // LUtils.ISNewMsg reports new messages; otherwise it is INVISIBLE, which keeps its layout
        // space.
        boolean isnew = LUtils.ISNewMsg(baseContext,str_msgcounts);
        imgMymsgFg04.setVisibility(View.GONE);
        if(isnew){
            tvCountsItemmsg.setVisibility(View.VISIBLE);
            initmsginfo();
        }else{
            tvCountsItemmsg.setVisibility(View.INVISIBLE);
        }

        // The share URL is also saved under "shareUrl", in addition to "ShareRegisterUrl" written
        // in doWork.
        PreferencesUtils.putString(baseContext,"shareUrl",data.getShare_url());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are cleared; a request callback that arrives later would
        // touch released views.
        unbinder.unbind();
    }

    /**
     * Each case either acts directly, such as posting an event, dialling or showing a dialog, or
     * sets intent. A single startActivity at the end launches the intent when one was set.
     */
    @OnClick({R.id.lay_orders_fg04, R.id.lay_myinfo_fg04, R.id.lay_allmoney_fg04,R.id.lay_mymoney_fg04,
            R.id.lay_bx_fg04,R.id.lay_mymsg_fg04,R.id.lay_share_fg04,R.id.lay_pinfo_fg04, R.id.lay_setting_fg04,
            R.id.lay_tel_fg04,R.id.lay_Complaint_fg04})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()){
            //我的订单
            case R.id.lay_orders_fg04:

                // The orders row opens no activity here; it posts EB_TOMyOrders with type 1 on the
                // default EventBus.
                EventBus.getDefault().post(new MessageEvent("EB_TOMyOrders",1));
                break;
            case R.id.lay_Complaint_fg04:
                intent = new Intent(baseContext,MyComplaint_A.class);
                break;
            //我的资金
            case R.id.lay_allmoney_fg04:
                intent = new Intent(baseContext,MyAccount_A.class);
                break;
            //分享收益
            case R.id.lay_mymoney_fg04:
                intent = new Intent(baseContext,MyShareMoney_A.class);
                break;
            //实名认证
            case R.id.lay_myinfo_fg04:
                // Routes by the stored Auth_Status. For example, 0 opens Certification_A with Type
                // 1 and 2 opens ChangeCertification_A; 1, 3 or any other value opens
                // ApplyCompanyResult_A with Type 1.
                int states = PreferencesUtils.getInt(baseContext,"Auth_Status");
                if(states == 0){
                    intent = new Intent(baseContext,Certification_A.class);
                    intent.putExtra("Type",1);
                }else if(states == 2){
                    intent = new Intent(baseContext,ChangeCertification_A.class);
                }else{
                    intent = new Intent(baseContext,ApplyCompanyResult_A.class);
                    intent.putExtra("Type",1);
                }
                break;
            //安全保障
            case R.id.lay_bx_fg04:
                // The insurance row works only for workers whose Auth_Status is 2; anyone else
                // gets the certification prompt dialog instead.
                int states_zz = PreferencesUtils.getInt(baseContext,"Auth_Status");
                if(states_zz == 2){
                    // Insurance status 0 opens SafeApply_A with Type 1, status 2 opens nothing,
                    // and 1, 3 or other values open ApplyCompanyResult_A with Type 2.
                    int baostates = PreferencesUtils.getInt(baseContext,"BaoXianStatus");
                    //0 未认证
                    if(baostates == 0){
                        intent = new Intent(baseContext,SafeApply_A.class);
                        intent.putExtra("Type",1);

                    }else if (baostates == 2){
                        //已认证时不跳转
                    }else{
                        intent = new Intent(baseContext,ApplyCompanyResult_A.class);
                        intent.putExtra("Type",2);
                    }
                }else{

                    final NormalDialog dialog = new NormalDialog(baseContext);
                    // Two-button dialog: the left button only dismisses it, and the right button
                    // sends the user through the real-name row's routing.
                    dialog.content("您还未完成实名认证，是否立即去认证？")
                            .style(NormalDialog.STYLE_TWO)
                            .widthScale(0.8f)
                            .showAnim(Const.DialogIn)
                            .dismissAnim(Const.DialogOut)
                            .btnTextColor(Color.parseColor("#333333"),Color.parseColor("#007aff"))
                            .btnText("忽略","去认证")
                            .showAnim(Const.DialogIn)
                            .dismissAnim(Const.DialogOut)
                            .show();

                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // performClick re-enters onViewClicked with the
                                    // lay_myinfo_fg04 case, so the dialog uses the same
                                    // Auth_Status routing as a direct tap.
                                    layMyinfoFg04.performClick();
                                    dialog.dismiss();
                                }
                            }
                    );

                }
                break;
            case R.id.lay_mymsg_fg04:
                intent = new Intent(baseContext,MyMessageMain_A.class);

                // When the badge is showing, the current server count is saved in MsgMap under the
                // current Token so it counts as seen, and the badge is then hidden. An empty count
                // is stored as 0 so parseInt gets a valid string.
                if(tvCountsItemmsg.getVisibility() == View.VISIBLE){
                    Map<String ,Integer> msgMap = PreferencesUtils.getHashMapData(baseContext,"MsgMap");
                    if(msgMap == null){
                        msgMap = new HashMap<>();
                    }
                    if(TextUtils.isEmpty(str_msgcounts)){
                        str_msgcounts = "0";
                    }
                    msgMap.put(PreferencesUtils.getString(baseContext,"Token"),Integer.parseInt(str_msgcounts));
                    PreferencesUtils.putHashMapData(baseContext,"MsgMap",msgMap);
                    tvCountsItemmsg.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_share_fg04:
                intent = new Intent(baseContext,SharePhoto_A.class);
                break;
            //个人资料
            case R.id.lay_pinfo_fg04:
                intent = new Intent(baseContext,PersonInfo_A.class);
                break;
            //设置
            case R.id.lay_setting_fg04:
                intent = new Intent(baseContext,Setting_A.class);
                break;
            //联系平台
            case R.id.lay_tel_fg04:
                // Dials the number stored under "KeFuTel", which is written outside this class,
                // after a confirmation prompt.
                LUtils.Call(baseContext,"是否联系平台？",PreferencesUtils.getString(baseContext,"KeFuTel"));
                break;
        }
        // Cases that left intent null, such as orders, phone, the dialog or insured status, end
        // here without starting an activity.
        if(intent != null){
            startActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mImmersionBar.titleBar(layBaseTotalc)
                    .navigationBarColor(R.color.black)
                    .statusBarColor(R.color.base_org)
                    .keyboardEnable(false)
                    .init();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume. On first display both onViewCreated and onResume run, so two
        // requests are sent.
        super.onResume();
        getData(false);
    }


    @Override
    public void onEventBus(MessageEvent message) {
        super.onEventBus(message);
        String str_name = message.name;
        LgU.d("收到 回调消息" + str_name);

        if(!TextUtils.isEmpty(str_name)){
            if(str_name.equals("EB_UpDataUserConfig") || str_name.equals("EB_UpDataPInfo")){
                getData(false);
            }else if(str_name.equals("EB_NewMsg")){
                str_msgcounts = message.password02;
                if(message.type == 1){
                    initmsginfo();
                }else{
                    tvCountsItemmsg.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Unread count = server count minus the locally saved count, floored at 0. For example, 15 - 3
     * = 12 shows "12" on the wider background, 120 - 5 = 115 shows "99+", and 2 - 5 gives 0, which
     * shows "0".
     */
    private void initmsginfo(){
        int imsgcounts = Integer.parseInt(str_msgcounts);
        int localmsgs = LUtils.GetSaveMsgCounts(baseContext);

        int msgcounts = Math.max(imsgcounts - localmsgs, 0);
        tvCountsItemmsg.setVisibility(View.VISIBLE);
        // The lower bound always holds because of Math.max. One-digit counts get the round
        // background, and two-digit counts and "99+" get the wider one.
        if(msgcounts >= 0 && msgcounts < 10){
            tvCountsItemmsg.setText(msgcounts + "");
            tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg);

        }else if(msgcounts >= 10 && msgcounts <= 99){
            tvCountsItemmsg.setText(msgcounts + "");
            tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg_copy);
        }else{
            tvCountsItemmsg.setText("99+");
            tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg_copy);
        }
    }
}
