/*
 * Covers the main screen just after a successful login: the update prompt for an older app
 * version, the agreement dialog that one merchant account gets, and switching between the three
 * tabs. Each test goes through logIn, so it starts from the launcher with the app agreement
 * already accepted and the test API server answering.
 */
package com.evdebex.shengquan.shengquanbusiness;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestCase {

    @Test
    public void anOldVersionOpensTheUpdateDialog() throws Exception {
        // Changes the installed package's version name before login, so that the app reports an
        // older version when the main screen checks it.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "0.9.0";
        logIn(ACCOUNT, PASSWORD);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The update dialog is recognised by its btn_confirm view, because another dialog,
                // such as a loading one, may be the latest one shown.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_confirm) != null;
            }
        });
    }

    @Test
    public void theMerchantAgreementMustBeTickedAndIsSent() throws Exception {
        // Unlike ACCOUNT, this account is met on the main screen by the merchant agreement dialog.
        logIn("13800000002", "654321");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Committing without the box ticked only shows a toast and leaves the dialog open.
        click(dialog.findViewById(R.id.commit_tv));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.mCheckBox)).setChecked(true);
        // With the box ticked, the dialog closes only after the request answers, hence the wait.
        click(dialog.findViewById(R.id.commit_tv));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
    }

    @Test
    public void theTabsSwitchPages() throws Exception {
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        ViewPager pager = (ViewPager) main.findViewById(R.id.mViewpager);
        // The tab buttons map to pages as order to 1, mine to 2 and home to 0. Clicking home last
        // shows that the pager moves back as well as forward.
        click(main.findViewById(R.id.order_tab_rbtn));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.mine_tab_rbtn));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.home_tab_rbtn));
        assertEquals(0, pager.getCurrentItem());
        // The main screen requests the storage permission on its own when it opens.
        assertEquals(MainActivity.REQUEST_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestCode);
        // An interrupted request answers with no results.
        main.onRequestPermissionsResult(MainActivity.REQUEST_EXTERNAL_STORAGE, new String[0], new int[0]);
    }
}
