/*
 * Opens the mine tab after a real login and checks what it shows and where its rows lead: the
 * about screen, the two agreement pages, feedback, and two ways of being logged out. openMine logs
 * in, switches to the mine tab and keeps the fragment's view, which the tests search for their
 * controls. Web pages are checked through the data last loaded into the WebView. Logging out is
 * checked by saysLoggedOut, which also starts the login screen that main launched.
 */
package com.evdebex.shengquan.shengquanbusiness;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.mvp.ui.FeedbackActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.LoginActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MineFragment;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine.AboutMeActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine.UserAgreementActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {
    private MainActivity main;
    private View mine;

    @Before
    public void openMine() throws Exception {
        main = logIn(ACCOUNT, PASSWORD);
        click(main.findViewById(R.id.mine_tab_rbtn));
        // tab returns the view of the MineFragment found among main's fragments, or null if no
        // such fragment is attached.
        mine = tab(main, MineFragment.class);
    }

    /**
     * Casts whatever view has the id to a TextView, so it suits text views only.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The page body arrives after a network reply and is loaded with loadDataWithBaseURL, so the
     * test polls the last such load until it contains the text.
     */
    private void waitForWebText(final UserAgreementActivity screen, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WebView web = (WebView) screen.findViewById(R.id.mWebView);
                return shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text);
            }
        });
    }

    /**
     * Shared checks for both logout paths: the saved login is cleared, main is finishing, and
     * LoginActivity is the next screen main started.
     */
    private void saysLoggedOut() throws Exception {
        assertNull(SharepUtils.getObject(main, "LOGIN_INFO"));
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    @Test
    public void theTabShowsTheSavedNameAndAccount() {
        assertEquals("我的", text(mine, R.id.title_tv));
        // The name and account come from the saved login for ACCOUNT. The account line puts a
        // prefix before the phone number.
        assertEquals("示例食堂", text(mine, R.id.name_tv));
        assertEquals("账号：" + ACCOUNT, text(mine, R.id.account_tv));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        click(mine.findViewById(R.id.aboutme_rl));
        AboutMeActivity about = next(main, AboutMeActivity.class);
        assertEquals("版本号：1.0.0", text(about.getWindow().getDecorView(), R.id.version_tv));
        // The back icon finishes the about screen rather than navigating elsewhere.
        click(about.findViewById(R.id.title_back_iv));
        assertTrue(about.isFinishing());
    }

    @Test
    public void theAgreementsShowTheirConfigs() throws Exception {
        click(mine.findViewById(R.id.user_agreement_rl));
        // Both rows open UserAgreementActivity and differ only in the title and the config loaded,
        // so each screen's page is awaited on its own.
        UserAgreementActivity agreement = next(main, UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.title_tv));
        waitForWebText(agreement, "用户协议（示例）");

        click(mine.findViewById(R.id.user_privacy_rl));
        // next takes the newest intent main started, so this is a second screen instance, separate
        // from the first.
        UserAgreementActivity privacy = next(main, UserAgreementActivity.class);
        assertEquals("隐私协议", text(privacy.getWindow().getDecorView(), R.id.title_tv));
        waitForWebText(privacy, "隐私政策（示例）");
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentWhenFilled() throws Exception {
        click(mine.findViewById(R.id.user_Feedback_rl));
        final FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // An empty submit is refused locally with a toast, before any request is made.
        click(feedback.findViewById(R.id.commit_tv));
        assertEquals("意见不能为空哦！", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.content_edt, "收款很方便");
        click(feedback.findViewById(R.id.commit_tv));
        // The screen finishes only after the submit is answered, so the success toast is checked
        // after the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // server.feedback() holds what the test API server received, which shows the typed text
        // really was sent.
        assertTrue(server.feedback().contains("收款很方便"));
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        // The logout button only opens a confirmation dialog. Its commit button does the actual
        // logout.
        click(mine.findViewById(R.id.login_out_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录?", text(confirm.getWindow().getDecorView(), R.id.dialog_content_tv));
        click(confirm.findViewById(R.id.dialog_commit_tv));
        // No current chat user means the chat session was ended along with the app session.
        assertNull(EMClient.getInstance().getCurrentUser());
        saysLoggedOut();
    }

    @Test
    public void aLoginOnAnotherDeviceReturnsToLogin() throws Exception {
        // Triggers the chat client's disconnect with the code for a login on another device.
        // Idling the looper lets the app's reaction on the main thread run before the toast is
        // checked.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("帐号在其他设备登录", ShadowToast.getTextOfLatestToast());
        saysLoggedOut();
    }
}
