/*
 * Gives each tab fragment a progress dialog that is built in onCreateView before the subclass's
 * initView runs, so a presenter created there can already use it. showLoadding and hiddenLoadding
 * check the dialog for null, so calls made before the view exists do nothing.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the tabs: the subclass builds its view in initView, and loading shows as in
 * BaseActivity.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T> {
    protected T mPresenter;
    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("加载中...");
        dialog.setIndeterminate(true);
        return initView(inflater, container);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void showLoadding() {
        // The isShowing check keeps repeated calls from showing it again.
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
}
