/*
 * Forwards a login request to the shared HttpMethods instance and turns its reactive callbacks
 * into view calls. A result becomes a Message passed to success, an error is shown and then
 * reported through faild, and completion calls finishLoad.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.presen.login;

import android.os.Message;

import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.net.HttpMethods;
import com.evdebex.shengquan.shengquanbusiness.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class LoginPresenter implements LoginContract.Presenter {

    LoginContract.View mView;

    public LoginPresenter(LoginContract.View mView){
        this.mView=mView;
        // Registers itself with the view, so the view's mPresenter is set as soon as this
        // constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void fastLoin(ArrayList<MultipartBody.Part> parts) {
        HttpMethods.getInstance().login(parts, new Observer<Login>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Login o) {
                // what is always 0 here; the view reads the Login from obj.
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
