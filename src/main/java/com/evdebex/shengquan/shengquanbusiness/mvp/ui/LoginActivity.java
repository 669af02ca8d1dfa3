/*
 * Runs the login screen in two stages. A tap on submit validates the phone and password and sends
 * them through LoginPresenter. When the server returns a Login, success keeps it and, if it
 * carries a chat user name, logs into the chat service through EMClient. Only after that second
 * login succeeds are the password, the Login object and the access token stored and MainActivity
 * started. The loading indicator shown on submit is hidden by faild, by the chat callbacks, and
 * when the Login lacks a chat user name.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.login.LoginContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.login.LoginPresenter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.SPUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View{

    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.password_edt)
    EditText password_edt;
    @BindView(R.id.see_password_ck)
    CheckBox see_password_ck;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;

    /**
     * Holds the server's login result between success and the chat login callback, which saves it.
     */
    private Login mLogin;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The presenter constructor calls setPresenter, which fills mPresenter before any click
        // can use it.
        new LoginPresenter(this);
        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the phone field has text.
                if(s.length()>0){
                    delete_iv.setVisibility(View.VISIBLE);
                }else {
                    delete_iv.setVisibility(View.GONE);
                }
            }
        });
        see_password_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password in plain text; unchecked masks it again.
                if(isChecked){
                    password_edt.setTransformationMethod (HideReturnsTransformationMethod.getInstance ());
                }else{
                    password_edt.setTransformationMethod (PasswordTransformationMethod.getInstance ());
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void success(Message message) {
        ToastUtils.showMsg("登录成功");
        // obj holds the Login the presenter received; the cast matches what LoginPresenter puts
        // there.
        mLogin=(Login)message.obj;
        Log.i("",String.valueOf(mLogin));
        if(mLogin!=null) {

            // An empty chat user name stops here with a toast and no chat login.
            if (!TextUtils.isEmpty(mLogin.getHx_username()))
                loginHX(mLogin.getHx_username(),mLogin.getHx_pwd());
            else {
                ToastUtils.showMsg("获取登录信息失败!");
                hiddenLoadding();
            }
        }
    }
    private void loginHX(String name,String pwd){
        EMClient.getInstance ().login (name, pwd, new EMCallBack () {
            @Override
            public void onSuccess() {
                // Loads the stored groups and conversations before the main screen opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d ("main", "登录聊天服务器成功！");
                // Saving happens only after the chat login succeeds, so a failure leaves no saved
                // password, login info or token from this attempt.
                SPUtils.put(LoginActivity.this,"PASSWORD",password_edt.getText().toString());
                SharepUtils.putObject(LoginActivity.this,"LOGIN_INFO",mLogin);
                // Later requests, such as feedback, read this token from the application object.
                BaseApplication.getInstance().setToken(mLogin.getAccess_token());
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                // finish removes the login screen, so pressing back from MainActivity does not
                // return here.
                finish();
                hiddenLoadding();
            }

            @Override
            public void onError(int i, String s) {
                // Chat failure only hides loading; the user stays on this screen and nothing is
                // saved.
                Log.d ("main", "登录聊天服务器失败！");
                hiddenLoadding();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

    @Override
    public void faild() {
        hiddenLoadding();
    }

    @Override
    public void finishLoad() {

    }


    @Override
    @OnClick({R.id.commit_tv,R.id.delete_iv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.commit_tv:
                // Checks run in order: empty phone, empty password, then an exact length of 11.
                // For example, a 10-digit number passes the first two checks and is rejected by
                // the third.
                if (TextUtils.isEmpty(phone_edt.getText().toString())){
                    ToastUtils.showMsg("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password_edt.getText().toString())){
                    ToastUtils.showMsg("请输入密码");
                    return;
                }
                if(phone_edt.getText().toString().length()!=11){
                    Toast.makeText(this,"账号不符合规则",Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadding();
                // mobile and password are the form field names the login request carries.
                ArrayList<MultipartBody.Part> parts=new ArrayList<>();
                parts.add(MultipartBodyUtil.toRequestBodyOfText("mobile",phone_edt.getText().toString()));
                parts.add(MultipartBodyUtil.toRequestBodyOfText("password",password_edt.getText().toString()));

                mPresenter.fastLoin(parts);
                break;
            case R.id.delete_iv:
                // Clearing the text triggers afterTextChanged, which hides this button.
                phone_edt.setText("");
                break;

        }
    }
}
