/*
 * Base for screens paired with a presenter: onCreate builds one indeterminate progress dialog,
 * registers the activity with CloseActivityClass, then runs the fixed hook order init, initViews,
 * initDatas, setListener. A click on the title back icon finishes the activity, and every click is
 * also passed by id to the subclass's onClick(int). The dialog backs the BaseView loading calls;
 * soft keyboard helpers, two-decimal formatting and a network check on each resume complete the
 * class.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.base;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.utils.CloseActivityClass;
import com.evdebex.shengquan.shengquanbusiness.utils.NetworkHelper;
import com.evdebex.shengquan.shengquanbusiness.utils.ToastUtils;

import java.text.DecimalFormat;

public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements View.OnClickListener, BaseView<T> {
    protected T mPresenter;
    // 标题
    protected ImageView ib_back,ib_right;
    private ProgressDialog dialog;
    protected TextView title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setIndeterminate(true);

        CloseActivityClass.addActivity(this);

        // init runs first so ib_back and title_tv are looked up before the subclass hooks; it uses
        // findViewById, so the subclass must set its content view before calling super.onCreate,
        // or both fields stay null and the back click is never wired.
        init();
        initViews();
        initDatas();
        setListener();
    }
    @Override
    public Resources getResources() { //禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    protected abstract void initViews();

    protected void initDatas() {

    }

    protected abstract void setListener();

    private void init() {
        ib_back = findViewById(R.id.title_back_iv);
        title_tv=findViewById(R.id.title_tv);
        if (ib_back != null) {
            ib_back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_iv) {
            finish();
        }
        // Runs even after finish() for the back icon, so subclasses also receive
        // R.id.title_back_iv in onClick(int).
        onClick(v.getId());
    }
    protected abstract void onClick(int id);

    @Override
    public void showLoadding() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hiddenLoadding() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void closeKeyWord(){
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public void showKeyWord(){
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current keyboard state rather than forcing it open, and
            // any exception is only printed.
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static String doubleToString(double num) {
        //使用0.00不足位补0
        return new DecimalFormat("0.00").format(num);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!NetworkHelper.isNetworkConnected(this)){
            ToastUtils.showMsg("请检查网络连接");
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }
}
