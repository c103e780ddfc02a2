/*
 * Shows one type of worker message as a paged list, loaded from "worker/myMessage" into a
 * RecyclerView with pull-to-refresh and load-more. onCreateViewLazy reads the type from the
 * arguments, builds the views and requests the first page. Each response changes mlist_data in
 * place, and the adapter renders that same list. Tapping a row opens an order or a web page and
 * posts an EventBus event that this fragment handles to mark the row as read. Long-pressing a type
 * "1" row asks for confirmation, deletes the message, then refreshes the list. Every request
 * reuses the single mRequest_GetData02 field.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyMessage.child;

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

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.base.LazyBaseFragment;
import com.selbelor.beerepair_worker.model.MsgDetailM;
import com.selbelor.beerepair_worker.model.MsgListM;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Fg_Messageg extends LazyBaseFragment {

    /**
     * Sent as msg_type, forms part of the cache key, and decides whether long-press deletion is
     * offered; the value from the arguments replaces the "1" default.
     */
    private String str_type = "1";

    /**
     * Only param1 is stored, under "Type", which onCreateViewLazy reads back; the fragment should
     * be created here so that getArguments() is not null at that point.
     */
    public static Fg_Messageg newInstance(String param1, String param2) {
        Fg_Messageg fragment = new Fg_Messageg();
        Bundle args = new Bundle();
        args.putString("Type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The type must be read before initView and getData, because the request parameters and
        // the adapter's long-click rule both use it.
        str_type = getArguments().getString("Type");
        LgU.d("onCreateViewLazy" + str_type);
        setContentView(R.layout.fg_msg);

        initView();
        // The first load passes true as the last argument to CallServer.add, while refresh and
        // load-more pass false.
        getData(true);
    }

    private SmartRefreshLayout mRefreshFgm;
    private RecyclerView mRlvFgm;
    private LinearLayout mLayTotalEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyClick;

    private void initView() {
        mRefreshFgm = (SmartRefreshLayout) findViewById(R.id.refresh_fgm);
        mRlvFgm = (RecyclerView) findViewById(R.id.rlv_fgm);


        mLayTotalEmpty = (LinearLayout) findViewById(R.id.lay_total_empty);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmptyClick = (TextView) findViewById(R.id.tv_empty_click);


        mRefreshFgm.setRefreshHeader(mClassicsHeader);
        mRefreshFgm.setRefreshFooter(mClassicsFooter);

        // Load-more moves pageNum forward and refresh resets it to 1, so doWork clears the list
        // before adding rows. For example, after pages 1 to 3 have loaded, a refresh sets pageNum
        // to 1 and the list is rebuilt from page 1 alone.
        mRefreshFgm.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
        mRlvFgm.setLayoutManager(linearLayoutManager_lfc);
        mRlvFgm.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same mlist_data instance, so the list must only be changed in
        // place with clear and addAll; assigning a new list would leave the adapter showing the
        // old one.
        adapterMsg = new AdapterMsg(baseContext, R.layout.item_msg, mlist_data);
        mRlvFgm.setAdapter(adapterMsg);

        // The empty placeholder's image and text are set once here; initEmpty only switches
        // visibility between it and the list.
        mImgEmpty.setImageResource(R.mipmap.ico_mfxx_65);
        mTvEmpty.setText("暂时还没有消息");

    }

    private AdapterMsg adapterMsg;

    private void getData(boolean isload) {
        mRequest_GetData02 = GetData("worker/myMessage");
        mRequest_GetData02.add("pindex", pageNum);
        mRequest_GetData02.add("msg_type", str_type);
        // The cache key joins the page number and the type, so page 2 of type "1" becomes
        // "worker/myMessage21". With this cache mode the network is tried first and the cached
        // copy is read if that fails.
        mRequest_GetData02.setCacheKey("worker/myMessage" + pageNum + str_type);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MsgListM>(baseContext, true, MsgListM.class) {
            @Override
            public void doWork(MsgListM data, String code) {
                // pageNum is read when the response arrives: page 1 replaces the rows and any
                // later page appends to them.
                if (pageNum == 1) {
                    mlist_data.clear();
                }
                mlist_data.addAll(data.getData().getList());
                adapterMsg.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Both finish calls run, so whichever gesture started the request, refresh or
                // load-more, has its indicator stopped.
                mRefreshFgm.finishRefresh();
                mRefreshFgm.finishLoadMore();
                try {
                    // If the response has no "msg" key, getString throws and the catch skips the
                    // rest of this block, including initEmpty.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // A failed first page clears the list so that the empty placeholder appears; a
                    // failed later page keeps the rows already shown.
                    if (pageNum == 1 && !isSucceed)// 无网络、网络差都会进这个条件
                        mlist_data.clear();

                    initEmpty(mlist_data.size() == 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, isload);


    }

    /**
     * Shows either the RecyclerView or the empty layout, never both.
     */
    public void initEmpty(boolean isEmpty) {
        if (isEmpty) {
            mRlvFgm.setVisibility(View.GONE);
            mLayTotalEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlvFgm.setVisibility(View.VISIBLE);
            mLayTotalEmpty.setVisibility(View.GONE);
        }
    }


    private List<MsgListM.DataBean.ListBean> mlist_data = new ArrayList<>();

    private class AdapterMsg extends CommonAdapter<MsgListM.DataBean.ListBean> {
        public AdapterMsg(Context context, int layoutId, List<MsgListM.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
        }

        /**
         * The divider is hidden only on the last row, judged against mlist_data's current size.
         */
        @Override
        protected void convert(ViewHolder holder, final MsgListM.DataBean.ListBean poiItem, final int position) {
            LinearLayout tv_line = holder.getView(R.id.line_half_item);
            if (position == mlist_data.size() - 1)
                tv_line.setVisibility(View.GONE);
            else
                tv_line.setVisibility(View.VISIBLE);

            TextView tv_title = holder.getView(R.id.tv_title_itemmsg);
            TextView tv_note = holder.getView(R.id.tv_note_itemmsg);
            TextView tv_time = holder.getView(R.id.tv_time_itemmsg);
            holder.setText(R.id.tv_title_itemmsg, poiItem.getTitle());
            holder.setText(R.id.tv_note_itemmsg, poiItem.getSummary());
            holder.setText(R.id.tv_time_itemmsg, poiItem.getCreate_time());

            // Any is_read above 0 counts as read and turns all three texts to text9; unread rows
            // keep a base_text title and a text6 summary.
            if (poiItem.getIs_read() > 0) {
                tv_title.setTextColor(getResources().getColor(R.color.text9));
                tv_note.setTextColor(getResources().getColor(R.color.text9));
                tv_time.setTextColor(getResources().getColor(R.color.text9));
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.base_text));
                tv_note.setTextColor(getResources().getColor(R.color.text6));
                tv_time.setTextColor(getResources().getColor(R.color.text9));
            }

            // Returns true only for type "1", which consumes the long press; for other types
            // nothing is shown and the event is not consumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 只有类型 "1" 的消息可以删除
                    if (TextUtils.equals(str_type, "1")) {
                        final NormalDialog dialog = new NormalDialog(baseContext).content("是否确定删除该消息？");
                        dialog.style(NormalDialog.STYLE_TWO).widthScale(0.8f)
                                .showAnim(DialogIn)
                                .dismissAnim(DialogOut)
                                .btnText("忽略", "确定")
                                .showAnim(DialogIn)
                                .dismissAnim(DialogOut)
                                .show();
                        // The left button only closes the dialog; the right one deletes this row's
                        // message id and then closes it.
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {//左边
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {//右边
                                    @Override
                                    public void onBtnClick() {
                                        DelMsg(poiItem.getId());
                                        dialog.dismiss();
                                    }
                                });
                    }
                    return TextUtils.equals(str_type, "1");
                }
            });


            // If the row has an order number, it opens OrderDetail_A with OrderNo and also sends a
            // detail request for the message. Otherwise it opens BaseWeb_A with WebType 100 and
            // the message id as Web_ID.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (!TextUtils.isEmpty(poiItem.getOrder_num())) {
                        intent = new Intent(baseContext, OrderDetail_A.class);
                        intent.putExtra("OrderNo", poiItem.getOrder_num());
                        getMsgDetail(poiItem.getId() + "");
                    } else {
                        intent = new Intent(baseContext, BaseWeb_A.class);
                        intent.putExtra("WebType", 100);
                        intent.putExtra("Web_ID", poiItem.getId() + "");
                    }
                    // Posted before the activity starts; this fragment's onEventBus receives it
                    // and greys out the tapped row.
                    EventBus.getDefault().post(new MessageEvent("EB_UpMsgList", poiItem.getId() + ""));
                    startActivity(intent);
                }
            });

        }


    }

    /**
     * Sets mRequest_GetData02 to the delete request. On success, autoRefresh runs onRefresh, which
     * resets pageNum to 1 and reloads. Any non-empty "msg" is shown as a toast whether or not the
     * delete succeeded.
     */
    private void DelMsg(int id) {
        mRequest_GetData02 = GetData("user_common/delMessage");
        mRequest_GetData02.add("msg_id", id);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                mRefreshFgm.autoRefresh();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Events without a name are ignored; only "EB_UpMsgList" is handled here.
        String strname = message.name;
        if (TextUtils.isEmpty(strname)) return;
        if (strname.equals("EB_UpMsgList")) {
            // 刷新列表中的数据
            String str_readid = message.password01;
            for (int i = 0; i < mlist_data.size(); i++) {
                // The id from password01 is compared as a string with each row's id. The first
                // match gets is_read 100, which convert shows as read.
                if (!TextUtils.isEmpty(str_readid) && TextUtils.equals(str_readid, mlist_data.get(i).getId() + "")) {
                    mlist_data.get(i).setIs_read(100);
                    break;
                }
            }

            // Redraws the whole list even when no row matched, for example when the id belongs to
            // another message type's list.
            adapterMsg.notifyDataSetChanged();
        }

    }

    /**
     * Fetches the detail of message web_id with a per-id cache key and network-first mode. The
     * callbacks only read "msg" from the response and leave the list unchanged.
     */
    private void getMsgDetail(String web_id) {
        mRequest_GetData02 = GetData("user_home/messageDetail");
        mRequest_GetData02.add("message_id", web_id);
        mRequest_GetData02.setCacheKey("user_home/messageDetail" + web_id);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MsgDetailM>(baseContext, true, MsgDetailM.class) {
            @Override
            public void doWork(MsgDetailM data, String code) {

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    obj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, false);

    }


}
