/*
 * Binds content_tv of DeductionsFailActivity and routes back-arrow taps to its onClick; unbind
 * clears the field and the listener.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class DeductionsFailActivity_ViewBinding implements Unbinder {
  private DeductionsFailActivity target;

  private View titleBackIv;

  public DeductionsFailActivity_ViewBinding(DeductionsFailActivity target) {
    // Looks views up in the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DeductionsFailActivity_ViewBinding(final DeductionsFailActivity target, View source) {
    this.target = target;

    View view;
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    // A missing title_back_iv fails here at once rather than on the first tap.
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
    DeductionsFailActivity target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;

    titleBackIv.setOnClickListener(null);
    titleBackIv = null;
  }
}
