/*
 * Builds and shows a centered confirmation dialog with a title, a message and up to two buttons,
 * sized to a fraction of the display width. The static showDialog overloads chain down to one that
 * creates the dialog, fills its views through setContext, attaches the caller's left and right
 * listeners and keeps the instance in the static dialog field until it is dismissed. The view
 * references are static, so they always point at the views of the most recently constructed
 * dialog. Button taps are routed by view id in onClick to the listener set for that side.
 */
package com.evdebex.shengquan.shengquanbusiness.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.mine.UserAgreementActivity;

/**
 * Dialog Dialog工具
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Static, so shared across instances: each constructor overwrites it, and the static getters
     * return the views of the last dialog built.
     */
    private static TextView tv_title;
    private static TextView tv_msg;
    /**
     * Most recent dialog shown through showDialog; reset to null by its dismiss listener or by
     * dismissDialog.
     */
    public static ConfirmDialog dialog;
    private OnRightListener mOnRightListener;
    private static TextView tv_left;
    private static TextView tv_right;
    private OnLeftListener mOnLeftListener;
    private boolean isagreement=false;

    public ConfirmDialog(Context context) {
        super(context, R.style.utils_circle_dialog);
        // Inflated without a parent and then set as content, so the window params set below decide
        // the width, not the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confim, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        Display d = window.getWindowManager().getDefaultDisplay();
        // Window width is 80% of the display width, e.g. a 1080 px wide display gives 864 px.
        double width = d.getWidth()*0.8;
        params.width = (int) width;
        window.setAttributes(params);
    }

    /**
     * Same as the default constructor but with a layout chosen by the caller, which must contain
     * views with the ids tv_title, tv_msg, tv_left and tv_right, since listeners are set on two of
     * them right away.
     */
    public ConfirmDialog(Context context, int layoutRes, float widthRatio) {
        super(context, R.style.utils_circle_dialog);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        Display d = window.getWindowManager().getDefaultDisplay();
        // The cast truncates, e.g. 1080 px × 0.75 gives 810 px.
        params.width = (int) (d.getWidth() * widthRatio);
        window.setAttributes(params);
    }

    /**
     * @param mActivity   上下文
     * @param title       标题
     * @param message     内容
     * @param cancelText  取消
     * @param confirmText 确定
     * @param cancelClick 取消事件
     * @param okClick     确定事件
     */
    public static void showDialog(Activity mActivity, String title, String message, String cancelText, String confirmText,
                                  OnLeftListener cancelClick, OnRightListener okClick) {
        // Defaults the message alignment to centered.
        showDialog(mActivity, title, message, cancelText, confirmText, cancelClick, okClick, Gravity.CENTER);
    }

    public static void showDialog(Activity mActivity, String title, String message, String cancelText, String confirmText,
                                  OnLeftListener cancelClick, OnRightListener okClick, int gravity) {
        // Defaults both isHttpsDenied and isagreement to false, so the plain message text is
        // shown.
        showDialog(mActivity, title, message, cancelText, confirmText, cancelClick, okClick, gravity, false, false);
    }

    /**
     * 展示自己的dialog
     *
     * @param mActivity   上下文
     * @param title       标题
     * @param message     内容
     * @param cancelText  取消
     * @param confirmText 确认
     * @param cancelClick 取消事件
     * @param okClick     确定事件
     * @param gravity     内容对齐方式
     */
    public static void showDialog(Activity mActivity, String title, String message, String cancelText, String confirmText,
                                  OnLeftListener cancelClick, OnRightListener okClick, int gravity, boolean isHttpsDenied, boolean isagreement) {

        // A null or finishing activity shows nothing, and the static dialog field keeps its
        // previous value.
        if (activityIsFinished(mActivity)) {
            return;
        }
        // Replaces the static reference without dismissing any dialog that is already showing.
        dialog = new ConfirmDialog(mActivity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Must run after construction, since it writes into the static views that the constructor
        // has just assigned.
        dialog.setContext(mActivity, title, message, cancelText, confirmText, gravity,  isagreement);
        dialog.setRightListener(okClick);
        dialog.setLeftListener(cancelClick);
        dialog.setOwnerActivity(mActivity);
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the static reference however the dialog closes: back key, outside touch
                // or dismiss(), unless a newer dialog has taken its place.
                if (ConfirmDialog.dialog == dialog) ConfirmDialog.dialog = null;
            }
        });
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    public static void dismissDialog(Activity mActivity) {
        // Dismisses only when the current dialog belongs to the given activity, matched by
        // comparing the toString values of the owner and the argument; otherwise the call does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            if (dialog.getOwnerActivity() != null && dialog.getOwnerActivity().toString().equals(mActivity.toString())) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void setContext(final Activity mActivity, String title, String message, String cancelText, String confirmText, int gravity, boolean isagreement) {
        if (isagreement){
            // The clickable spans below use fixed character offsets into this text, so any edit to
            // it must recompute the 114–120 and 121–127 ranges.
            String msg="请你务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于:为了向你提供养老院信息、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";
            final SpannableStringBuilder style = new SpannableStringBuilder(msg);
            // Tapping the first range opens UserAgreementActivity with no extra.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mActivity.startActivity(new Intent(getContext(), UserAgreementActivity.class));
                }
            }, 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.lable2)), 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置部分文字颜色
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            tv_msg.setMovementMethod(LinkMovementMethod.getInstance());    // 响应点击事件的话必须设置以下
            tv_msg.setText(style);
            // The second span opens the same activity with is_privacy set to true; the final
            // setText shows the text with both spans applied.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mActivity.startActivity(new Intent(getContext(), UserAgreementActivity.class).putExtra("is_privacy",true));
                }
            }, 121, 127, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.lable2)), 121, 127, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置部分文字颜色
            tv_msg.setText(style);
            // Agreement text is always left-aligned and ignores the gravity argument.
            tv_msg.setGravity(Gravity.LEFT);
        }else{
            tv_msg.setText(message);
            tv_msg.setGravity(gravity);
        }
        // A null label hides the button; with both labels null the dialog has no buttons and
        // closes only by back key or outside touch, which showDialog allows by making it
        // cancelable.
        if (cancelText == null) {
            tv_left.setVisibility(View.GONE);
        }else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(cancelText);
        }
        if (confirmText == null) {
            tv_right.setVisibility(View.GONE);
        }else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(confirmText);
        }
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and onClick does not dismiss the dialog itself, so a listener
        // that wants it closed must call dismiss on the dialog it receives. A right tap with no
        // listener falls through and matches neither branch.
        if (v.getId() == R.id.tv_right) {
            if (mOnRightListener != null) {
                mOnRightListener.onClick(this);
                return;
            }
        }
        if (v.getId() == R.id.tv_left) {
            if (mOnLeftListener != null) {
                mOnLeftListener.onClick(this);
            }
        }
    }

    public void setRightListener(OnRightListener onRightListener) {
        this.mOnRightListener = onRightListener;
    }

    public void setLeftListener(OnLeftListener onLeftListener) {
        this.mOnLeftListener = onLeftListener;
    }

    public interface OnRightListener {
        void onClick(ConfirmDialog dialog);
    }

    public interface OnLeftListener {
        void onClick(ConfirmDialog dialog);
    }

    /**
     * activity 是否finish
     */
    public static boolean activityIsFinished(Activity activity) {
        // A null activity counts as finished, so callers may pass a reference that may no longer
        // exist.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public static TextView getTv_left() {
        return tv_left;
    }

    public static TextView getTv_msg() {
        return tv_msg;
    }

    public static void setTv_msg(TextView tv_msg) {
        ConfirmDialog.tv_msg = tv_msg;
    }
}
