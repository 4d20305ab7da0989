/*
 * Binds OrderConfirmActivity's two buttons and back icon from its layout. Their clicks go through
 * debounced listeners to onContinueShoppingClick, onBackToHomeScreenClick and onBackBtnClick. The
 * clicked views are also held here, so unbind can remove the listeners after nulling the
 * activity's fields; unbind may run once.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  private View view2131296335;

  private View view2131296332;

  private View view2131296692;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found once, cast to its field type, and that same instance gets the listener; a
    // missing id or wrong widget type throws during binding.
    view = Utils.findRequiredView(source, R.id.btn_continue_shopping, "field 'btnContinueShopping' and method 'onContinueShoppingClick'");
    target.btnContinueShopping = Utils.castView(view, R.id.btn_continue_shopping, "field 'btnContinueShopping'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueShoppingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_to_home_screen, "field 'btnBackToHomeScreen' and method 'onBackToHomeScreenClick'");
    target.btnBackToHomeScreen = Utils.castView(view, R.id.btn_back_to_home_screen, "field 'btnBackToHomeScreen'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToHomeScreenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackBtnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296692 = view;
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
    OrderConfirmActivity target = this.target;
    // The null target shows the bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinueShopping = null;
    target.btnBackToHomeScreen = null;
    target.ivBack = null;

    // Clearing each listener releases the view's hold on the activity captured by the anonymous
    // class.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
