/*
 * Shows a paged list of account records of one of two kinds, picked by the "AccountType" intent
 * extra. onCreate reads the kind, sets the title, wires the refresh and load-more gestures, and
 * fetches the first page. Each gesture changes the inherited pageNum before calling getData.
 * getData sends the request; doWork turns each returned item into an AccountListBeansM row in
 * mlist_data, a list the adapter also holds. onFinally stops the refresh animations, undoes the
 * page step when a request fails, and switches between the list and the empty view.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyAccount;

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
import com.selbelor.beerepair_worker.common.AdapterAccount;
import com.selbelor.beerepair_worker.model.AccountListBeansM;
import com.selbelor.beerepair_worker.model.AccountListM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountList_A extends BaseActivity {

    @BindView(R.id.rlv_al)
    RecyclerView rlvAl;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_al)
    SmartRefreshLayout refreshAl;

    /**
     * Shared with adapterAccount. Rows are cleared only when page 1 loads or page 1 fails; later
     * pages are appended to what is already here.
     */
    private List<AccountListBeansM> mlist_data = new ArrayList<>();
    private AdapterAccount adapterAccount;
    /**
     * Kind of list: 1 means account detail, any other value means the withdrawal list. It stays 1
     * when there is no intent.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getExtras().getInt("AccountType");
        }
        initView();
        // The first load passes true as the last argument to CallServer; the refresh and load-more
        // gestures pass false.
        getData(true);
    }

    private void initView() {
        if (type == 1) {
            init_title("财务明细");
        } else {
            init_title("提现明细");
        }
        refreshAl.setRefreshHeader(mClassicsHeader);
        refreshAl.setRefreshFooter(mClassicsFooter);
        refreshAl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request. onFinally takes it back down on
                // failure, so if page 3 fails, pageNum returns to 2 and the next load-more asks
                // for page 3 again.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes doWork clear the old rows before it adds the new
                // first page.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvAl.setLayoutManager(linearLayoutManager_lfc);
        rlvAl.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list object and the kind, so it can draw rows of either kind.
        adapterAccount = new AdapterAccount(baseContext, R.layout.item_account_list, mlist_data, type);
        rlvAl.setAdapter(adapterAccount);

    }

    private void getData(boolean isload) {
        String str_urlkley ;
        // Endpoint is chosen by kind, the same test initView uses for the title.
        if (type == 1) {
            str_urlkley = "worker/accountDetail";
        } else {
            str_urlkley = "worker/withdrawList";
        }
        mRequest_GetData02 = GetData(str_urlkley);
        mRequest_GetData02.add("pindex",pageNum);
        // The cache key joins the endpoint and the page, for example "worker/withdrawList2", so
        // each page of each kind is cached apart. The cache mode falls back to that entry when the
        // network request fails.
        mRequest_GetData02.setCacheKey(str_urlkley+pageNum);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<AccountListM>(baseContext, true, AccountListM.class) {
            @Override
            public void doWork(AccountListM data, String code) {
                // Clearing only on page 1 lets a refresh replace the rows while load-more adds to
                // them.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                    for (AccountListM.DataBean dataBean : data.getData()) {
                        AccountListBeansM beansM = new AccountListBeansM();
                        beansM.setId(dataBean.getId());
                        beansM.setUid(dataBean.getUid());
                        // Withdrawal rows get a fixed operation label, and their balance comes
                        // from left_amt instead of account_left.
                        beansM.setOpt_type(type == 1 ? dataBean.getOpt_type() : "提现");
                        beansM.setAmount(dataBean.getAmount());
                        beansM.setOrder_num(dataBean.getOrder_num());
                        beansM.setAccount_left(type == 1 ? dataBean.getAccount_left() : dataBean.getLeft_amt());
                        beansM.setCreate_time(dataBean.getCreate_time());
                        beansM.setAdd_sub(dataBean.getAdd_sub());
                        //财务明细状态固定为成功，提现明细取接口返回的状态
                        beansM.setW_status(type == 1 ? "成功" : dataBean.getW_status());
                        // Account-detail rows are always marked as transferred (1), in line with
                        // their fixed status.
                        beansM.setIs_transfered(type == 1 ? 1 : dataBean.getIs_transfered());
                        beansM.setCause(dataBean.getCause());

                        mlist_data.add(beansM);
                    }
                adapterAccount.setMlist(mlist_data);
                adapterAccount.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both calls are made because this callback does not know which gesture started
                // the request.
                refreshAl.finishRefresh();
                refreshAl.finishLoadMore();
                try {
                    // If obj has no "msg" key, getString throws and the rest of this block is
                    // skipped, including the empty-view update.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        if (!isSucceed) {
                            LUtils.showExitToask(baseContext, str_msg);
                        }
                    }
                    // A failed first page drops the old rows so the empty view shows instead of
                    // stale data.
                    if (pageNum == 1) {
                        if (!isSucceed) {
                            mlist_data.clear();
                        }
                    }
                    if (!isSucceed && pageNum > 1) {
                        pageNum--;
                    }
                    // Runs after every request, so the empty view matches the list after a
                    // refresh, a load-more or a failure.
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    /**
     * True hides the list and shows the empty layout; false does the reverse.
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvAl.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvAl.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

}
