/*
 * Covers what happens from the splash screen onwards. A first launch shows the agreement dialog,
 * whose two links open the agreement screens and whose accept button clears the first-run flag and
 * opens login. Later launches use what an earlier logIn saved: the login object and password in
 * shared preferences are used for both the server login and the chat login, opening the main
 * screen when both accept and the login screen otherwise. A screen that resumes with no network
 * warns with a toast.
 */
package com.evdebex.shengquan.shengquanbusiness;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.LoginActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.SplashActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine.UserAgreementActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.ConfirmDialog;
import com.evdebex.shengquan.shengquanbusiness.utils.FirstUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.SPUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheAgreementDialog() throws Exception {
        SplashActivity splash = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // ConfirmDialog keeps the dialog it shows in a static field, which is how the test reaches
        // it and its message view.
        assertTrue(ConfirmDialog.dialog.isShowing());

        // The two links open the user agreement and the privacy policy.
        TextView msg = ConfirmDialog.getTv_msg();
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        // The agreement link title must sit at offsets 114 to 120 of the message, six characters
        // from 《 to 》, so any change to the text before it moves these numbers.
        assertEquals("《用户协议》", msg.getText().subSequence(114, 120).toString());
        // Links are taken in span order: the first opens the agreement screen with is_privacy
        // false, the second the same screen with is_privacy true.
        links[0].onClick(msg);
        Intent agreement = nextScreen(splash);
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // With false as the default this also passes when the extra is missing; only the second
        // link is proven to set it.
        assertFalse(agreement.getBooleanExtra("is_privacy", false));
        links[1].onClick(msg);
        assertTrue(nextScreen(splash).getBooleanExtra("is_privacy", false));

        // Accepting through the right-hand button ends the first run for good and goes on to
        // login.
        click(ConfirmDialog.dialog.findViewById(R.id.tv_right));
        assertFalse(FirstUtils.isFirst(splash));
        next(splash, LoginActivity.class);
    }

    @Test
    public void laterLaunchWithNoSavedLoginOpensLogin() throws Exception {
        // With the agreement already accepted no dialog is shown, and with no saved login the
        // splash goes straight to login.
        agreedBefore();
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        next(splash, LoginActivity.class);
    }

    @Test
    public void savedLoginLogsInByItself() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        // Logging out of chat clears the current user, so the check below proves the launch logged
        // in to chat again rather than keeping the earlier session.
        EMClient.getInstance().logout(true);
        // The process starts again: the token is kept in memory only.
        BaseApplication.getInstance().setToken(null);

        next(launch(), MainActivity.class);
        assertEquals("merchant101", EMClient.getInstance().getCurrentUser());
        // The automatic login sets the in-memory token again.
        assertNotNull(BaseApplication.getInstance().getToken());
    }

    @Test
    public void aFailedAutomaticLoginOpensLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        logIn(ACCOUNT, PASSWORD);
        // The server refuses the saved password.
        SPUtils.put(app, "PASSWORD", "000000");
        next(launch(), LoginActivity.class);

        // The server accepts it, the chat server refuses.
        Login saved = (Login) SharepUtils.getObject(app, "LOGIN_INFO");
        saved.setAccount(NO_CHAT_ACCOUNT);
        SharepUtils.putObject(app, "LOGIN_INFO", saved);
        SPUtils.put(app, "PASSWORD", NO_CHAT_PASSWORD);
        next(launch(), LoginActivity.class);
    }

    @Test
    public void aScreenResumingOfflineSaysSo() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all; launching then makes the resumed
        // splash show the toast asking to check the network connection.
        shadowOf(network).setActiveNetworkInfo(null);
        launch();
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}
