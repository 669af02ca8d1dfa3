/*
 * Fills the title and the amount line from the money extra, then waits on the default EventBus for
 * a post under the "MerchantPayInfo" tag. Registration in initViews is paired with unregistration
 * in onDestroy.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.view.View;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Shows the amount while the customer pays. MainActivity posts the payment result on the tag
 * "MerchantPayInfo" and opens the result screen; this screen then closes.
 */
public class WaitUserPayMonyActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wait_user_pay_mony);
        ((TextView) findViewById(R.id.title_tv)).setText("等待支付");
        ((TextView) findViewById(R.id.money_tv)).setText("收款金额：" + getIntent().getStringExtra("money") + "元");
        findViewById(R.id.title_back_iv).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * type is not read; every event on this tag finishes the screen, whatever its value.
     */
    @Subscriber(tag = "MerchantPayInfo")
    public void onPayResult(String type) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
