/*
 * Connects LoginActivity's views to its fields and routes taps on delete_iv and commit_tv to its
 * onClick. The findRequiredView calls fail at once when an id is missing from the layout. unbind
 * drops the field references and both listeners, so the activity can be released.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdebex.shengquan.shengquanbusiness.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View commitTv;
  private View deleteIv;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.see_password_ck = Utils.findRequiredViewAsType(source, R.id.see_password_ck, "field 'see_password_ck'", CheckBox.class);
    // delete_iv is both stored in a field and given a click listener; commit_tv below only gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv' and method 'onClick'");
    target.delete_iv = Utils.castView(view, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
    deleteIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_edt = null;
    target.password_edt = null;
    target.see_password_ck = null;
    target.delete_iv = null;

    // Listeners are cleared too, since they hold the activity.
    commitTv.setOnClickListener(null);
    commitTv = null;
    deleteIv.setOnClickListener(null);
    deleteIv = null;
  }
}
