/*
 * Declares the server endpoints as Retrofit calls. Each one posts caller-built multipart parts to
 * a path relative to BASE_URL and yields an RxJava Observable of the HttpResult envelope.
 * HttpMethods unwraps that envelope with HttpResultFunc before the payload reaches an observer,
 * and no request is sent until the Observable is subscribed.
 */
package com.evdebex.shengquan.shengquanbusiness.net;

import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.OrderMonthBean;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    //登陆
    @Multipart
    @POST("Merchant/login")
    Observable<HttpResult<Login>> login(@Part List<MultipartBody.Part> paramsList);

    //同意使用条约
    @Multipart
    @POST("Merchant/agreeText")
    Observable<HttpResult<String>> agreeText(@Part List<MultipartBody.Part> paramsList);

    //判断是否设置二维码
    @Multipart
    @POST("Merchant/is_qrCode")
    Observable<HttpResult<String>> is_qrCode(@Part List<MultipartBody.Part> paramsList);

    //提交二维码
    @Multipart
    @POST("Merchant/qrCodePay")
    Observable<HttpResult<String>> qrCodePay(@Part List<MultipartBody.Part> paramsList);

    /**
     * Returns monthly totals, the row type shown by OrderMouthListAdapter.
     */
    @Multipart
    @POST("Merchant/getMerchantBill")
    Observable<HttpResult<List<OrderMonthBean>>> getMerchantBill(@Part List<MultipartBody.Part> paramsList);

    /**
     * Returns order records of the type that both order list adapters render.
     */
    @Multipart
    @POST("Merchant/billDetail")
    Observable<HttpResult<List<orderDetailItem>>> billDetail(@Part List<MultipartBody.Part> paramsList);

    @Multipart
    @POST("Merchant/filtrateOrder")
    Observable<HttpResult<List<orderDetailItem>>> filtrateOrder(@Part List<MultipartBody.Part> paramsList);


    /**
     * The payload is a raw List, so Gson fills it with its default types, such as maps, strings
     * and doubles, rather than a model class.
     */
    @Multipart
    @POST("common/shop_version")
    Observable<HttpResult<List>> version(@Part List<MultipartBody.Part> paramsList);

    /**
     * An Object payload is likewise left as Gson's generic maps or primitives.
     */
    @Multipart
    @POST("common/get_config")
    Observable<HttpResult<Object>> get_config(@Part List<MultipartBody.Part> paramsList);

    @Multipart
    @POST("User/userFeedback")
    Observable<HttpResult<Object>> userFeedback(@Part List<MultipartBody.Part> paramsList);


}
