/*
 * Loads an agreement text from the server and shows it as HTML in a WebView. The is_privacy intent
 * flag picks both the title and the config id sent through CommentPresenter.get_config; the reply
 * comes back in success, where its value field is turned into HTML and loaded. No loading
 * indicator is shown, and a failure changes nothing on screen.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.CommentContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.CommentPresenter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAgreementActivity extends BaseActivity<CommentContract.Presenter> implements CommentContract.View {


    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private Login mLogin;
    /**
     * False unless the launching intent sets the is_privacy extra to true.
     */
    private boolean is_privacy = false;

    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_agreement2);
        ButterKnife.bind(this);
        new CommentPresenter(this);
        is_privacy = getIntent().getBooleanExtra("is_privacy", false);
        // The privacy flag sends config id 31 and any other case sends 15; the id travels to the
        // server as text.
        if (is_privacy) {
            title_tv.setText("隐私协议");
            get_data("31");
        } else {
            title_tv.setText("用户协议");
            get_data("15");
        }

    }

    /**
     * Sends only the config id, with no access token; the reply is handled in success under what
     * 0.
     */
    private void get_data(String config_id) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBodyUtil.toRequestBodyOfText("config_id", config_id));
        mPresenter.get_config(parts);
    }

    @OnClick({R.id.title_back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }

    }

    @Override
    public void success(Message msg) {
        switch (msg.what) {
            case 0:
                String html = null;
                try {
                    // msg.obj is turned back into JSON with Gson so that org.json can read its
                    // value field; if that field is missing the exception is printed and the
                    // WebView keeps whatever it showed.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(msg.obj));
                    String s = jsonObject.getString("value");
                    html = Utils.getHtmlData(s);
                    // With a null base URL, relative links in the HTML have no real page to
                    // resolve against.
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void faild() {

    }

    @Override
    public void finishLoad() {

    }
}
