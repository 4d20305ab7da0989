/*
 * Connects CardActivity's three bound fields to their views. The constructors look each id up in
 * the given root view, defaulting to the window's decor view, and store the typed result in the
 * activity; unbind nulls those fields again. Every lookup is required, so a layout missing any of
 * the ids fails at bind time rather than later.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    target.iv_barCode = Utils.findRequiredViewAsType(source, R.id.bar_code, "field 'iv_barCode'", ImageView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'iv_qrCode'", ImageView.class);
    target.bar_code_value = Utils.findRequiredViewAsType(source, R.id.bar_code_value, "field 'bar_code_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_barCode = null;
    target.iv_qrCode = null;
    target.bar_code_value = null;
  }
}
