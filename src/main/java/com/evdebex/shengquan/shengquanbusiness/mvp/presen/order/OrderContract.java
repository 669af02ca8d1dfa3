/*
 * Declares the order screens' contract: a view with success, faild and finishLoad callbacks, and a
 * presenter with three requests that each take prebuilt multipart form parts.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.order;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BasePresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseView;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public interface OrderContract {

    interface View extends BaseView<OrderContract.Presenter> {
        /**
         * Receives the fetched list in message.obj.
         */
        void success(Message message);
        void faild();
        void finishLoad();
    }
    interface Presenter extends BasePresenter {
        void getMerchantBill(ArrayList<MultipartBody.Part> parts);
        void billDetail(ArrayList<MultipartBody.Part> parts);
        void filtrateOrder(ArrayList<MultipartBody.Part> parts);
    }
}
