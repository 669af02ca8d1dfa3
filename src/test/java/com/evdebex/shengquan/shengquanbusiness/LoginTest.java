/*
 * Drives the login screen from the launcher against the test API server. The tests cover the local
 * input checks, the password and clear controls, two server-side failures and a successful login.
 * Before each test, openLogin opens a fresh LoginActivity, so commit can fill both fields and
 * press the commit button. The failure cases assert that no next screen was started, and the
 * success case checks what the app stored and what it logged.
 */
package com.evdebex.shengquan.shengquanbusiness;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.LoginActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.SPUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        // Records that the agreement was accepted earlier, as logIn does, before launching, so
        // that the launch leads on to LoginActivity.
        agreedBefore();
        login = next(launch(), LoginActivity.class);
    }

    /**
     * Sets both fields before clicking, so each call replaces the previous text. Because click
     * idles the main looper, any toast from the click has already been posted when it returns.
     */
    private void commit(String phone, String password) {
        type(login, R.id.phone_edt, phone);
        type(login, R.id.password_edt, password);
        click(login.findViewById(R.id.commit_tv));
    }

    @Test
    public void inputChecksRefuseBeforeAnyRequest() {
        // The checks run in this order: empty phone, empty password, then the phone rule. A
        // ten-digit number such as 1380000000 fails the rule check.
        commit("", PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        commit(ACCOUNT, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        commit("1380000000", PASSWORD);
        assertEquals("账号不符合规则", ShadowToast.getTextOfLatestToast());
        // nextScreen skips intents with no component, so null here means that none of the three
        // commits started a screen.
        assertNull(nextScreen(login));
    }

    @Test
    public void passwordShowsAndPhoneClears() {
        EditText password = (EditText) login.findViewById(R.id.password_edt);
        // The checkbox toggles the transformation method, so a second click brings back the masked
        // text.
        click(login.findViewById(R.id.see_password_ck));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.see_password_ck));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.phone_edt, "138");
        // Typing any text shows the clear icon. Clicking it empties the field and hides the icon
        // again.
        assertEquals(View.VISIBLE, login.findViewById(R.id.delete_iv).getVisibility());
        click(login.findViewById(R.id.delete_iv));
        assertEquals("", ((EditText) login.findViewById(R.id.phone_edt)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.delete_iv).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        // 000000 is not ACCOUNT's password. The reply comes back on another thread, so the toast
        // is polled for instead of read at once.
        commit(ACCOUNT, "000000");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(nextScreen(login));
        // A refused login saves nothing under LOGIN_INFO.
        assertNull(SharepUtils.getObject(login, "LOGIN_INFO"));
    }

    @Test
    public void aReplyWithNoChatAccountEndsTheLoading() throws Exception {
        commit(NO_CHAT_ACCOUNT, NO_CHAT_PASSWORD);
        // The loading dialog is captured right after the click, before the reply arrives, so the
        // later isShowing check targets the very dialog the request opened.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取登录信息失败!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(loading.isShowing());
        assertNull(nextScreen(login));
    }

    @Test
    public void goodLoginOpensMainAndSavesLoginPasswordAndToken() throws Exception {
        commit(ACCOUNT, PASSWORD);
        next(login, com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity.class);
        // next has already waited for MainActivity, so the login reply has been handled and stored
        // by this point.
        Login saved = (Login) SharepUtils.getObject(login, "LOGIN_INFO");
        assertEquals(ACCOUNT, saved.getAccount());
        assertEquals(PASSWORD, SPUtils.get(login, "PASSWORD", ""));
        // The application's token must be the one saved in LOGIN_INFO, because later requests read
        // it from the application.
        assertEquals(saved.getAccess_token(), BaseApplication.getInstance().getToken());
        // The login screen finishes itself once it has started the main screen.
        assertTrue(login.isFinishing());
        // A release build logs neither the password sent nor the token received.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every captured log message is checked for either value. The message is also the
            // failure text, so a failure shows the offending line.
            assertFalse(item.msg, item.msg.contains(PASSWORD) || item.msg.contains(saved.getAccess_token()));
        }
    }
}
