package com.evdebex.shengquan.shengquanbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.mvp.ui.LoginActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.SplashActivity;
import com.evdebex.shengquan.shengquanbusiness.net.BaseHttpMethods;
import com.evdebex.shengquan.shengquanbusiness.stubserver.ApiServer;
import com.evdebex.shengquan.shengquanbusiness.utils.FirstUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the API server stand-in, started once for the whole run: the app's
 * HttpMethods is built once, with the BASE_URL of its first call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";
    /** A merchant whose login reply has no chat account. */
    public static final String NO_CHAT_ACCOUNT = "13800000003";
    public static final String NO_CHAT_PASSWORD = "111111";
    protected static ApiServer server;

    /** Screens started in a test, destroyed after it so that no listener outlives it. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start();
            BaseHttpMethods.BASE_URL = server.url();
        }
    }

    /** Idles the main looper until the condition holds, while the io threads answer. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * The screen that from started last, or null. Intents with no component, such as
     * MainActivity's permission request, are passed over.
     */
    public static Intent nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the screen that from starts next, checks its class and starts it. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = nextScreen(from);
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    /** Starts the app from the launcher, as a user does. */
    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = start(SplashActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** The agreement was accepted on an earlier launch. */
    public static void agreedBefore() {
        FirstUtils.putBoolean(RuntimeEnvironment.getApplication(), FirstUtils.SHARE_IS_FIRST, false);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the main screen's tab of the given type. */
    public static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab.getView();
            }
        }
        return null;
    }

    /** From the launcher through the login screen to the main screen. */
    public static MainActivity logIn(String account, String password) throws Exception {
        agreedBefore();
        LoginActivity login = next(launch(), LoginActivity.class);
        type(login, R.id.phone_edt, account);
        type(login, R.id.password_edt, password);
        click(login.findViewById(R.id.commit_tv));
        return next(login, MainActivity.class);
    }
}
