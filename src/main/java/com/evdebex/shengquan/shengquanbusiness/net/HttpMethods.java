/*
 * Exposes one method per server endpoint on a lazily created shared instance. Each method issues
 * the ApiInterface call, maps the envelope through HttpResultFunc and passes it to toSubscribe.
 * The request therefore starts immediately, and the observer receives on the main thread either
 * the unwrapped payload or an error whose message is the server's msg.
 */
package com.evdebex.shengquan.shengquanbusiness.net;

import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.OrderMonthBean;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import okhttp3.MultipartBody;

public class HttpMethods extends BaseHttpMethods {

    /**
     * Created on the first getInstance call, when the constructor chain builds the Retrofit client
     * from the BASE_URL current at that moment.
     */
    private static HttpMethods INSTANCE;

    /**
     * Though empty, it implicitly calls super(), which runs initHttpMethods, so constructing it
     * builds the client.
     */
    private HttpMethods() {

    }

    /**
     * Uses double-checked locking: the first check skips the lock once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from building two
     * clients.
     */
    public static HttpMethods getInstance() {
        HttpMethods.setBaseUrl(BASE_URL);
        if (INSTANCE == null) {
            synchronized (HttpMethods.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpMethods();
                }
            }
        }
        return INSTANCE;
    }

    //登录
    public void login(List<MultipartBody.Part> params, Observer<Login> observer) {
        // The Login payload reaches onNext only for errcode "200" with non-null data, and any
        // other envelope reaches onError.
        Observable<Login> observable = apiInterface.login(params).map(new HttpResultFunc<Login>());
        toSubscribe(observable, observer);
    }


    //同意使用条约
    public void agreeText(List<MultipartBody.Part> params, Observer<String> observer) {
        Observable<String> observable = apiInterface.agreeText(params).map(new HttpResultFunc<String>());
        toSubscribe(observable, observer);
    }

    //is_qrCode
    public void is_qrCode(List<MultipartBody.Part> params, Observer<String> observer) {
        Observable<String> observable = apiInterface.is_qrCode(params).map(new HttpResultFunc<String>());
        toSubscribe(observable, observer);
    }

    //qrCodePay
    public void qrCodePay(List<MultipartBody.Part> params, Observer<String> observer) {
        Observable<String> observable = apiInterface.qrCodePay(params).map(new HttpResultFunc<String>());
        toSubscribe(observable, observer);
    }

    //getMerchantBill
    public void getMerchantBill(List<MultipartBody.Part> params, Observer<List<OrderMonthBean>> observer) {
        Observable<List<OrderMonthBean>> observable = apiInterface.getMerchantBill(params).map(new HttpResultFunc<List<OrderMonthBean>>());
        toSubscribe(observable, observer);
    }

    //billDetail
    public void billDetail(List<MultipartBody.Part> params, Observer<List<orderDetailItem>> observer) {
        Observable<List<orderDetailItem>> observable = apiInterface.billDetail(params).map(new HttpResultFunc<List<orderDetailItem>>());
        toSubscribe(observable, observer);
    }

    //filtrateOrder
    public void filtrateOrder(List<MultipartBody.Part> params, Observer<List<orderDetailItem>> observer) {
        Observable<List<orderDetailItem>> observable = apiInterface.filtrateOrder(params).map(new HttpResultFunc<List<orderDetailItem>>());
        toSubscribe(observable, observer);
    }


    public void version(List<MultipartBody.Part> params, Observer<List> observer) {
        // The raw List payload passes through unchanged and holds Gson's default element types.
        Observable<List> observable = apiInterface.version(params).map(new HttpResultFunc<List>());
        toSubscribe(observable, observer);
    }

    public void get_config(List<MultipartBody.Part> params, Observer<Object> observer) {
        Observable<Object> observable = apiInterface.get_config(params).map(new HttpResultFunc<Object>());
        toSubscribe(observable, observer);
    }

    /**
     * Posts to a User path rather than a Merchant one, through the same client, headers and
     * envelope handling.
     */
    public void userFeedback(List<MultipartBody.Part> params, Observer<Object> observer) {
        Observable<Object> observable = apiInterface.userFeedback(params).map(new HttpResultFunc<Object>());
        toSubscribe(observable, observer);
    }

}
