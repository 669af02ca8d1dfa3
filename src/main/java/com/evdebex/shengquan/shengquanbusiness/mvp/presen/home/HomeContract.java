package com.evdebex.shengquan.shengquanbusiness.mvp.presen.home;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BasePresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseView;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * The what values in success are: 0 for agreeText and qrCodePay, 1 for is_qrCode, and 3 for the
 * version check.
 */
public interface HomeContract {
    interface Presenter extends BasePresenter {
        void agreeText(ArrayList<MultipartBody.Part> list);

        void is_qrCode(ArrayList<MultipartBody.Part> list);

        void qrCodePay(ArrayList<MultipartBody.Part> list);

        void version(ArrayList<MultipartBody.Part> list);
    }
    interface View extends BaseView<Presenter> {
        void success(Message message);

        void faild();

        void finishLoad();

    }
}
