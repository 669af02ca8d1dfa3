/*
 * Binds MineFragment's title, name and account views, and sends taps on five rows (about,
 * agreement, feedback, log out and privacy) to the fragment's single onClick, which tells them
 * apart by view. There is only the two-argument constructor, so the caller passes the fragment's
 * own inflated view as source. unbind clears the four fields and removes all five listeners.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View aboutmeRl;
  private View userAgreementRl;
  private View userFeedbackRl;
  private View loginOutTv;
  private View userPrivacyRl;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // title_back_iv and title_tv are looked up in source like any other view, so the layout must
    // contain them.
    target.title_back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    // Rows that are only clicked get no field; the View is kept in a private field so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.aboutme_rl, "method 'onClick'");
    aboutmeRl = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_rl, "method 'onClick'");
    userAgreementRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_Feedback_rl, "method 'onClick'");
    userFeedbackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'onClick'");
    loginOutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_rl, "method 'onClick'");
    userPrivacyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of working on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_iv = null;
    target.title_tv = null;
    target.name_tv = null;
    target.account_tv = null;

    // Removing each listener breaks its hold on the fragment after it is unbound.
    aboutmeRl.setOnClickListener(null);
    aboutmeRl = null;
    userAgreementRl.setOnClickListener(null);
    userAgreementRl = null;
    userFeedbackRl.setOnClickListener(null);
    userFeedbackRl = null;
    loginOutTv.setOnClickListener(null);
    loginOutTv = null;
    userPrivacyRl.setOnClickListener(null);
    userPrivacyRl = null;
  }
}
