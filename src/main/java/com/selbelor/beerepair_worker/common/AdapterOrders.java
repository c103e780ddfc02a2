/*
 * Binds `CommonOrderDataM` orders into list rows for the order hall and platform-dispatch lists.
 * Each row shows the service type, a status label, the order time, the publisher, the problem, the
 * full address and the expected service time. The status label is looked up in `Params.OrderDes`.
 * Tapping a row opens `OrderDetail_A` with the order number only.
 */
package com.selbelor.beerepair_worker.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.model.CommonOrderDataM;
import com.selbelor.beerepair_worker.share.Params;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 订单大厅、平台派单的订单列表，点击进入订单详情
 */
public class AdapterOrders extends CommonAdapter<CommonOrderDataM> {

    private Activity baseContext;

    /**
     * @param type 列表类型（订单大厅、平台派单都传 1）
     */
    public AdapterOrders(Activity context, int layoutId, List<CommonOrderDataM> datas, int type) {
        super(context, layoutId, datas);
        this.baseContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final CommonOrderDataM item, int position) {
        //服务类型
        holder.setText(R.id.tv_type_itemp, item.getService_type());
        //订单状态：报价阶段按本人的报价状态显示（同订单详情）
        int orderState = item.getOrder_status() <= 2 ? item.getPrice_status() + 1 : item.getOrder_status();
        String str_state = Params.OrderDes.get(orderState);
        // A key that is missing from `Params.OrderDes` shows an empty status rather than "null".
        holder.setText(R.id.tv_state_itemp, str_state == null ? "" : str_state);
        //下单时间
        holder.setText(R.id.tv_ordertime_itemp, "下单时间：" + item.getCreate_time());
        //订单人
        holder.setText(R.id.tv_user_itemp, "发布人：" + item.getUser_nick_name());
        //问题描述
        holder.setText(R.id.tv_describe_itemp, "问题描述：" + item.getQuestion());
        //订单地址
        holder.setText(R.id.tv_ads_itemp, "服务地址：" + item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
        //服务时间
        holder.setText(R.id.tv_servicetime_itemp, "服务时间：" + item.getExpect_time());

        //订单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseContext, OrderDetail_A.class);
                // Only the order number is passed, so the detail screen has to load everything
                // else itself.
                intent.putExtra("OrderNo", item.getOrder_num());
                baseContext.startActivity(intent);
            }
        });
    }
}
