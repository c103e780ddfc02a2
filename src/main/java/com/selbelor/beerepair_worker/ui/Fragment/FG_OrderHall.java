package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseFragment;
import com.selbelor.beerepair_worker.common.AdapterOrders;
import com.selbelor.beerepair_worker.model.CommonDataM;
import com.selbelor.beerepair_worker.model.CommonOrderDataM;
import com.selbelor.beerepair_worker.model.OrderHallListM;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.MyMessageMain_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FG_OrderHall extends BaseFragment {

    @BindView(R.id.toolbar_main)
    Toolbar toolbarMain;
    @BindView(R.id.img_msgtag_main)
    ImageView imgMsgtagMain;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tv_counts_itemmsg)
    TextView tvCountsItemmsg;
    @BindView(R.id.lay_msg_main)
    FrameLayout layMsgMain;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.lay_city_main)
    LinearLayout layCityMain;
    @BindView(R.id.lay_ads_fgoh)
    RelativeLayout layAdsFgoh;
    @BindView(R.id.tv_ads_fgoh)
    TextView tvAdsFgoh;
    @BindView(R.id.tv_adsline_fgoh)
    TextView tvAdslineFgoh;
    @BindView(R.id.tv_populine_fgoh)
    TextView tvPopulineFgoh;
    @BindView(R.id.lay_type_fgoh)
    RelativeLayout layTypeFgoh;
    @BindView(R.id.tv_type_fgoh)
    TextView tvTypeFgoh;
    @BindView(R.id.tv_typeline_fgoh)
    TextView tvTypelineFgoh;
    @BindView(R.id.rlv_fgoh)
    RecyclerView rlvFgoh;
    @BindView(R.id.refresh_fgoh)
    SmartRefreshLayout refreshFgoh;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotal;
    Unbinder unbinder;
    private List<CommonOrderDataM> list_data = new ArrayList<>();
    private AdapterOrders adapterOrders;
    private List<CommonDataM> mlist_SRang = new ArrayList<>();
    private List<CommonDataM> mlist_SType = new ArrayList<>();
    private PopupWindow popu_SSelect1;
    private PopupWindow popu_SSelect2;
    private String str_msgCounts = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_order_hall, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        getData(false);
    }

    private void initView() {
        initIMM();
        layMsgMain.setVisibility(View.VISIBLE);
        tvTitleMain.setText("蜜蜂修修师傅");

        refreshFgoh.setRefreshHeader(mClassicsHeader);
        refreshFgoh.setRefreshFooter(mClassicsFooter);
        refreshFgoh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvFgoh.setLayoutManager(linearLayoutManager_lfc);
        rlvFgoh.setItemAnimator(new DefaultItemAnimator());
        adapterOrders = new AdapterOrders(baseContext, R.layout.item_orders, list_data, 1);
        rlvFgoh.setAdapter(adapterOrders);
    }

    private void initIMM() {
        layBaseTotal.setVisibility(View.VISIBLE);
        mImmersionBar.titleBar(layBaseTotal).init();
        ImmersionBar.with(baseContext)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvAdslineFgoh.setVisibility(View.VISIBLE);
        tvTypelineFgoh.setVisibility(View.INVISIBLE);
        tvAdsFgoh.setSelected(true);
        tvTypeFgoh.setSelected(false);
    }

    private void getData(boolean isload) {
        StringBuffer sb_zone=new StringBuffer();
        for (CommonDataM commonDataM:mlist_SRang){
            if (commonDataM.isselect()){
                sb_zone.append(commonDataM.getName()+",");
            }
        }
        String service_zone=sb_zone.toString().trim();
        if (!TextUtils.isEmpty(service_zone)){
            service_zone = service_zone.substring(0, service_zone.length()-1);
        }

        StringBuffer sb_type=new StringBuffer();
        for (CommonDataM commonDataM:mlist_SType){
            if (commonDataM.isselect()){
                sb_type.append(commonDataM.getName()+",");
            }
        }
        String service_type=sb_type.toString().trim();
        if (!TextUtils.isEmpty(service_type)){
            service_type = service_type.substring(0, service_type.length()-1);
        }
        LgU.d("服务范围  "+service_zone+"  服务类型  "+service_type);

        mRequest_GetData02=GetData("hall/orderList");
        if (!TextUtils.isEmpty(service_zone)){
            mRequest_GetData02.add("service_zone",service_zone);
        }
        if (!TextUtils.isEmpty(service_type)){
            mRequest_GetData02.add("service_type",service_type);
        }
        mRequest_GetData02.add("pindex",pageNum);
        mRequest_GetData02.setCacheKey("hall/orderList"+service_zone+service_type+pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02
                , new CustomHttpListener<OrderHallListM>(baseContext, true, OrderHallListM.class) {
                    @Override
                    public void doWork(OrderHallListM data, String code) {
                        if (pageNum==1){
                            list_data.clear();
                        }

                        list_data.addAll(data.getData().getList());
                        adapterOrders.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        refreshFgoh.finishRefresh();
                        refreshFgoh.finishLoadMore();

                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg)) {
                                if (!isSucceed) {
                                    LUtils.showExitToask(baseContext, str_msg);
                                }
                            }

                            if (pageNum == 1) {
                                if (!isSucceed) {
                                    list_data.clear();
                                    adapterOrders.notifyDataSetChanged();
                                }
                            }

                            initEmpty(list_data.size() == 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (!isSucceed && pageNum > 1) {
                            pageNum--;
                        }
                    }
                }, true, isload);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.lay_msg_main, R.id.lay_type_fgoh, R.id.lay_ads_fgoh})
    public void onViewClicked(View view) {
        if (popu_SSelect1!=null&&popu_SSelect1.isShowing()){
            popu_SSelect1.dismiss();
        }
        if (popu_SSelect2!=null&&popu_SSelect2.isShowing()){
            popu_SSelect2.dismiss();
        }
        switch (view.getId()) {
            case R.id.lay_msg_main:
                Intent intent=new Intent(baseContext, MyMessageMain_A.class);
                startActivity(intent);

                //刷新消息
                if (tvCountsItemmsg.getVisibility()==View.VISIBLE){
                    Map<String,Integer> msgMap=PreferencesUtils.getHashMapData(baseContext,"MsgMap");
                    if (msgMap==null){
                        msgMap=new HashMap<>();
                    }

                    if (TextUtils.isEmpty(str_msgCounts)){
                        str_msgCounts="0";
                    }
                    msgMap.put(PreferencesUtils.getString(baseContext,"Token"),Integer.parseInt(str_msgCounts));
                    PreferencesUtils.putHashMapData(baseContext,"MsgMap",msgMap);

                    tvCountsItemmsg.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_ads_fgoh:
                tvAdslineFgoh.setVisibility(View.VISIBLE);
                tvTypelineFgoh.setVisibility(View.INVISIBLE);
                tvAdsFgoh.setSelected(true);
                tvTypeFgoh.setSelected(false);

                List<ServeZoneBean> list_zone=PreferencesUtils.getList2(baseContext,"UserServiceZone");
                if (list_zone!=null&&list_zone.size()!=0){
                    ShowProList1(tvPopulineFgoh);
                }
                break;
            case R.id.lay_type_fgoh:
                tvAdslineFgoh.setVisibility(View.INVISIBLE);
                tvTypelineFgoh.setVisibility(View.VISIBLE);
                tvAdsFgoh.setSelected(false);
                tvTypeFgoh.setSelected(true);

                List<String> mlist_savetype=PreferencesUtils.getList2(baseContext,"UserServiceType");
                if (mlist_savetype!=null&&mlist_savetype.size()!=0){
                    ShowProList2(tvPopulineFgoh);
                }
                break;
        }
    }

    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvFgoh.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvFgoh.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 显示服务范围
     */
    private void ShowProList1(View lay_view) {
        View contentView = LayoutInflater.from(baseContext).inflate(R.layout.popu_fgoh, null);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.lay_pf);
        RecyclerView mRlvPfFgoh=(RecyclerView) contentView.findViewById(R.id.rlv_pf_fgoh);
        TextView mTvCancleFgoh=(TextView) contentView.findViewById(R.id.tv_cancle_fgoh);
        TextView mTvOkFgoh=(TextView) contentView.findViewById(R.id.tv_ok_fgoh);
        TextView mTvBottomEmpty=(TextView) contentView.findViewById(R.id.tv_bottom_empty);

        mTvCancleFgoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu_SSelect1.dismiss();
            }
        });
        mTvOkFgoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFgoh.autoRefresh();
                popu_SSelect1.dismiss();
            }
        });

        //设置网格
        GridLayoutManager gmanager=new GridLayoutManager(baseContext,3);
        mRlvPfFgoh.setLayoutManager(gmanager);
        AdapterSRT adapterSRT=new AdapterSRT(baseContext, R.layout.item_srangtype_popu,mlist_SRang,1);
        mRlvPfFgoh.setAdapter(adapterSRT);
        if (mlist_SRang.size()>6){
            ViewGroup.LayoutParams params = mRlvPfFgoh.getLayoutParams();
            params.width = LUtils.getPhoneWidth(baseContext);
            params.height = LUtils.getPhoneHeight(baseContext)-LUtils.dp2px(baseContext,250);
            mRlvPfFgoh.setLayoutParams(params);
        }

        mTvBottomEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu_SSelect1.dismiss();
            }
        });

        if (popu_SSelect1==null){
            mlist_SRang.clear();
            List<ServeZoneBean> list_zone=PreferencesUtils.getList2(baseContext,"UserServiceZone");
            for (ServeZoneBean serveZoneBean:list_zone){
                String str_pname=serveZoneBean.getProvince();
                String str_cname=serveZoneBean.getCity();
                if (!TextUtils.isEmpty(str_pname)&&TextUtils.equals(str_pname,str_cname)){
                    mlist_SRang.add(new CommonDataM(1,str_pname,false));
                }else {
                    mlist_SRang.add(new CommonDataM(1,str_cname,false));
                }
            }
            adapterSRT.notifyDataSetChanged();

            popu_SSelect1=new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
            popu_SSelect1.setTouchable(true);
            popu_SSelect1.setFocusable(false);
            popu_SSelect1.setBackgroundDrawable(new BitmapDrawable());
            popu_SSelect1.setOutsideTouchable(false);
            popu_SSelect1.setClippingEnabled(false);
            popu_SSelect1.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction()== MotionEvent.ACTION_OUTSIDE) {
                        popu_SSelect1.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        showAsDropDown(popu_SSelect1, lay_view, 0, 0);
        popu_SSelect1.update();
        popu_SSelect1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popu_SSelect1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    private class AdapterSRT extends CommonAdapter<CommonDataM> {
        private int type=1;

        public AdapterSRT(Context context, int layoutId, List<CommonDataM> datas_horizontal,int type) {
            super(context, layoutId, datas_horizontal);
            this.type=type;
        }

        @Override
        protected void convert(ViewHolder holder, CommonDataM item, int position) {
            TextView tv_item=holder.getView(R.id.tv_item_srtpopu);
            tv_item.setText(item.getName());

            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) tv_item.getLayoutParams();
            int allwidth=LUtils.getPhoneWidth(baseContext);
            int singlewidth=(allwidth-LUtils.dp2px(baseContext,40)-LUtils.dp2px(baseContext,10))/3;
            lp.width=singlewidth;
            lp.height= (int) (singlewidth*0.32);
            switch (position%3){
                case 0:
                    lp.setMargins(LUtils.dp2px(baseContext,1),LUtils.dp2px(baseContext,5),LUtils.dp2px(baseContext,3),LUtils.dp2px(baseContext,5));
                    break;
                case 1:
                    lp.setMargins(LUtils.dp2px(baseContext,3),LUtils.dp2px(baseContext,5),LUtils.dp2px(baseContext,3),LUtils.dp2px(baseContext,5));
                    break;
                case 2:
                    lp.setMargins(LUtils.dp2px(baseContext,3),LUtils.dp2px(baseContext,5),LUtils.dp2px(baseContext,1),LUtils.dp2px(baseContext,5));
                    break;
            }
            tv_item.setLayoutParams(lp);

            tv_item.setSelected(item.isselect());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type==1){
                        mlist_SRang.get(position).setIsselect(!item.isselect());
                    }else {
                        mlist_SType.get(position).setIsselect(!item.isselect());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 显示服务类型
     */
    private void ShowProList2(View lay_view) {
        View contentView = LayoutInflater.from(baseContext).inflate(R.layout.popu_fgoh, null);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.lay_pf);
        RecyclerView mRlvPfFgoh=(RecyclerView) contentView.findViewById(R.id.rlv_pf_fgoh);
        TextView mTvCancleFgoh=(TextView) contentView.findViewById(R.id.tv_cancle_fgoh);
        TextView mTvOkFgoh=(TextView) contentView.findViewById(R.id.tv_ok_fgoh);
        TextView mTvBottomEmpty=(TextView) contentView.findViewById(R.id.tv_bottom_empty);

        mTvCancleFgoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu_SSelect2.dismiss();
            }
        });
        mTvOkFgoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFgoh.autoRefresh();
                popu_SSelect2.dismiss();
            }
        });

        //设置网格
        GridLayoutManager gmanager=new GridLayoutManager(baseContext,3);
        mRlvPfFgoh.setLayoutManager(gmanager);
        AdapterSRT adapterSRT=new AdapterSRT(baseContext, R.layout.item_srangtype_popu,mlist_SType,2);
        mRlvPfFgoh.setAdapter(adapterSRT);
        if (mlist_SType.size()>6){
            ViewGroup.LayoutParams params = mRlvPfFgoh.getLayoutParams();
            params.width = LUtils.getPhoneWidth(baseContext);
            params.height = LUtils.getPhoneHeight(baseContext)-LUtils.dp2px(baseContext,250);
            mRlvPfFgoh.setLayoutParams(params);
        }

        mTvBottomEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu_SSelect2.dismiss();
            }
        });

        if (popu_SSelect2==null){
            mlist_SType.clear();
            List<String> mlist_savetype=PreferencesUtils.getList2(baseContext,"UserServiceType");
            if (mlist_savetype!=null&&mlist_savetype.size()>0){
                for (int i=0;i<mlist_savetype.size();i++){
                    mlist_SType.add(new CommonDataM(i,mlist_savetype.get(i),false));
                }
            }
            adapterSRT.notifyDataSetChanged();

            popu_SSelect2=new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
            popu_SSelect2.setTouchable(true);
            popu_SSelect2.setFocusable(false);
            popu_SSelect2.setBackgroundDrawable(new BitmapDrawable());
            popu_SSelect2.setOutsideTouchable(true);
            popu_SSelect2.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction()== MotionEvent.ACTION_OUTSIDE) {
                        popu_SSelect2.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        showAsDropDown(popu_SSelect2, lay_view, 0, 0);
        popu_SSelect2.update();
        popu_SSelect2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popu_SSelect2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    //这里是用于eventbus事件传递的接收器
    @Override
    public void onEventBus(MessageEvent message) {
        super.onEventBus(message);
        String str_name=message.name;
        LgU.d("收到 回调消息"+str_name);
        if (!TextUtils.isEmpty(str_name)){
            if (str_name.equals("EB_UpDataUserConfig")&&message.type==2){
                popu_SSelect1=null;
                popu_SSelect2=null;

                refreshFgoh.autoRefresh();
            }else if (str_name.equals("EB_UpHall")){
                refreshFgoh.autoRefresh();
            }else if (str_name.equals("EB_NewMsg")){
                str_msgCounts=message.password02;
                LgU.d("系统派单 收到 回调消息"+str_name+"  消息数"+str_msgCounts);

                int imsgcounts=Integer.parseInt(str_msgCounts);
                int localmsgs= LUtils.GetSaveMsgCounts(baseContext);
                int msgcounts=Math.max(imsgcounts-localmsgs,0);
                imgMsgtagMain.setVisibility(View.GONE);
                if (message.type==1){
                    tvCountsItemmsg.setVisibility(View.VISIBLE);
                    if (msgcounts>=0&&msgcounts<10){
                        tvCountsItemmsg.setText(""+msgcounts);
                        tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg);
                    }else if (msgcounts>=10&&msgcounts<=99){
                        tvCountsItemmsg.setText(""+msgcounts);
                        tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg_copy);
                    }else {
                        tvCountsItemmsg.setText("99+");
                        tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg_copy);
                    }
                }else{
                    tvCountsItemmsg.setVisibility(View.INVISIBLE);
                }
            }else if (str_name.equals("EB_UpMyOrderList")&&message.type==2){
                //更新订单
                refreshFgoh.autoRefresh();
            }
        }
    }
}
