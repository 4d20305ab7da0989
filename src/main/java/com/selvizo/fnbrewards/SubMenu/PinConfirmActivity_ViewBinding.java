/*
 * Connects PinConfirmActivity's two view fields to its layout and routes proceed taps to
 * onBtnProceedClick. unbind undoes both and may run only once per binding.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class PinConfirmActivity_ViewBinding implements Unbinder {
  private PinConfirmActivity target;

  private View btnProceedView;

  @UiThread
  public PinConfirmActivity_ViewBinding(PinConfirmActivity target) {
    // Uses the window's decor view as the root, so it has to run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinConfirmActivity_ViewBinding(final PinConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout or the view is not an EditText.
    target.etConfirmationPin = Utils.findRequiredViewAsType(source, R.id.et_confirmation_pin, "field 'etConfirmationPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onBtnProceedClick'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", Button.class);
    btnProceedView = view;
    // A debounced listener, so rapid repeat taps do not fire several activation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnProceedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinConfirmActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConfirmationPin = null;
    target.btnProceed = null;

    // Removing the listener drops the button's reference back to the activity.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
  }
}
