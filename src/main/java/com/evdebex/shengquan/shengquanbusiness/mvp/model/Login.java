/*
 * Serializable holder for the values of a login result: account, admin_id and admin_name, an
 * access token, the is_agree_text int with merchant_text, and the hx_username and hx_pwd pair.
 * Each field has a plain getter and setter with no checks, so unset strings are null and
 * is_agree_text defaults to 0. Being Serializable lets the whole object be stored or passed as an
 * Intent or Bundle extra.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.model;

import java.io.Serializable;

public class Login implements Serializable {
    String account;
    String admin_id;
    String admin_name;
    String access_token;
    int is_agree_text;
    String merchant_text;

    String hx_username;
    String hx_pwd;


    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getIs_agree_text() {
        return is_agree_text;
    }

    public void setIs_agree_text(int is_agree_text) {
        this.is_agree_text = is_agree_text;
    }

    public String getMerchant_text() {
        return merchant_text;
    }

    public void setMerchant_text(String merchant_text) {
        this.merchant_text = merchant_text;
    }

    public String getHx_username() {
        return hx_username;
    }

    public void setHx_username(String hx_username) {
        this.hx_username = hx_username;
    }

    public String getHx_pwd() {
        return hx_pwd;
    }

    public void setHx_pwd(String hx_pwd) {
        this.hx_pwd = hx_pwd;
    }
}
