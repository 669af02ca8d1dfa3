package com.evdebex.shengquan.shengquanbusiness;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.LoginActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.SplashActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.ConfirmDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheAgreementDialog() throws Exception {
        SplashActivity splash = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertTrue(ConfirmDialog.dialog.isShowing());
        assertTrue(ConfirmDialog.getTv_msg().getText().toString().contains("《用户协议》"));

        click(ConfirmDialog.dialog.findViewById(R.id.tv_right));
        next(splash, LoginActivity.class);
    }
}
