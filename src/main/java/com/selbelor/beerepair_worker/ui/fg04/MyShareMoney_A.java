/*
 * Shows a paged, pull-to-refresh list of commission records fetched from the worker/myCommission
 * endpoint. onCreate binds the views, wires up the refresh layout and adapter, then loads the
 * first page. Refresh resets the inherited pageNum to 1 and load-more increments it, and both then
 * call getData. Each response appends to mlist_data, which the adapter renders, except that page 1
 * replaces the list instead. After every request, successful or not, the refresh indicators are
 * closed and either the list or the empty layout is shown, depending on whether mlist_data has
 * rows.
 */
package com.selbelor.beerepair_worker.ui.fg04;

import android.content.Context;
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
import com.selbelor.beerepair_worker.model.CommissionM;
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

public class MyShareMoney_A extends BaseActivity {

    @BindView(R.id.rlv_sm)
    RecyclerView rlvSm;

    @BindView(R.id.refresh_sm)
    SmartRefreshLayout refreshSm;

    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;

    /**
     * Rows rendered by AdapterSM. The list is only ever cleared and appended to, so the reference
     * handed to the adapter in initView stays the one being updated.
     */
    private List<CommissionM.DataBean> mlist_data = new ArrayList<>();

    private AdapterSM adapterSM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_money);
        ButterKnife.bind(this);
        // initView must run before getData so that adapterSM exists when the response callback
        // calls notifyDataSetChanged.
        initView();
        getData(true);
    }

    private void initView() {
        init_title("佣金记录");

        refreshSm.setRefreshHeader(mClassicsHeader);
        refreshSm.setRefreshFooter(mClassicsFooter);
        refreshSm.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page, and the response appends to the current rows because
                // pageNum is no longer 1.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response clear the list before adding, so
                // pull-to-refresh replaces rows rather than duplicating them.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvSm.setLayoutManager(linearLayoutManager_lfc);
        rlvSm.setItemAnimator(new DefaultItemAnimator());
        adapterSM = new AdapterSM(baseContext, R.layout.item_commission_list, mlist_data);
        rlvSm.setAdapter(adapterSM);
    }

    /**
     * Requests the page held in pageNum. isload is true only for the first call from onCreate and
     * is passed through unchanged as the last argument of CallServer.add.
     */
    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("worker/myCommission");
        mRequest_GetData02.add("pindex", pageNum);
        // The cache key includes the page number, so each page is cached on its own, e.g.
        // worker/myCommission2 for page 2. With REQUEST_NETWORK_FAILED_READ_CACHE, a failed
        // network call falls back to that page's stored copy.
        mRequest_GetData02.setCacheKey("worker/myCommission" + pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<CommissionM>(baseContext, true, CommissionM.class) {
            @Override
            public void doWork(CommissionM data, String code) {
                // On page 1 the old rows are dropped before the new ones are added. Later pages
                // are appended after the rows already shown.
                if (pageNum == 1) mlist_data.clear();
                mlist_data.addAll(data.getData());
                adapterSM.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);

                // Both indicators are closed whichever gesture started the request, since only one
                // of them is active.
                refreshSm.finishRefresh();
                refreshSm.finishLoadMore();

                try {
                    // If the JSON has no msg field, getString throws and the catch below skips the
                    // toast, the page-1 clear and the empty-view update.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // A failed first page leaves no stale rows, so the empty layout appears. A
                    // failure on a later page keeps what is already loaded.
                    if (pageNum == 1 && !isSucceed) mlist_data.clear();

                    initEmpty(mlist_data.size() == 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * Switches between the list and the empty-state layout, so exactly one of the two is visible.
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvSm.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvSm.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    // 佣金记录列表
    private class AdapterSM extends CommonAdapter<CommissionM.DataBean> {

        public AdapterSM(Context context, int layoutId, List<CommissionM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CommissionM.DataBean item, int position) {

            LinearLayout lay_line = holder.getView(R.id.lay_line_itemcl);
            // Hides the divider under the last row: with 5 rows only position 4 hides it. The else
            // branch restores visibility on reused holders that were last bound to the final row.
            if (position == mlist_data.size() - 1) {
                lay_line.setVisibility(View.GONE);
            } else {
                lay_line.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.tv_title_itemcl, "分享得佣金");
            holder.setText(R.id.tv_des_itemcl, item.getDesc());

            TextView tv_money1 = holder.getView(R.id.tv_money1_itemcl);

            tv_money1.setTextColor(baseContext.getResources().getColor(R.color.base_org));
            String str_tag_money = "+";
            // The amount gets a leading plus and the 元 suffix, e.g. an amount of 12.5 renders as
            // +12.5元.
            tv_money1.setText(str_tag_money + item.getAmount() + "元");

            holder.setText(R.id.tv_time_itemcl, item.getCreate_time());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
