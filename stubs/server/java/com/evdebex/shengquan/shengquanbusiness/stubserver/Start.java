package com.evdebex.shengquan.shengquanbusiness.stubserver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.AppTestCase;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.LoginActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.OrderFragment;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.SplashActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.ConfirmDialog;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * The start: launches the app from SplashActivity under Robolectric, its host here, against the
 * API server stand-in, and prints what each screen it reaches shows. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Daccount=.. -Dpassword=..]
 */
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = launch();
        print("用户协议和隐私政策", ConfirmDialog.dialog.getWindow().getDecorView());
        click(ConfirmDialog.dialog.findViewById(R.id.tv_right));

        LoginActivity login = next(splash, LoginActivity.class);
        print("LoginActivity", login.getWindow().getDecorView());
        type(login, R.id.phone_edt, System.getProperty("account", ACCOUNT));
        type(login, R.id.password_edt, System.getProperty("password", PASSWORD));
        click(login.findViewById(R.id.commit_tv));

        MainActivity main = next(login, MainActivity.class);
        final RecyclerView months = (RecyclerView) tab(main, OrderFragment.class).findViewById(R.id.mRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return months.getAdapter().getItemCount() > 0;
            }
        });
        print("MainActivity", main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        print(root);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown.toString().replace("\n", "\n  "));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
