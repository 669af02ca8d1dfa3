/*
 * Binds money_tv of DeductionsSuccessActivity and sends back-arrow taps to its onClick; unbind
 * undoes both.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class DeductionsSuccessActivity_ViewBinding implements Unbinder {
  private DeductionsSuccessActivity target;

  private View titleBackIv;

  public DeductionsSuccessActivity_ViewBinding(DeductionsSuccessActivity target) {
    // Uses the decor view as source, which needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public DeductionsSuccessActivity_ViewBinding(final DeductionsSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once, naming money_tv, if the layout lacks that id or the view is not a TextView.
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    // The back arrow has no field; titleBackIv keeps it only so unbind can take the listener off.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onClick'");
    titleBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeductionsSuccessActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_tv = null;

    titleBackIv.setOnClickListener(null);
    titleBackIv = null;
  }
}
