/*
 * Presenter that binds itself to its view on construction and forwards get_config to HttpMethods,
 * wrapping each emitted result in a Message with what = 0 for the view's success. Errors go
 * through Utils.showErrorMessage and then faild; in RxJava onError and onComplete exclude each
 * other, so finishLoad follows only a run without error.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.home;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.net.HttpMethods;
import com.evdebex.shengquan.shengquanbusiness.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class CommentPresenter implements CommentContract.Presenter {

    CommentContract.View mView;

    public CommentPresenter(CommentContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }
    @Override
    public void get_config(ArrayList<MultipartBody.Part> list) {
        HttpMethods.getInstance().get_config(list, new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                Message msg=new Message();
                msg.obj = o;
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
