/*
 * Lets the user enter a payment amount for a scanned code and submits it through HomePresenter.
 * The code text arrives in the result_string extra, the amount field accepts at most two decimal
 * places, and tapping commit sends token, code and amount as multipart parts. When the presenter
 * reports success with what 0, the screen opens WaitUserPayMonyActivity with the same amount and
 * closes itself; a failure only hides the loading indicator.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.HomeContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.HomePresenter;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ConfirmOrderMoneyActivity extends BaseActivity<HomeContract.Presenter> implements HomeContract.View {
    @BindView(R.id.price_edt)
    EditText price_edt;
    /**
     * Scanned code content from the launching intent, sent unchanged as qr_content; it is null
     * when the extra is absent.
     */
    private String codeInfo;

    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_confirm_order_money);
        ButterKnife.bind(this);
        // The new presenter is not kept in a local; mPresenter is filled only when setPresenter is
        // called, and commit depends on it.
        new HomePresenter(this);
        codeInfo = getIntent().getStringExtra("result_string");
        price_edt.setTextSize(14);
        price_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        price_edt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing a dot into an empty field is replaced with 0., so the amount never starts
                // with a bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // The counted length includes the dot, so 12.5 gives 2 and input is still
                // accepted, while 12.50 gives 3 and every further insertion is dropped by
                // returning an empty string.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength >= 3) {
                        return "";
                    }
                }
                // Returning null keeps the inserted text as typed.
                return null;
            }
        }});
        price_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Small text for an empty field, large text once any character is present.
                if (s.length() > 0) {
                    price_edt.setTextSize(30);
                } else {
                    price_edt.setTextSize(14);
                }
            }
        });
        price_edt.setFocusable(true);
        showKeyWord();
    }

    @OnClick({R.id.title_back_iv, R.id.commit_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                closeKeyWord();
                finish();
                break;
            case R.id.commit_tv:
                // Empty input or a value equal to zero, such as 0. or 0.00, is rejected with a
                // toast before any request is made.
                if (TextUtils.isEmpty(price_edt.getText().toString()) || (Double.parseDouble(price_edt.getText().toString()) == 0)) {
                    ToastUtils.showMsg("请输入价格");
                    return;
                }
                // The loading indicator shown here is hidden again in success or faild.
                showLoadding();
                ArrayList<MultipartBody.Part> list = new ArrayList<>();
                list.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
                list.add(MultipartBodyUtil.toRequestBodyOfText("qr_content", codeInfo));
                list.add(MultipartBodyUtil.toRequestBodyOfText("money", price_edt.getText().toString()));
                mPresenter.qrCodePay(list);
                closeKeyWord();
                break;
        }

    }

    @Override
    public void setPresenter(HomeContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void success(Message msg) {
        hiddenLoadding();
        switch (msg.what) {
            case 0:
                // Reads the amount from the field again and passes it as the money extra to the
                // waiting screen.
                startActivity(new Intent(ConfirmOrderMoneyActivity.this, WaitUserPayMonyActivity.class).putExtra("money", price_edt.getText().toString()));
                finish();
                break;
        }
    }

    @Override
    public void faild() {
        hiddenLoadding();
    }

    @Override
    public void finishLoad() {

    }
}
