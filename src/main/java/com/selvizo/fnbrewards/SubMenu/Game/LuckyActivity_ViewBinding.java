/*
 * Assigns LuckyActivity's annotated view fields from the inflated layout and clears them again.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. The two-argument constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws if the view is absent or of another class. unbind nulls every field and works only once.
 */
package com.selvizo.fnbrewards.SubMenu.Game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class LuckyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private LuckyActivity target;

  @UiThread
  public LuckyActivity_ViewBinding(LuckyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyActivity_ViewBinding(LuckyActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.lucky_main = Utils.findRequiredViewAsType(source, R.id.lucky_main, "field 'lucky_main'", LinearLayout.class);
    target.LuckyActivity_LinearLayout = Utils.findRequiredViewAsType(source, R.id.LuckyActivity_LinearLayout, "field 'LuckyActivity_LinearLayout'", LinearLayout.class);
    target.view_flipper_1 = Utils.findRequiredViewAsType(source, R.id.view_flipper_1, "field 'view_flipper_1'", ViewFlipper.class);
    target.view_flipper_2 = Utils.findRequiredViewAsType(source, R.id.view_flipper_2, "field 'view_flipper_2'", ViewFlipper.class);
    target.view_flipper_3 = Utils.findRequiredViewAsType(source, R.id.view_flipper_3, "field 'view_flipper_3'", ViewFlipper.class);
    target.btnSpin = Utils.findRequiredViewAsType(source, R.id.btn_spin, "field 'btnSpin'", Button.class);
    target.LuckyActivity_text = Utils.findRequiredViewAsType(source, R.id.LuckyActivity_text, "field 'LuckyActivity_text'", TextView.class);
    target.LuckyActivity_back_highlight = Utils.findRequiredViewAsType(source, R.id.LuckyActivity_back_highlight, "field 'LuckyActivity_back_highlight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity once unbinding
    // starts.
    this.target = null;

    target.lucky_main = null;
    target.LuckyActivity_LinearLayout = null;
    target.view_flipper_1 = null;
    target.view_flipper_2 = null;
    target.view_flipper_3 = null;
    target.btnSpin = null;
    target.LuckyActivity_text = null;
    target.LuckyActivity_back_highlight = null;
  }
}
