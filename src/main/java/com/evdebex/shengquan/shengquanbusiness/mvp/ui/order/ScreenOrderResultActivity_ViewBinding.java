/*
 * Binds ScreenOrderResultActivity's title, refresh layout, list and three label-and-row pairs
 * (time, name and order number) to its fields, and routes back-arrow taps to its onClick. unbind
 * nulls all nine fields and removes that listener.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScreenOrderResultActivity_ViewBinding implements Unbinder {
  private ScreenOrderResultActivity target;

  private View titleBackIv;

  public ScreenOrderResultActivity_ViewBinding(ScreenOrderResultActivity target) {
    // Uses the decor view as source, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenOrderResultActivity_ViewBinding(final ScreenOrderResultActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The layout id is recyclerView while the field is mRecyclerView; the quoted text names the
    // field, so a failure here reports mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each filter line comes as a LinearLayout and TextView pair, so the activity can reach the
    // row and its text separately.
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.name_ll = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'name_ll'", LinearLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.order_no_ll = Utils.findRequiredViewAsType(source, R.id.order_no_ll, "field 'order_no_ll'", LinearLayout.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    // The back arrow is the only view with a listener, and it has no field.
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
    ScreenOrderResultActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.time_ll = null;
    target.time_tv = null;
    target.name_ll = null;
    target.name_tv = null;
    target.order_no_ll = null;
    target.order_no_tv = null;

    // Clearing the listener lets the activity be released after unbind.
    titleBackIv.setOnClickListener(null);
    titleBackIv = null;
  }
}
