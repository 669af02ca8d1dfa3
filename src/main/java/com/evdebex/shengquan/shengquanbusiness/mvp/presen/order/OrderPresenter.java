/*
 * Sends three order-related requests through the shared HttpMethods instance and relays each
 * outcome to a single OrderContract.View. All three use the same observer shape. A result list is
 * wrapped in a Message with what 0 and passed to success, an error is shown to the user and then
 * faild is called, and completion calls finishLoad. Because what is always 0, the view cannot tell
 * from the message which request answered, so it has to track that itself.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.order;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.mvp.model.OrderMonthBean;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.orderDetailItem;
import com.evdebex.shengquan.shengquanbusiness.net.HttpMethods;
import com.evdebex.shengquan.shengquanbusiness.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class OrderPresenter implements OrderContract.Presenter {

    OrderContract.View mView;

    public OrderPresenter(OrderContract.View mView){
        this.mView=mView;
        // Hands this presenter to the view right away, so the view can start requests once the
        // constructor returns.
        mView.setPresenter(this);
    }

    /**
     * 获取月账单
     */
    @Override
    public void getMerchantBill(ArrayList<MultipartBody.Part> parts) {
        // Delivers a List of OrderMonthBean, the monthly bill rows.
        HttpMethods.getInstance().getMerchantBill(parts, new Observer<List<OrderMonthBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<OrderMonthBean> o) {
                Message msg=new Message();
                msg.obj=o;
                msg.what=0;
                mView.success(msg);
            }

            @Override
            public void onError(Throwable e) {
                Utils.showErrorMessage(e);
                mView.faild();
            }

            @Override
            public void onComplete() {
                // Runs after onNext; under RxJava an observer gets either onComplete or onError,
                // so a failed request reaches faild but not finishLoad.
                mView.finishLoad();

            }
        });
    }

    @Override
    public void billDetail(ArrayList<MultipartBody.Part> parts) {
        // billDetail and filtrateOrder both deliver a List of orderDetailItem, so a view using
        // both gets the same obj type from either request.
        HttpMethods.getInstance().billDetail(parts, new Observer<List<orderDetailItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<orderDetailItem> o) {
                Message msg=new Message();
                msg.obj=o;
                msg.what=0;
                mView.success(msg);
            }

            @Override
            public void onError(Throwable e) {
                Utils.showErrorMessage(e);
                mView.faild();
            }

            @Override
            public void onComplete() {
                mView.finishLoad();

            }
        });
    }

    @Override
    public void filtrateOrder(ArrayList<MultipartBody.Part> parts) {
        HttpMethods.getInstance().filtrateOrder(parts, new Observer<List<orderDetailItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<orderDetailItem> o) {
                Message msg=new Message();
                msg.obj=o;
                msg.what=0;
                mView.success(msg);
            }

            @Override
            public void onError(Throwable e) {
                Utils.showErrorMessage(e);
                mView.faild();
            }

            @Override
            public void onComplete() {
                mView.finishLoad();

            }
        });
    }
}
