/*
 * Shows the feedback form and submits its text. initViews inflates the layout, binds the views and
 * creates a FeekBackPresenter with this view; mPresenter is assigned only in setPresenter. Tapping
 * submit checks that the text is non-empty, shows the loading indicator and sends the token and
 * content as multipart parts. success shows a toast, hides loading and closes the screen, while
 * faild only hides loading.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.$Gson$Preconditions;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.FeekBackContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.FeekBackPresenter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.Utils;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class FeedbackActivity extends BaseActivity<FeekBackContract.Presenter> implements FeekBackContract.View{

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.content_edt)
    EditText content_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        new FeekBackPresenter(this);
        title_tv.setText("意见反馈");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }

    @Override
    public void setPresenter(FeekBackContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on null, so a missing presenter fails here
        // instead of at the first submit.
        mPresenter=$Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void success(Message message) {
        Utils.showShortToast("提交成功");
        hiddenLoadding();
        finish();
    }

    @Override
    public void faild() {
        hiddenLoadding();
    }

    /**
     * Nothing is done on completion; loading is already hidden in success or faild.
     */
    @Override
    public void finishLoad() {

    }

    @Override
    @OnClick({R.id.title_back_iv,R.id.commit_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.commit_tv:
                // Only an empty string is rejected; whitespace-only text passes and is sent as is.
                if (TextUtils.isEmpty(content_edt.getText().toString())){
                    Toast.makeText(this,"意见不能为空哦！",Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadding();
                ArrayList<MultipartBody.Part> parts = new ArrayList<>();
                // The token is read from the application object, where LoginActivity stores it;
                // access-token and content are the form field names the request carries.
                parts.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
                parts.add(MultipartBodyUtil.toRequestBodyOfText("content", content_edt.getText().toString()));
                mPresenter.userFeedback(parts);
                break;

        }
    }
}
