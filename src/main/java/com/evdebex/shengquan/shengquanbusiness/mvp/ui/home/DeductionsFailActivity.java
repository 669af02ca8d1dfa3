/*
 * Shows a deduction failure screen whose message comes from the title extra and whose back icon
 * closes it.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;

public class DeductionsFailActivity extends BaseActivity {
    @BindView(R.id.content_tv)
    TextView content_tv;

    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_deductions_fail);
        ButterKnife.bind(this);
        // An absent or empty title extra leaves content_tv with the text its layout gives it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            content_tv.setText(getIntent().getStringExtra("title"));
        }
    }

    @OnClick({R.id.title_back_iv})
    @Override
    public void onClick(View v) {
        // Only the back icon is bound to this method through the OnClick annotation above, and it
        // simply closes the screen.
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
