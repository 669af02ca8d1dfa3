package com.evdebex.shengquan.shengquanbusiness.mvp.model;

import java.io.Serializable;

/**
 * One order of a bill or a filter result. pay_time is in seconds; trans_type 2 is a refund, which
 * also carries back_reason and admin_name. sum is the month's total, sent with billDetail.
 */
public class orderDetailItem implements Serializable {
    private String order_sn;
    private long pay_time;
    private String username;
    private String mobile;
    private String card_no;
    private String actual_money;
    private int trans_type;
    private String payment_type_name;
    private String back_reason;
    private String admin_name;
    private String sum;

    public String getOrder_sn() {
        return order_sn;
    }

    public long getPay_time() {
        return pay_time;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getActual_money() {
        return actual_money;
    }

    public int getTrans_type() {
        return trans_type;
    }

    public String getPayment_type_name() {
        return payment_type_name;
    }

    public String getBack_reason() {
        return back_reason;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public String getSum() {
        return sum;
    }
}
