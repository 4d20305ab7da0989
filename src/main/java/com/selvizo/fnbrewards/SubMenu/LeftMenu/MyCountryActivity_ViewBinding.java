/*
 * Binds MyCountryActivity's back image to its ivBack field and sends debounced clicks on it to
 * onBackBtnClick. unbind later clears the field and the listener, and it may run only once.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class MyCountryActivity_ViewBinding implements Unbinder {
  private MyCountryActivity target;

  private View ivBackView;

  @UiThread
  public MyCountryActivity_ViewBinding(MyCountryActivity target) {
    // This constructor searches the activity's whole window decor view, so the content view must
    // already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCountryActivity_ViewBinding(final MyCountryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackBtnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCountryActivity target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
