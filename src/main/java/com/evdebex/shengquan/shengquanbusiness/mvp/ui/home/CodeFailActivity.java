/*
 * Shows a fixed failure screen whose only action is the back icon, which closes the activity; no
 * presenter is used.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;

public class CodeFailActivity extends BaseActivity {
    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_code_fail);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the click listener that ButterKnife.bind in initViews attaches to the back
     * icon; any other id is ignored.
     */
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
