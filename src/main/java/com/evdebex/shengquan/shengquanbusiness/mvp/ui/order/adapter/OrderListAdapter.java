/*
 * Renders each order record into one row of item_order_list_layout: the list library calls convert
 * for every visible position, and convert fills the order number, deduction time, elder's name and
 * mobile, amount, card number and description. Refund records (trans_type 2) also show a refund
 * reason and operator, and all other records hide those two views.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<orderDetailItem, BaseViewHolder> {
    private Context context;
    boolean isSearch;

    public OrderListAdapter(Context context, List<orderDetailItem> list) {
        super(R.layout.item_order_list_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, orderDetailItem item) {
        helper.setText(R.id.order_sn_tv,"订单编号："+item.getOrder_sn());
        // pay_time is in seconds, so multiplying by 1000L gives epoch milliseconds (90 becomes
        // 90000); the L keeps the product a long even if pay_time is an int.
        helper.setText(R.id.pay_time_tv,"扣款时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getPay_time()*1000L));
        helper.setText(R.id.name_tv,"老人信息："+item.getUsername()+"  "+item.getMobile());
        helper.setText(R.id.price_tv,item.getActual_money());
        helper.setText(R.id.car_info_tv,"一卡通号："+item.getCard_no());
        if (item.getTrans_type()==2){
            helper.setText(R.id.payment_type_name_tv,"说明：【退单】"+item.getPayment_type_name());
            // Rows are recycled, so the else branch must hide these views again; without that, a
            // normal order could keep a previous refund row's reason and operator.
            helper.setVisible(R.id.back_reason_tv,true);
            helper.setText(R.id.back_reason_tv,"退单理由："+item.getBack_reason());
            helper.setVisible(R.id.admin_name_tv,true);
            helper.setText(R.id.admin_name_tv,"操作员："+item.getAdmin_name());
        }else {
            helper.setText(R.id.payment_type_name_tv,"说明："+item.getPayment_type_name());
            helper.setVisible(R.id.back_reason_tv,false);
            helper.setVisible(R.id.admin_name_tv,false);
        }
    }
}
