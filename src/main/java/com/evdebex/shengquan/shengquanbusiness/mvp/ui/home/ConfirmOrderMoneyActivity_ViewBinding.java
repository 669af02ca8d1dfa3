/*
 * Binds the price_edt amount field of ConfirmOrderMoneyActivity and sends taps on the back arrow
 * and commit_tv to its onClick; unbind reverses both.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class ConfirmOrderMoneyActivity_ViewBinding implements Unbinder {
  private ConfirmOrderMoneyActivity target;

  private View titleBackIv;
  private View commitTv;

  public ConfirmOrderMoneyActivity_ViewBinding(ConfirmOrderMoneyActivity target) {
    // The one-argument form searches the activity's decor view, which needs the content view set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderMoneyActivity_ViewBinding(final ConfirmOrderMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.price_edt = Utils.findRequiredViewAsType(source, R.id.price_edt, "field 'price_edt'", EditText.class);
    // The back arrow gets only a listener and no field, so the activity cannot reach it through a
    // field.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onClick'");
    titleBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commit_tv, like the back arrow, shares the activity's one onClick, which must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    commitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderMoneyActivity target = this.target;
    // Unbinding twice throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_edt = null;

    titleBackIv.setOnClickListener(null);
    titleBackIv = null;
    commitTv.setOnClickListener(null);
    commitTv = null;
  }
}
