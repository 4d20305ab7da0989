/*
 * Connects the back and cart images of MyFavoritesActivity to onBackClick and onGoToCartClick
 * through debounced click listeners. It keeps each view so unbind can detach its listener.
 * findRequiredView throws if either id is missing from the source view, and neither view is
 * assigned to a field of the activity.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class MyFavoritesActivity_ViewBinding implements Unbinder {
  private MyFavoritesActivity target;

  private View ivBackView;

  private View ivGoToCartView;

  @UiThread
  public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoritesActivity_ViewBinding(final MyFavoritesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Reusing the local variable is fine because the back view is already saved in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_go_to_cart, "method 'onGoToCartClick'");
    ivGoToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToCartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoritesActivity target = this.target;
    // unbind works once: the first call nulls target, so a repeat call throws instead of detaching
    // the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGoToCartView.setOnClickListener(null);
    ivGoToCartView = null;
  }
}
