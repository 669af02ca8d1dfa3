/*
 * Binds each monthly total to a row of item_order_home_list_layout, showing the month and its sum.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.OrderMonthBean;

import java.util.List;

public class OrderMouthListAdapter extends BaseQuickAdapter<OrderMonthBean, BaseViewHolder> {
    private Context context;
    boolean isSearch;

    public OrderMouthListAdapter(Context context, List<OrderMonthBean> list) {
        super(R.layout.item_order_home_list_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMonthBean item) {
        // A null or empty sum shows "0"; any other is parsed and shown with two decimals, so
        // "12.5" shows 12.50 and "7" shows 7.00, while a non-numeric sum throws
        // NumberFormatException.
        helper.setText(R.id.sum_tv, TextUtils.isEmpty(item.getSum())?"0":String.format("%.2f",Double.parseDouble(item.getSum())));
        helper.setText(R.id.time_tv, item.getMonth());
    }
}
