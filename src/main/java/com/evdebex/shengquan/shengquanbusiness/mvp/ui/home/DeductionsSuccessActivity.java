/*
 * Shows a deduction success screen that displays the amount passed in the money extra and closes
 * on the back icon.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;

public class DeductionsSuccessActivity extends BaseActivity {
    @BindView(R.id.money_tv)
    TextView money_tv;

    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_deductions_success);
        ButterKnife.bind(this);
        // The extra is inserted as text between a fixed prefix and suffix without any number
        // formatting, so 12.5 stays 12.5 and is not padded to two decimals.
        String money = getIntent().getStringExtra("money");
        money_tv.setText("扣款金额：" + money + "元");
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
    public void setPresenter(Object presenter) {

    }
}
