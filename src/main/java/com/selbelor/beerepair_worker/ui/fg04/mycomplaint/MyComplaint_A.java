/*
 * Shows the worker's complaints as a paged list, pulled ten at a time or so from the server's
 * worker/complainList endpoint, and swaps to an empty-state panel when nothing is there. onCreate
 * binds the views, sets up the list and refresh gestures in initVIew, then makes the first
 * request. Pull-to-refresh resets the inherited pageNum to 1 and pull-up increments it, and both
 * go through getData. The response listener fills mlist_data in place and notifies the adapter.
 * Its onFinally undoes a failed page step and chooses between list and empty panel. Tapping a row
 * opens ComplaintDetail_A with that row's data.
 */
package com.selbelor.beerepair_worker.ui.fg04.mycomplaint;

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
import com.selbelor.beerepair_worker.model.ComplaintListM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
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

import org.json.JSONObject;

public class MyComplaint_A extends BaseActivity {

    @BindView(R.id.rlv_mc)
    RecyclerView rlvMc;
    private List<ComplaintListM.DataBean> mlist_data = new ArrayList<>();
    private AdapterCom adapterc;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_mc)
    SmartRefreshLayout refreshMc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint);
        ButterKnife.bind(this);
        initVIew();
        getData(true);
    }


    private void initVIew() {
        // The empty-state image and text are set once here, while initEmpty later only toggles
        // visibility between the list and that panel.
        init_title("我的投诉");

        refreshMc.setRefreshHeader(mClassicsHeader);
        refreshMc.setRefreshFooter(mClassicsFooter);
        // Each gesture only moves pageNum and calls getData, so paging state lives in that one
        // field. For example, a load-more from page 1 asks for page 2, and a refresh always asks
        // for page 1.
        refreshMc.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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

        // The adapter is handed mlist_data itself. The response handlers add to and clear that
        // list and then notify, rather than replacing it.
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvMc.setLayoutManager(linearLayoutManager_lfc);
        rlvMc.setItemAnimator(new DefaultItemAnimator());
        adapterc = new AdapterCom(baseContext, R.layout.item_complaint, mlist_data);
        rlvMc.setAdapter(adapterc);

        imgEmpty.setImageResource(R.mipmap.ico_mfxx_65);
        tvEmpty.setText("暂时还没有投诉订单信息");
    }

    /**
     * The first load passes true and the refresh gestures pass false. The flag only reaches the
     * last argument of CallServer's add.
     */
    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("worker/complainList");
        mRequest_GetData02.add("pindex", pageNum);
        // The cache key includes the page number, so each page is cached apart. For example, page
        // 2 uses worker/complainList2. With this cache mode, a failed network call falls back to
        // that page's cached copy.
        mRequest_GetData02.setCacheKey("worker/complainList" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ComplaintListM>(baseContext, true, ComplaintListM.class) {
            @Override
            public void doWork(ComplaintListM data, String code) {
                // Page 1 replaces the list and any later page appends, so a refresh never leaves
                // stale rows above fresh ones.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData());
                adapterc.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both refresh and load-more are finished whichever gesture started the call, so
                // the spinner stops either way.
                refreshMc.finishRefresh();
                refreshMc.finishLoadMore();
                try {
                    // org.json's getString throws when msg is absent. The catch below then skips
                    // everything after it here, including the empty-state update.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        if (!isSucceed) {
                            LUtils.showExitToask(baseContext, str_msg);
                        }
                    }
                    // A failed first page clears the list, so the empty panel shows instead of
                    // rows from an earlier load.
                    if (pageNum == 1) {
                        if (!isSucceed) {
                            mlist_data.clear();
                        }
                    }
                    // A failed later page rolls pageNum back so the next pull-up asks for the same
                    // page again. For example, pageNum goes 2 to 3 on the pull, the call fails,
                    // and it returns to 2.
                    if (!isSucceed && pageNum > 1) {
                        pageNum--;
                    }
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * Exactly one of the list and the empty panel is visible after each call.
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvMc.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvMc.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * Binds one complaint to item_complaint and opens its detail screen on tap.
     */
    private class AdapterCom extends CommonAdapter<ComplaintListM.DataBean> {

        public AdapterCom(Context context, int layoutId, List<ComplaintListM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ComplaintListM.DataBean item, int position) {
            LinearLayout tv_line = holder.getView(R.id.line_half_item);
            // The divider under a row is hidden only for the last item of mlist_data. With three
            // complaints, position 2 gets no line.
            if (position == mlist_data.size() - 1) {
                tv_line.setVisibility(View.GONE);
            } else {
                tv_line.setVisibility(View.VISIBLE);
            }

            LinearLayout lay_result = holder.getView(R.id.lay_result_itemc);

            holder.setText(R.id.tv_ordernum_itemc, item.getOrder_num());
            holder.setText(R.id.tv_worker_itemc, item.getPublisher_name());
            holder.setText(R.id.tv_note_itemc, item.getContent());
            holder.setText(R.id.tv_time_itemc, item.getCreate_time());
            // The reply block appears only when the complaint has a non-empty reply.
            if (TextUtils.isEmpty(item.getReply_content())) {
                lay_result.setVisibility(View.GONE);
            } else {
                lay_result.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_result_itemc, item.getReply_content());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, ComplaintDetail_A.class);
                    // The whole row object travels as the DataInfo extra, so ComplaintDetail_A
                    // reads it from there.
                    intent.putExtra("DataInfo", item);
                    startActivity(intent);
                }
            });


        }
    }

}
