/*
 * Connects ScreenOrderActivity to its layout. The constructor finds each required view by id,
 * stores it in the matching activity field, and gives the four clickable views a debouncing
 * listener that forwards the click to onClick(View). unbind reverses this by clearing the fields
 * and detaching the listeners, and it may run only once.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class ScreenOrderActivity_ViewBinding implements Unbinder {
  private ScreenOrderActivity target;

  private View startTimeClick;
  private View endTimeClick;
  private View commitClick;
  private View backClick;

  @UiThread
  public ScreenOrderActivity_ViewBinding(ScreenOrderActivity target) {
    // The window's decor view is the search root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenOrderActivity_ViewBinding(final ScreenOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail, with a message naming the
    // field given here.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startTime_tv, "field 'startTime_tv' and method 'onClick'");
    target.startTime_tv = Utils.castView(view, R.id.startTime_tv, "field 'startTime_tv'", TextView.class);
    // The clickable views are kept so that unbind can detach their listeners later.
    startTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime_tv, "field 'endTime_tv' and method 'onClick'");
    target.endTime_tv = Utils.castView(view, R.id.endTime_tv, "field 'endTime_tv'", TextView.class);
    endTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.order_no_edt = Utils.findRequiredViewAsType(source, R.id.order_no_edt, "field 'order_no_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onClick'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button has no field; it is looked up only to receive the click.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenOrderActivity target = this.target;
    // target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.startTime_tv = null;
    target.endTime_tv = null;
    target.name_edt = null;
    target.order_no_edt = null;
    target.commit_tv = null;

    startTimeClick.setOnClickListener(null);
    startTimeClick = null;
    endTimeClick.setOnClickListener(null);
    endTimeClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
