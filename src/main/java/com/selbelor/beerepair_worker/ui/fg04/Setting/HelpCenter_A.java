/*
 * Shows the help center: a pull-to-refresh list of help entries fetched from common/content with
 * type 3. Tapping a row opens a web page with that entry's title and content. onCreate binds the
 * views, sets up the list and the refresh layout, then runs the first load, and pull-to-refresh
 * sends the same request again. Replies are written into mlist_data, the same list the adapter
 * holds. After each request ends, either the list or an empty placeholder is shown, depending on
 * whether that list has items.
 */
package com.selbelor.beerepair_worker.ui.fg04.Setting;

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
import com.selbelor.beerepair_worker.model.ContentDataM;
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

public class HelpCenter_A extends BaseActivity {


    @BindView(R.id.rlv_help)
    RecyclerView rlvHelp;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_click)
    TextView tvEmptyClick;
    @BindView(R.id.lay_total_empty)
    LinearLayout layTotalEmpty;
    @BindView(R.id.refresh_help)
    SmartRefreshLayout refreshHelp;

    private AdapterHelp adapterHelp;
    /**
     * Shared with the adapter by reference, so changes made here appear after notifyDataSetChanged
     * without handing the adapter a new list.
     */
    private List<ContentDataM.DataBean> mlist_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        initView();
        getData(true);
    }

    private void initView() {
        init_title("帮助中心");
        refreshHelp.setRefreshHeader(mClassicsHeader);
        refreshHelp.setRefreshFooter(mClassicsFooter);
        // With load more off, the pull-up gesture does not call onLoadMore, and reloads come from
        // pull-to-refresh.
        refreshHelp.setEnableLoadMore(false);
        refreshHelp.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes doWork clear the old entries before adding new ones, so a
                // refresh replaces the list instead of appending a second copy.
                pageNum = 1;
                getData(false);
            }
        });
        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        rlvHelp.setLayoutManager(linearLayoutManager_lfc);
        rlvHelp.setItemAnimator(new DefaultItemAnimator());
        adapterHelp = new AdapterHelp(baseContext, R.layout.item_helplist, mlist_data);
        rlvHelp.setAdapter(adapterHelp);
    }

    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("common/content");
        mRequest_GetData02.add("type", 3);
        // A fixed cache key with this mode tries the network first. If that request fails, the
        // last cached type 3 reply is read instead, so the list can still fill without a
        // connection.
        mRequest_GetData02.setCacheKey("common/content3");
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ContentDataM>(baseContext, true, ContentDataM.class) {
            @Override
            public void doWork(ContentDataM data, String code) {
                // Example: on a refresh pageNum is 1, so 4 old entries are cleared and 5 new ones
                // give 5 rows; with pageNum 2 the same 5 would be appended, giving 9.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData());
                adapterHelp.notifyDataSetChanged();
            }


            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both calls run after every request, so whichever indicator is spinning gets
                // stopped, whether the request succeeded or not.
                refreshHelp.finishRefresh();
                refreshHelp.finishLoadMore();
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        // The server message is shown only on failure; a successful load gives no
                        // toast.
                        if (!isSucceed) {
                            LUtils.showExitToask(baseContext, str_msg);
                        }
                    }
                    // Inside the try, so the placeholder is updated only when reading msg did not
                    // throw. It reflects the whole list, not just this reply.
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    //根据列表数据 选择无数据展位图显示状态
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlvHelp.setVisibility(View.GONE);
            layTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvHelp.setVisibility(View.VISIBLE);
            layTotalEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Row adapter over mlist_data. Each row shows an entry's title and a divider line that is
     * hidden on the last row.
     */
    private class AdapterHelp extends CommonAdapter<ContentDataM.DataBean> {
        public AdapterHelp(Context context, int layoutId, List<ContentDataM.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ContentDataM.DataBean item, int position) {
            LinearLayout tv_line = holder.getView(R.id.line_half_item);
            // Compared with the shared list's size: with 5 entries, position 4 hides its divider
            // and positions 0 to 3 show it. The else branch restores the divider on a reused row.
            if (position == mlist_data.size() - 1) {
                tv_line.setVisibility(View.GONE);
            } else {
                tv_line.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_title_itemhelp,item.getTitle());
            // item is final, so the listener opens the entry this row was bound to. The web screen
            // gets WebType 3 plus the entry's content and title.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(baseContext, BaseWeb_A.class);
                    intent.putExtra("WebType", 3);
                    intent.putExtra("Web_Content",item.getContent());
                    intent.putExtra("Web_Title", item.getTitle());
                    startActivity(intent);
                }
            });
        }
    }
}
