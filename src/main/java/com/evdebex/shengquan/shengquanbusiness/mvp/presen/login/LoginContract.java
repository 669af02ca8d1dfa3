/*
 * Defines the login screen's view callbacks and its one presenter request; the caller builds the
 * multipart form parts, and results come back through success, faild and finishLoad.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.login;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BasePresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseView;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public interface LoginContract {

    interface View extends BaseView<LoginContract.Presenter> {
        void success(Message message);
        void faild();
        void finishLoad();
    }
    interface Presenter extends BasePresenter {
        /**
         * Takes form parts the caller has already filled in.
         */
        void fastLoin(ArrayList<MultipartBody.Part> parts);
    }
}
