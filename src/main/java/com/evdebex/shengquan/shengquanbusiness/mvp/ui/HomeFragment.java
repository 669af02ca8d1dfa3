/*
 * Runs one scan-and-check round. The scan button starts the zxing CaptureActivity for a result,
 * onActivityResult sends the token and the scanned text to the presenter, and the presenter
 * answers through success or faild. The scanned text is kept in codeInfo between the request and
 * the answer, because success needs it to open the next screen. The loading dialog shows from the
 * request until either callback hides it.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseFragment;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.HomeContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.HomePresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.CodeFailActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.ConfirmOrderMoneyActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * The home tab: scans a customer's code, checks it with is_qrCode and, when it is good, opens
 * ConfirmOrderMoneyActivity for the amount.
 */
public class HomeFragment extends BaseFragment<HomeContract.Presenter> implements HomeContract.View {
    private static final int REQUEST_CODE = 1;
    private String codeInfo;

    /**
     * Both parameters are ignored; each call gives a fresh fragment with no arguments.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        return new HomeFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The new presenter is not kept here; mPresenter is only filled when setPresenter is
        // called.
        new HomePresenter(this);
        view.findViewById(R.id.title_back_iv).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_tv)).setText("首页");
        view.findViewById(R.id.scan_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_CODE);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled scan and a missing intent all end here without a
        // request.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // A failed decode opens CodeFailActivity and sends nothing to the server.
        if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
            startActivity(new Intent(getContext(), CodeFailActivity.class));
            return;
        }
        codeInfo = bundle.getString(CodeUtils.RESULT_STRING);
        showLoadding();
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        // The form holds two text fields: the stored token under access-token and the scanned text
        // under qr_content.
        list.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
        list.add(MultipartBodyUtil.toRequestBodyOfText("qr_content", codeInfo));
        mPresenter.is_qrCode(list);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(Message message) {
        hiddenLoadding();
        // Only what 1 moves on, passing the scanned text as result_string; any other value just
        // hides the dialog.
        if (message.what == 1) {
            startActivity(new Intent(getContext(), ConfirmOrderMoneyActivity.class).putExtra("result_string", codeInfo));
        }
    }

    @Override
    public void faild() {
        hiddenLoadding();
    }

    @Override
    public void finishLoad() {

    }
}
