/*
 * Sets the about layout and title, and shows the versionName read from the package manager for
 * this app's own package.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;

/**
 * About screen: the app's name and its version name from the package.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_about_me);
        ((TextView) findViewById(R.id.title_tv)).setText("关于我们");
        findViewById(R.id.title_back_iv).setOnClickListener(this);
        try {
            // This asks about the app's own package name; if the lookup fails anyway, the version
            // line keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version_tv)).setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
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
