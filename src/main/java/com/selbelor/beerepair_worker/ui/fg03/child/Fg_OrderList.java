/*
 * Shows one page-by-page list of the worker's orders, filtered by the status string passed in as
 * "Type", with pull-to-refresh and load-more. onCreateViewLazy reads that status, builds the views
 * and starts the first fetch. Refresh and load-more first change the shared pageNum and then call
 * getData. getData's callbacks replace or add to mlist_data, stop the refresh animations, step the
 * page back on failure and switch between the list and the empty view. Each row offers accept,
 * finish, rate, delete, call and detail actions by order status, and onEventBus reloads the list
 * when other screens post events.
 */
package com.selbelor.beerepair_worker.ui.fg03.child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.LazyBaseFragment;
import com.selbelor.beerepair_worker.model.MyOrderListM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.ui.fg03.AddPhotoA;
import com.selbelor.beerepair_worker.ui.fg03.OrderPJ_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 子页面订单列表
 */
public class Fg_OrderList extends LazyBaseFragment {
    /**
     * Status filter taken from the "Type" argument. It is sent as the "status" request parameter,
     * forms part of the cache key and is compared with message.type in onEventBus. It stays empty
     * until onCreateViewLazy runs.
     */
    private String str_type = "";
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyClick;
    private RecyclerView mRlvFol;
    private SmartRefreshLayout mRefreshFol;
    private LinearLayout mLayTotalEmpty;
    private AdapterPublish adapterPublish;



    /**
     * The adapter is built on this same list object, so the code clears it and fills it again in
     * place and then calls notifyDataSetChanged. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<MyOrderListM.DataBean.ListBean> mlist_data = new ArrayList<>();


    /**
     * Only Type goes into the arguments bundle, under the key "Type" that onCreateViewLazy reads
     * back.
     */
    public static Fg_OrderList getInstance(String Type, String title) {
        Fg_OrderList sf = new Fg_OrderList();
        Bundle b = new Bundle();
        b.putString("Type", Type);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // getArguments() is only filled when the fragment was made by getInstance, so a fragment
        // built any other way fails on this line.
        str_type = getArguments().getString("Type");
        setContentView(R.layout.fg_order_list);
        initView();
        // The first fetch passes true as the last argument to CallServer. Refresh and load-more
        // pass false.
        getData(true);
    }

    private void initView() {
        mRefreshFol = (SmartRefreshLayout) findViewById(R.id.refresh_fol);
        mRlvFol = (RecyclerView) findViewById(R.id.rlv_fol);
        //空
        mLayTotalEmpty = (LinearLayout) findViewById(R.id.lay_total_empty);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmptyClick = (TextView) findViewById(R.id.tv_empty_click);

        LgU.d("" + str_type);

        mRefreshFol.setRefreshHeader(mClassicsHeader);
        mRefreshFol.setRefreshFooter(mClassicsFooter);
        mRefreshFol.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page moves forward before the fetch. If that page fails, onFinally moves it
                // back, so the next load-more asks for the same page again. For example, at page 2
                // a load-more asks for 3, and a failure resets it to 2.
                pageNum++;
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes doWork clear the old rows before it adds the new
                // ones, so a refresh replaces the list instead of adding to it.
                pageNum = 1;
                getData(false);
            }
        });

        linearLayoutManager_lfc = new WrapContentLinearLayoutManager(baseContext);
        mRlvFol.setLayoutManager(linearLayoutManager_lfc);
        mRlvFol.setItemAnimator(new DefaultItemAnimator());
        // AdapterPublish is an inner class, so its row click handlers can call DelOrder,
        // WorkerAllow and the fragment's startActivity directly.
        adapterPublish = new AdapterPublish(baseContext, R.layout.item_publish, mlist_data);
        mRlvFol.setAdapter(adapterPublish);
    }

    //获取列表数据
    private void getData(boolean isload) {
        // The request goes into the shared mRequest_GetData02 field, which WorkerAllow also writes
        // to. Whichever call runs last leaves its request there.
        mRequest_GetData02 = GetData("worker_order/orderList");
        mRequest_GetData02.add("status", str_type);
        mRequest_GetData02.add("pindex", pageNum);
        // The cache key joins the path, the status and the page. For status "3" and page 2 it is
        // "worker_order/orderList32", so each status and page has its own cached reply.
        mRequest_GetData02.setCacheKey("worker_order/orderList" + str_type + pageNum);
        // The network is tried first, and the cached reply for this key is used only when the
        // network request fails.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MyOrderListM>(baseContext, true, MyOrderListM.class) {
            @Override
            public void doWork(MyOrderListM data, String code) {
                // Page 1 replaces the rows and any later page adds to them. For example, with 10
                // rows shown, a page-2 reply of 10 rows leaves 20 rows.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData().getList());
                adapterPublish.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both finish calls run every time, because either a refresh or a load-more may
                // have started this request.
                mRefreshFol.finishRefresh();
                mRefreshFol.finishLoadMore();
                try {
                    // getString throws if the reply has no "msg" key. The catch below then skips
                    // the rest of this block, including the page rollback and the empty-view
                    // update.
                    String str_msg = obj.getString("msg");
                    // An error message is shown only when the request failed. A successful list
                    // load shows no message.
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // When page 1 fails, the old rows are removed, so only the empty view is left
                    // instead of stale orders.
                    if (pageNum == 1 && !isSucceed) {
                        mlist_data.clear();
                    }
                    if (!isSucceed && pageNum > 1) {
                        pageNum--;
                    }
                    // This runs after all list changes, so the empty view follows the final row
                    // count on both success and failure.
                    initEmpty(mlist_data.size() == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);
    }

    //删除订单
    private void DelOrder(String order_num, int order_status) {
        // Uses a local request object rather than the shared field, so a delete does not replace
        // the request held in mRequest_GetData02.
        Request<String> mRequest_GetData02 = GetData("worker_order/delOrder");
        mRequest_GetData02.add("order_num", order_num);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // Instead of reloading this list itself, the method posts EB_UpMyOrderList
                // carrying the order's status, and onEventBus turns that event into a refresh.
                EventBus.getDefault().post(new MessageEvent("EB_UpMyOrderList", 1, "" + order_status));//通知订单列表刷新
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    // Unlike getData, the server's message is shown here on both success and
                    // failure.
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    //确认接单
    private void WorkerAllow(String str_orderno) {
        // Reuses the shared request field and sends only the order number.
        mRequest_GetData02 = GetData("worker_order/confirmOrder");
        mRequest_GetData02.add("order_num", str_orderno);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // autoRefresh runs onRefresh, which sets pageNum back to 1 and fetches again, so
                // the list reloads with the order's new state.
                mRefreshFol.autoRefresh();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * 初始化空
     *
     * @param isEmpty
     */

    public void initEmpty(boolean isEmpty) {
        // The list and the empty layout are always switched together, so exactly one of them is
        // visible after each load.
        if (isEmpty) {
            mRlvFol.setVisibility(View.GONE);
            mLayTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlvFol.setVisibility(View.VISIBLE);
            mLayTotalEmpty.setVisibility(View.GONE);
        }
    }

    //定义内部类
    public class AdapterPublish extends CommonAdapter<MyOrderListM.DataBean.ListBean> {
        public AdapterPublish(Activity baseContext, int item_publish, List<MyOrderListM.DataBean.ListBean> mlist_data) {
            super(baseContext, item_publish, mlist_data);
        }

        /**
         * Binds one order row. Rows are reused as the list scrolls, so every view's text,
         * visibility and click handler is set again on each bind.
         */
        @Override
        protected void convert(ViewHolder holder, MyOrderListM.DataBean.ListBean item, int position) {
            //下单时间
            holder.setText(R.id.tv_ordertime_itemp, item.getCreate_time());
            //服务类型
            holder.setText(R.id.tv_type_itemp, item.getService_type());
            //订单人
            holder.setText(R.id.tv_user_itemp, item.getUser_nick_name());
            //问题描述
            holder.setText(R.id.tv_describe_itemp, item.getQuestion());
            //订单地址
            String str_ads = item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress();
            holder.setText(R.id.tv_ads_itemp, str_ads);
            //服务时间
            holder.setText(R.id.tv_servicetime_itemp, item.getExpect_time());
            //支付状态    已退回状态 order_status==7 显示
            //支付状态 (1未支付,2已付定金,其他已支付)
            TextView tv_paystates = (TextView) holder.getView(R.id.tv_paystate_itemp);
            //  接单   order_status==3 显示
            TextView tv_Receipt = (TextView) holder.getView(R.id.tv_Receipt_itemp);
            //   完成订单   order_status==4 显示
            TextView tv_over = (TextView) holder.getView(R.id.tv_over_itemp);
            //   订单评价   order_status==6 is_worker_comment==1 显示
            TextView tv_pj = (TextView) holder.getView(R.id.tv_pj_itemp);
            //  已评价   order_status==6 is_worker_comment!=1 显示
            TextView tv_pjed = (TextView) holder.getView(R.id.tv_pjed_itemp);
            //   删除订单   order_status==7 显示
            TextView tv_del = (TextView) holder.getView(R.id.tv_del_itemp);

            // The pay-state text has three parts: a label, an amount and the unit. For
            // order_status 7 the label is "已退回" and there is no amount, giving "已退回元". For
            // pay_status 2 the text is "已支付定金" + "30" + "元". For any other paid order the amount
            // comes from getActual_amt.
            String str_states = "";
            String str_01 = "";
            String str_02 = "";
            String str_03 = "";
            if (item.getOrder_status() == 7) {
                str_01 = "已退回";
            } else {
                if (item.getPay_status() == 1) {
                    str_01 = "未支付";
                } else if (item.getPay_status() == 2) {
                    str_01 = "已支付定金";
                } else {
                    str_01 = "已支付";
                }
            }
            // Status 7 and pay_status 1 show no amount. Pay_status 2 always shows the fixed 30
            // rather than a value from the item.
            if (item.getOrder_status() == 7 || item.getPay_status() == 1) {
                str_02 = "";
            } else if (item.getPay_status() == 2) {
                str_02 = "" + 30;
            } else {
                str_02 = "" + item.getActual_amt();
            }
            str_03 = "元";

            String str_sum = str_01 + str_02 + str_03;
            // Spans are placed by character offsets into str_sum. For "已支付定金30元", the label covers
            // 0 to 5, the amount covers 5 to 7 and the unit covers 7 to 8. When the amount is
            // empty, the middle span starts and ends at the same offset.
            SpannableStringBuilder spannable = new SpannableStringBuilder(str_sum);
            //给前景设置颜色
            spannable.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.base_text)),
                    0, str_01.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置文字大小
            spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, str_01.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the amount uses the base_org colour. The label and the unit use base_text, and
            // all three parts are set to 12 dp.
            spannable.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.base_org)),
                    str_01.length(), (str_01 + str_02).length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置文字大小
            spannable.setSpan(new AbsoluteSizeSpan(12, true), str_01.length(), (str_01 + str_02).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            //给前景设置颜色
            spannable.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.base_text)),
                    (str_01 + str_02).length(), str_sum.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置文字大小
            spannable.setSpan(new AbsoluteSizeSpan(12, true), (str_01 + str_02).length(), str_sum.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_paystates.setText(spannable);

            // Each case sets the visibility of all five action views, because a reused row would
            // otherwise keep buttons from the order it showed before. Unknown statuses hide all
            // five and show no status text.
            switch (item.getOrder_status()) {
                case 3: //   接单   order_status==3 显示
                    tv_Receipt.setVisibility(View.VISIBLE);
                    tv_over.setVisibility(View.GONE);
                    tv_pj.setVisibility(View.GONE);
                    tv_pjed.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    str_states = "待确认";
                    break;
                case 4: //   完成订单   order_status==4 显示
                    tv_Receipt.setVisibility(View.GONE);
                    tv_over.setVisibility(View.VISIBLE);
                    tv_pj.setVisibility(View.GONE);
                    tv_pjed.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    str_states = "待服务";
                    break;
                case 5: //   完成待确认   order_status==5 显示
                    tv_Receipt.setVisibility(View.GONE);
                    tv_over.setVisibility(View.GONE);
                    tv_pj.setVisibility(View.GONE);
                    tv_pjed.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    str_states = "完成待确认";
                    break;
                case 6: //   订单评价   order_status==6 is_worker_comment==1 显示
                    tv_Receipt.setVisibility(View.GONE);
                    tv_over.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    // When is_worker_comment is 1, the rate button is shown. Any other value shows
                    // the already-rated label instead.
                    if (item.getIs_worker_comment() == 1) {
                        tv_pj.setVisibility(View.VISIBLE);
                        tv_pjed.setVisibility(View.GONE);
                    } else {
                        tv_pj.setVisibility(View.GONE);
                        tv_pjed.setVisibility(View.VISIBLE);
                    }
                    str_states = "已完成";
                    break;
                case 7: //   删除订单   order_status==7 显示
                    tv_Receipt.setVisibility(View.GONE);
                    tv_over.setVisibility(View.GONE);
                    tv_pj.setVisibility(View.GONE);
                    tv_pjed.setVisibility(View.GONE);
                    tv_del.setVisibility(View.VISIBLE);
                    str_states = "已取消";
                    break;
                default:
                    str_states = "";
                    tv_Receipt.setVisibility(View.GONE);
                    tv_over.setVisibility(View.GONE);
                    tv_pj.setVisibility(View.GONE);
                    tv_pjed.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    break;
            }
            holder.setText(R.id.tv_state_itemp, str_states);
            // Click handlers are set again on every bind so that each one refers to the order now
            // shown in this row, not an order from an earlier bind.
            tv_pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, OrderPJ_A.class);
                    // JumpType 1 and the order number are the extras OrderPJ_A receives from this
                    // list.
                    intent.putExtra("JumpType", 1);
                    intent.putExtra("OrderNo", item.getOrder_num());
                    baseContext.startActivity(intent);
                }
            });
            tv_Receipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button only closes the dialog. The second button sends the accept
                    // request and then closes it.
                    final NormalDialog dialog = new NormalDialog(baseContext)
                            .content("是否确定接单？");

                    dialog.style(1)
                            .widthScale(0.8f)
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
                            .btnText("忽略", "确定")
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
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
                                    WorkerAllow(item.getOrder_num());
                                    dialog.dismiss();
                                }
                            });
                }
            });


            //   完成订单   order_status==4
            tv_over.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing a status-4 order opens AddPhotoA with the order number, and this
                    // activity is started through the fragment rather than the activity context.
                    Intent intent = new Intent(baseContext, AddPhotoA.class);
                    intent.putExtra("OrderNo", item.getOrder_num());
                    Fg_OrderList.this.startActivity(intent);
                }
            });

            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same dialog setup as the accept dialog. Only the second button calls
                    // DelOrder.
                    final NormalDialog dialog = new NormalDialog(baseContext)
                            .content("是否确定删除？");

                    dialog.style(1)
                            .widthScale(0.8f)
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
                            .btnText("忽略", "确定")
                            .showAnim(DialogIn)
                            .dismissAnim(DialogOut)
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
                                    // The order's status is passed along so that the event
                                    // DelOrder posts carries it.
                                    DelOrder(item.getOrder_num(), item.getOrder_status());
                                    dialog.dismiss();
                                }
                            });
                }
            });
            //点击拨打电话
            holder.getView(R.id.lay_call_itemp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LUtils.Call receives a prompt and the customer's phone number from the item.
                    LUtils.Call(baseContext, "是否联系发布人", item.getUser_mobile());
                }
            });

            //订单详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, OrderDetail_A.class);
                    intent.putExtra("OrderNo", item.getOrder_num());
                    if (intent != null) {
                        baseContext.startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String str_name = message.name;
        LgU.d("收到 回调消息" + str_name);
        // The type is joined with "" so it can be compared with the status string whatever its own
        // type is. For example, when str_type is "7", an EB_UpMyOrderList event of type 7 always
        // reloads this list. An event of type 3, or any other event, reloads it only while this
        // fragment is not hidden.
        if (str_name.equals("EB_UpMyOrderList") && ("" + message.type).equals(str_type)) {
            mRefreshFol.autoRefresh();
        } else {
            if (!isHidden()) {
                mRefreshFol.autoRefresh();
            }
        }
    }

}
