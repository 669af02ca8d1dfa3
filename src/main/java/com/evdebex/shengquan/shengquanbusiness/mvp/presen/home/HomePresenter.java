/*
 * Presenter for the home view that forwards four requests, agreeText, is_qrCode, qrCodePay and
 * version, to HttpMethods and reports every outcome to the one view. Results reach success as a
 * Message whose what marks the kind, with the string result in obj. Failures go to faild, and
 * finishLoad is called only when a stream completes without error, since RxJava never calls
 * onComplete after onError.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.home;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.net.HttpMethods;
import com.evdebex.shengquan.shengquanbusiness.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * agreeText and qrCodePay both report what = 0, so the view must know from which call it made which
 * one answered.
 */
public class HomePresenter implements HomeContract.Presenter {

    HomeContract.View mView;

    public HomePresenter(HomeContract.View mView) {
        this.mView = mView;
        // The constructor hands itself to the view, so creating the presenter is how the view gets
        // it; the view passed in must not be null.
        mView.setPresenter(this);
    }
    @Override
    public void agreeText(ArrayList<MultipartBody.Part> list) {
        HttpMethods.getInstance().agreeText(list, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String data) {
                Message msg=new Message();
                msg.obj = data;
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
    public void is_qrCode(ArrayList<MultipartBody.Part> list) {
        HttpMethods.getInstance().is_qrCode(list, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String data) {
                Message msg=new Message();
                msg.obj = data;
                msg.what=1;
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
    public void qrCodePay(ArrayList<MultipartBody.Part> list) {
        HttpMethods.getInstance().qrCodePay(list, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String data) {
                Message msg=new Message();
                msg.obj = data;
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
    public void version(ArrayList<MultipartBody.Part> list) {
        HttpMethods.getInstance().version(list, new Observer<List>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Emitted lists are ignored; the version call reaches the view only through its error
            // path or completion.
            @Override
            public void onNext(List list) {

            }

            @Override
            public void onError(Throwable e) {
                // The version result arrives as an error: a throwable whose message is exactly
                // "666" becomes success with what = 3 and an empty string, while any other error,
                // a null message included, goes to faild without Utils.showErrorMessage.
                if ("666".equals(e.getMessage())){
                    Message msg=new Message();
                    msg.obj = "";
                    msg.what=3;
                    mView.success(msg);
                }else{
                    mView.faild();
                }

            }

            @Override
            public void onComplete() {
                // For version this runs only when the stream ends with no error at all, "666"
                // included.
                mView.finishLoad();
            }
        });
    }
}
