/*
 * Renders order records into rows of item_order_screen_list_layout with the same fields as
 * OrderListAdapter but no refund branch. Every row shows the plain description, and no view is
 * hidden or shown per record.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderScreenListAdapter extends BaseQuickAdapter<orderDetailItem, BaseViewHolder> {
    private Context context;
    boolean isSearch;

    public OrderScreenListAdapter(Context context, List<orderDetailItem> list) {
        super(R.layout.item_order_screen_list_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, orderDetailItem item) {
        helper.setText(R.id.order_sn_tv,"订单编号："+item.getOrder_sn());
        // Seconds are scaled by 1000L to milliseconds and then formatted as year-month-day
        // hour:minute in the device's default time zone, so 120 becomes 120000 before formatting.
        helper.setText(R.id.pay_time_tv,"扣款时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getPay_time()*1000L));
        helper.setText(R.id.name_tv,"老人信息："+item.getUsername()+"  "+item.getMobile());
        helper.setText(R.id.price_tv,item.getActual_money());
        helper.setText(R.id.car_info_tv,"一卡通号："+item.getCard_no());
        helper.setText(R.id.payment_type_name_tv,"说明："+item.getPayment_type_name());
    }
}
