/*
 * Shows a paged message list loaded from the "worker/myMessage" request, with pull-to-refresh and
 * load-more sharing one page counter, pageNum. onCreate binds the views, sets up the list and
 * refresh callbacks, posts a sticky event carrying the saved message count, and then loads the
 * first page. Each response either replaces the list (page 1) or appends to mlist_data, which the
 * adapter renders directly. onFinally then ends the refresh animations, rolls the page back on
 * failure and switches the empty layout. An "EB_UpMsgList" event marks one message read by id, and
 * tapping a row opens either the order details or a web page.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.MsgListM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyMessage_A extends BaseActivity {

    @BindView(R.id.rlv_mm)
    RecyclerView rlvMm;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_mm)
    SmartRefreshLayout refreshMm;

    private AdapterMsg adapterMsg;
    /**
     * The adapter is built on this same list object, so it is only changed in place with clear and
     * addAll; reassigning it would leave the adapter showing the old list.
     */
    private List<MsgListM.DataBean.ListBean> mlist_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);

        initView();
        initData();
        // The first load passes true as isload, while the refresh and load-more callbacks pass
        // false.
        getData(true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // This runs on the main thread, per the annotation, so the adapter can be notified here
        // directly.
        String strname = message.name;
        if (!TextUtils.isEmpty(strname) && strname.equals("EB_UpMsgList")) {
            String str_readid = message.password01;
            for (int i = 0; i < mlist_data.size(); i++) {
                // Ids are compared as strings. For example, an id of 42 becomes "42" to match
                // password01. Only the first match is updated before the loop breaks.
                if (!TextUtils.isEmpty(str_readid) && TextUtils.equals(str_readid, mlist_data.get(i).getId() + "")) {
                    // Any positive value counts as read, because convert tests is_read > 0.
                    mlist_data.get(i).setIs_read(100);
                    break;
                }
            }
            adapterMsg.notifyDataSetChanged();
        }

    }

    private void initData() {
        // Sticky posting lets subscribers that register later still receive the stored count,
        // which is sent as a string.
        EventBus.getDefault().postSticky(new MessageEvent("EB_NewMsg", 0, LUtils.GetSaveMsgCounts(baseContext)+""));
    }

    private void initView() {
        init_title("我的消息");
        refreshMm.setRefreshHeader(mClassicsHeader);
        refreshMm.setRefreshFooter(mClassicsFooter);
        refreshMm.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFinally moves it back if the request
                // fails.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes doWork clear the list before adding the fresh results.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvMm.setLayoutManager(linearLayoutManager_lfc);
        rlvMm.setItemAnimator(new DefaultItemAnimator());
        adapterMsg = new AdapterMsg(baseContext, R.layout.item_msg, mlist_data);
        rlvMm.setAdapter(adapterMsg);

        imgEmpty.setImageResource(R.mipmap.ico_mfxx_65);
        tvEmpty.setText("暂时还没有消息");

    }

    private void getData(boolean isload) {

        mRequest_GetData02 = GetData("worker/myMessage");
        mRequest_GetData02.add("pindex", pageNum);//当前页
        // The page number is part of the cache key, so each page is cached separately. This cache
        // mode reads that cache only when the network request fails.
        mRequest_GetData02.setCacheKey("worker/myMessage" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MsgListM>(baseContext, true, MsgListM.class) {

            @Override
            public void doWork(MsgListM data, String code) {
                // For example, a page 1 response replaces the whole list, while a page 3 response
                // is appended after pages 1 and 2.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData().getList());
                adapterMsg.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                // Both calls are made whichever gesture started the request, so neither animation
                // is left running.
                refreshMm.finishRefresh();
                refreshMm.finishLoadMore();

                try {
                    String str_msg = obj.getString("msg");
                    // The server message is shown only when the request failed.
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }

                    // 请求失败时清空第一页数据
                    if (pageNum == 1 && !isSucceed) {
                        mlist_data.clear();
                    }
                    // For example, if load-more moves from page 2 to page 3 and fails, pageNum
                    // goes back to 2, so the next load-more asks for page 3 again.
                    if (!isSucceed && pageNum > 1) {
                        pageNum--;
                    }
                    //如果没有数据，则显示空布局界面
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);

    }

    /**
     * Shows exactly one of the list and the empty layout.
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvMm.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvMm.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter renders mlist_data itself, so any change to that list needs a notify call to
     * appear.
     */
    private class AdapterMsg extends CommonAdapter<MsgListM.DataBean.ListBean> {

        public AdapterMsg(Context context, int layoutId, List<MsgListM.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final MsgListM.DataBean.ListBean poiItem, final int position) {

            LinearLayout tv_line = holder.getView(R.id.line_half_item);
            //隐藏最后一根线
            if (position == mlist_data.size() - 1) {
                // The divider is hidden only on the last row, judged by the current size of
                // mlist_data.
                tv_line.setVisibility(View.GONE);
            } else {
                tv_line.setVisibility(View.VISIBLE);
            }
            TextView tv_title = holder.getView(R.id.tv_title_itemmsg);
            TextView tv_note = holder.getView(R.id.tv_note_itemmsg);
            TextView tv_time = holder.getView(R.id.tv_time_itemmsg);
            holder.setText(R.id.tv_title_itemmsg, poiItem.getTitle());
            holder.setText(R.id.tv_note_itemmsg, poiItem.getSummary());
            holder.setText(R.id.tv_time_itemmsg, poiItem.getCreate_time());
            //是否已读
            if (poiItem.getIs_read() > 0) { //已读
                // Read rows use text9 for all three fields. Unread rows highlight the title and
                // note in darker colors.
                tv_title.setTextColor(getResources().getColor(R.color.text9));
                tv_note.setTextColor(getResources().getColor(R.color.text9));
                tv_time.setTextColor(getResources().getColor(R.color.text9));
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.base_text));
                tv_note.setTextColor(getResources().getColor(R.color.text6));
                tv_time.setTextColor(getResources().getColor(R.color.text9));
            }
            // The listener is set again on every bind, so a recycled view always opens the item it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // A non-empty order number opens the order details with "OrderNo". Otherwise
                    // BaseWeb_A opens with WebType 100 and the message id as a string.
                    if (!TextUtils.isEmpty(poiItem.getOrder_num())){ //跳转到订单详情
                        intent = new Intent(baseContext, OrderDetail_A.class);
                        intent.putExtra("OrderNo", poiItem.getOrder_num());
                    }else { //跳转到WebView
                        intent = new Intent(baseContext, BaseWeb_A.class);
                        intent.putExtra("WebType", 100);
                        intent.putExtra("Web_ID", poiItem.getId() + "");
                    }
                    startActivity(intent);
                }
            });
        }
    }

}
