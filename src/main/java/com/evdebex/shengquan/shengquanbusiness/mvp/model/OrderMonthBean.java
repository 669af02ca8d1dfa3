/*
 * Serializable record holding an int merchant_id plus month, actual_money and sum kept as strings
 * exactly as set, so callers must parse the amounts before doing arithmetic; unset strings stay
 * null.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.model;

import java.io.Serializable;

public class OrderMonthBean implements Serializable {
    private int merchant_id;
    private String month;
    private String actual_money;
    private String sum;


    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getActual_money() {
        return actual_money;
    }

    public void setActual_money(String actual_money) {
        this.actual_money = actual_money;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
