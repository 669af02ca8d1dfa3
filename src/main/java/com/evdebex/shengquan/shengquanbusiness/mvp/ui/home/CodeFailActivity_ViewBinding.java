/*
 * Wires the back icon of CodeFailActivity to its onClick(View) and removes that wiring again on
 * unbind.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class CodeFailActivity_ViewBinding implements Unbinder {
  private CodeFailActivity target;

  private View view7f0700f6;

  @UiThread
  public CodeFailActivity_ViewBinding(CodeFailActivity target) {
    // Searches the window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeFailActivity_ViewBinding(final CodeFailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no title_back_iv view; the debouncing listener filters rapid repeat
    // taps before they reach onClick.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onClick'");
    view7f0700f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeFailActivity target = this.target;
    // A second unbind call fails here; the listener is then cleared so the view no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0700f6.setOnClickListener(null);
    view7f0700f6 = null;
  }
}
