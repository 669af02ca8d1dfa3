/*
 * Shows a three-second splash, then sends the user either to the login screen or, through an
 * automatic login with saved credentials, to the main screen. On first run a consent dialog opens
 * when the animation starts: declining exits the process and accepting records the choice and
 * calls jump. On later runs, onAnimationEnd calls jump. jump initialises the application and, when
 * a saved Login exists, sends its account and stored password to the presenter. success then logs
 * in to the chat server, and startActivity picks the next screen from type.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.login.LoginContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.login.LoginPresenter;
import com.evdebex.shengquan.shengquanbusiness.utils.ConfirmDialog;
import com.evdebex.shengquan.shengquanbusiness.utils.FirstUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.SPUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class SplashActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View{
    /**
     * Cleared when the consent dialog opens, so onAnimationEnd does not call jump a second time
     * after the user accepts.
     */
    private boolean first=true;
    private ConfirmDialog confirmDialog;
    private LinearLayout splash_main_ll;
    private Login mLogin;
    /**
     * Next screen for startActivity: 0 is LoginActivity and 1 is MainActivity.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoginPresenter(this);
        // Saved login from an earlier session; null sends jump straight to the login screen.
        mLogin = (Login) SharepUtils.getObject(this,"LOGIN_INFO");
        // A launcher start while this task already has other activities finishes here, so the
        // running task comes forward instead of the splash starting over.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置Activity全屏
        setContentView(R.layout.activity_splash);

        splash_main_ll = findViewById(R.id.splash_main_ll);

        // 动画效果
        ScaleAnimation sa = new ScaleAnimation(1f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        sa.setFillAfter(true);
        sa.setDuration(3000);

        sa.setAnimationListener(new Animation.AnimationListener() {// 动画监听器

            @Override
            public void onAnimationStart(Animation arg0) {
                if(FirstUtils.isFirst(SplashActivity.this)){
                    first=false;
                    confirmDialog.showDialog(SplashActivity.this, "用户协议和隐私政策", "", "不同意", "同意", new ConfirmDialog.OnLeftListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            // Declining ends the whole process.
                            System.exit(0);
                        }
                    }, new ConfirmDialog.OnRightListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            // Stores consent, so later launches skip the dialog and go through
                            // onAnimationEnd.
                            FirstUtils.putBoolean(SplashActivity.this,"isFirst",false);
                            jump();
                        }
                    }, Gravity.CENTER,false,true);
                }
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                // Returning users only; on first run the accept button has already called jump and
                // first is false.
                if(!FirstUtils.isFirst(SplashActivity.this)){
                    if(first){
                        jump();

                    }
                }
            }
        });
        splash_main_ll.startAnimation(sa);
    }
    private void jump() {
        // Runs before either branch, so initialisation happens whether or not an automatic login
        // follows.
        BaseApplication.getInstance().initialization();
        if(mLogin==null){
            type = 0;
            startActivity();
        }else {
            // Defaults to an empty string when no password was stored.
            String password = (String) SPUtils.get(SplashActivity.this,"PASSWORD","");
            // Set ahead of the result; faild and a chat login error turn it back to 0.
            type = 1;
            ArrayList<MultipartBody.Part> params = new ArrayList<>();
            params.add(MultipartBodyUtil.toRequestBodyOfText("mobile", mLogin.getAccount()));
            params.add(MultipartBodyUtil.toRequestBodyOfText("password", password));
            mPresenter.fastLoin(params);
        }
    }
    private void loginHX(String username, String password,Login login){
        EMClient.getInstance().login(username,password,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Loads groups and conversations before the main screen opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                // The stored login and the app token are replaced only after the chat login
                // succeeds; on error both keep their old values.
                SharepUtils.putObject(SplashActivity.this,"LOGIN_INFO",login);
                BaseApplication.getInstance().setToken(login.getAccess_token());
                startActivity();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
                type = 0;
                startActivity();
            }
        });
    }

    private void startActivity(){
        // Only 0 and 1 are assigned in this class; any other value opens nothing but still
        // finishes this activity.
        switch (type){
            case 0:
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                break;
            case 1:
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                break;
        }
        // Swaps the default transition for a fade and has to follow startActivity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
    @Override
    protected void initViews() {

    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void success(Message msg) {
        // Only a non-null Login goes on to the chat login.
        Login login = (Login) msg.obj;
        if(login!=null){
            //登录环信并跳转主页
            loginHX(login.getHx_username(),login.getHx_pwd(),login);
        }
    }

    @Override
    public void faild() {
        // A refused or failed automatic login leaves the user to log in by hand.
        type = 0;
        startActivity();
    }

    @Override
    public void finishLoad() {

    }
}
