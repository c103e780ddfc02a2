package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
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

import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseFragment;
import com.selbelor.beerepair_worker.common.AdapterOrders;
import com.selbelor.beerepair_worker.model.CommonOrderDataM;
import com.selbelor.beerepair_worker.model.OrderHallListM;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FG_SystemOrder extends BaseFragment {
    @BindView(R.id.toolbar_main)
    Toolbar toolbarMain;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.img_msgtag_main)
    ImageView imgMsgtagMain;
    @BindView(R.id.lay_msg_main)
    FrameLayout layMsgMain;
    @BindView(R.id.lay_city_main)
    LinearLayout layCityMain;
    @BindView(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @BindView(R.id.tv_bar_bottom_line)
    TextView tvBarBottomLine;
    @BindView(R.id.lay_base_totalc)
    LinearLayout layBaseTotal;

    @BindView(R.id.rlv_fgso)
    RecyclerView rlvFgso;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_fgso)
    SmartRefreshLayout refreshFgso;
    @BindView(R.id.tv_counts_itemmsg)
    TextView tvCountsItemmsg;
    Unbinder unbinder;

    private List<CommonOrderDataM> list_data = new ArrayList<>();
    private String str_msgCounts = "0";
    private int isshowtype = 0;
    private AdapterOrders adapterOrders;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_system_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getData(true);
    }

    private void initView() {
        initIMM();
        layMsgMain.setVisibility(View.VISIBLE);
        tvTitleMain.setText("平台派单");
        refreshFgso.setRefreshHeader(mClassicsHeader);
        refreshFgso.setRefreshFooter(mClassicsFooter);
        refreshFgso.setEnableLoadMore(false);
        refreshFgso.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvFgso.setLayoutManager(linearLayoutManager_lfc);
        rlvFgso.setItemAnimator(new DefaultItemAnimator());
        adapterOrders = new AdapterOrders(baseContext, R.layout.item_orders,
                list_data, 1);
        rlvFgso.setAdapter(adapterOrders);

        LgU.d("显示系统派单");
        imgMsgtagMain.setVisibility(View.GONE);
        initmsgcounts();
    }


    private void initIMM() {
        mImmersionBar.titleBar(layBaseTotal).init();
        ImmersionBar.with(baseContext)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("hall/dispatchList");
        mRequest_GetData02.setCacheKey("hall/dispatchList");
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<OrderHallListM>(baseContext, true, OrderHallListM.class) {
                    @Override
                    public void doWork(OrderHallListM data, String code) {
                        if (pageNum == 1)
                            list_data.clear();
                        list_data.addAll(data.getData().getList());
                        adapterOrders.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        refreshFgso.finishRefresh();
                        refreshFgso.finishLoadMore();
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
                                }
                            }
                            initEmpty(list_data.size() == 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, isload);
    }

    /**
     * 切换 表单数据s
     *
     * @param isEmpty
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvFgso.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvFgso.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.lay_msg_main)
    public void onViewClicked() {
        Intent intent = new Intent(baseContext, MyMessageMain_A.class);
        startActivity(intent);
        if (tvCountsItemmsg.getVisibility() == View.VISIBLE) {
            //记录当前 已读消息数据
            Map<String, Integer> msgMap = PreferencesUtils.getHashMapData(baseContext, "MsgMap");
            if (msgMap == null)
                msgMap = new HashMap<>();
            if (TextUtils.isEmpty(str_msgCounts))
                str_msgCounts = "0";
            msgMap.put(PreferencesUtils.getString(baseContext, "Token"),
                    Integer.parseInt(str_msgCounts));
            PreferencesUtils.putHashMapData(baseContext, "MsgMap", msgMap);
            tvCountsItemmsg.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        super.onEventBus(message);
        String str_name = message.name;
        if (!TextUtils.isEmpty(str_name)) {
            if (str_name.equals("EB_NewMsg")) {
                isshowtype = message.type;
                str_msgCounts = message.password02;
                imgMsgtagMain.setVisibility(View.GONE);
                LgU.d("系统派单 收到 回调消息" + str_name + "  消息数" + str_msgCounts);
                initmsgcounts();
            }
        }
    }

    private void initmsgcounts() {
        int imsgcounts = Integer.parseInt(str_msgCounts);
        int localmsgs = LUtils.GetSaveMsgCounts(baseContext);//本地获取当前已读消息
        int msgcounts = Math.max(imsgcounts - localmsgs, 0);
        if (isshowtype == 1) {
            tvCountsItemmsg.setVisibility(View.VISIBLE);
            if (msgcounts >= 0 && msgcounts < 10) {
                tvCountsItemmsg.setText(msgcounts + "");
                tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg);
            } else if (msgcounts >= 10 && msgcounts <= 99) {
                tvCountsItemmsg.setText(msgcounts + "");
                tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg_copy);
            } else {
                tvCountsItemmsg.setText("99+");
                tvCountsItemmsg.setBackgroundResource(R.drawable.bg_round_org_msg_copy);
            }
        } else {
            tvCountsItemmsg.setVisibility(View.INVISIBLE);
        }
    }


}
