/*
 * Shows the personal tab: a title bar without the back arrow, the saved login's admin name and
 * account, and rows that open the about, agreement, privacy and feedback screens. The privacy
 * screen is the agreement activity started with is_privacy set to true. Logging out goes through a
 * confirm dialog. Confirming logs out of the chat client, clears saved preferences, closes
 * activities through exitLogin and opens the login screen.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseFragment;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine.AboutMeActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine.UserAgreementActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.CloseActivityClass;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;

public class MineFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv; // 标题
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.account_tv)
    TextView account_tv;

    /**
     * Stores both strings in the arguments bundle, which survives fragment recreation. onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when present. Without them, both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Inflate the layout for this fragment
        ButterKnife.bind(this, view);
        setView();
        return view;
    }

    private void setView() {
        title_back_iv.setVisibility(View.GONE);
        title_tv.setText("我的");
        // The login data is re-read from saved preferences each time the view is created, so the
        // shown name and account match what was last saved.
        mLogin = (Login) SharepUtils.getObject(getContext(), "LOGIN_INFO");
        name_tv.setText(mLogin.getAdmin_name( ));
        // The account is prefixed with a fixed label, for example an account of 1001 shows as
        // "账号：1001".
        account_tv.setText("账号：" + mLogin.getAccount());
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * A single handler serves all five rows, told apart by view id.
     */
    @OnClick({R.id.aboutme_rl, R.id.user_agreement_rl, R.id.user_Feedback_rl, R.id.login_out_tv,R.id.user_privacy_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutme_rl:
                startActivity(new Intent(getContext(), AboutMeActivity.class));
                break;

            case R.id.user_agreement_rl:
                startActivity(new Intent(getContext(), UserAgreementActivity.class));
                break;

            case R.id.user_privacy_rl:
                startActivity(new Intent(getContext(), UserAgreementActivity.class).putExtra("is_privacy", true));
                break;

            case R.id.user_Feedback_rl:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;

            case R.id.login_out_tv:
                openlogin_outDialog();
                break;
        }

    }

    private Login mLogin;

    /**
     * 退出登录提示窗
     */
    private Dialog dialog_login_out;

    private void openlogin_outDialog() {
        // A dialog that exists but is hidden is reused rather than rebuilt.
        if (dialog_login_out != null && !dialog_login_out.isShowing()) {
            dialog_login_out.show();
            return;
        }
        dialog_login_out = new Dialog(getContext(), R.style.myDialogStyleNoAnimation);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_call_phone_layout, null);
        TextView contentTv = contentView.findViewById(R.id.dialog_content_tv);
        contentTv.setText("是否退出登录?");
        TextView cannel = contentView.findViewById(R.id.dialog_cancle_tv);
        TextView commit = contentView.findViewById(R.id.dialog_commit_tv);
        commit.setText("确认");

        // Cancel only hides the dialog, so the next logout tap reopens this same instance.
        cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_login_out.dismiss();
            }
        });


        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat session is logged out before saved preferences are cleared, then open
                // activities are closed and the login screen is started from this fragment.
                EMClient.getInstance().logout(true);
                SharepUtils.clear(getContext());
                Toast.makeText(getContext(), "退出成功", Toast.LENGTH_SHORT).show();
                dialog_login_out.dismiss();
                CloseActivityClass.exitLogin(getActivity());

                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        dialog_login_out.setContentView(contentView);
        dialog_login_out.show();


    }
}
