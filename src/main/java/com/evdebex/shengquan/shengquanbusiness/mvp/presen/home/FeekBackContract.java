/*
 * Pairs a presenter that sends userFeedback with a list of multipart form parts and a view that
 * receives the result in success, a failure in faild, and completion in finishLoad.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.home;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BasePresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseView;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public interface FeekBackContract {
    interface Presenter extends BasePresenter {
        void userFeedback(ArrayList<MultipartBody.Part> list);
        
    }
    interface View extends BaseView<Presenter> {
        void success(Message message);

        void faild();

        void finishLoad();

    }
}
