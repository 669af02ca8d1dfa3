/*
 * Fills MainActivity's radio group, its three tab buttons and the view pager from the layout, with
 * no click handlers; unbind nulls the same five fields.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.view.NoScrollerViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.home_tab_rbtn = Utils.findRequiredViewAsType(source, R.id.home_tab_rbtn, "field 'home_tab_rbtn'", RadioButton.class);
    target.order_tab_rbtn = Utils.findRequiredViewAsType(source, R.id.order_tab_rbtn, "field 'order_tab_rbtn'", RadioButton.class);
    target.mine_tab_rbtn = Utils.findRequiredViewAsType(source, R.id.mine_tab_rbtn, "field 'mine_tab_rbtn'", RadioButton.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", NoScrollerViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws here rather than clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.home_tab_rbtn = null;
    target.order_tab_rbtn = null;
    target.mine_tab_rbtn = null;
    target.mViewpager = null;
  }
}
