/*
 * Connects CarBookingActivity's view fields and its two click handlers to the layout, and later
 * undoes the connection. The one-argument constructor searches from the activity window's decor
 * view; the two-argument one looks up each id, casts it to the field's type, and fails with the
 * given description if the view is missing or of the wrong type. The confirm and back views get
 * listeners that forward to onConfirmClick and onBackButtonClick. unbind clears every field and
 * both listeners and may run only once.
 */
package com.welderio.travel_module_new.cars_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class CarBookingActivity_ViewBinding implements Unbinder {
  private CarBookingActivity target;

  /**
   * These fields keep the two clickable views so that unbind can detach their listeners.
   */
  private View view2131427389;

  private View view2131427388;

  @UiThread
  public CarBookingActivity_ViewBinding(CarBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBookingActivity_ViewBinding(final CarBookingActivity target, View source) {
    this.target = target;

    View view;
    target.cbs_name = Utils.findRequiredViewAsType(source, R.id.cbs_name, "field 'cbs_name'", TextView.class);
    target.cbs_iv_car_image = Utils.findRequiredViewAsType(source, R.id.cbs_iv_car_image, "field 'cbs_iv_car_image'", ImageView.class);
    target.cbs_vehicle = Utils.findRequiredViewAsType(source, R.id.cbs_vehicle, "field 'cbs_vehicle'", TextView.class);
    target.cbs_pick_up = Utils.findRequiredViewAsType(source, R.id.cbs_pick_up, "field 'cbs_pick_up'", TextView.class);
    target.cbs_drop_off = Utils.findRequiredViewAsType(source, R.id.cbs_drop_off, "field 'cbs_drop_off'", TextView.class);
    target.cbs_pick_up_date = Utils.findRequiredViewAsType(source, R.id.cbs_pick_up_date, "field 'cbs_pick_up_date'", TextView.class);
    target.cbs_drop_off_date = Utils.findRequiredViewAsType(source, R.id.cbs_drop_off_date, "field 'cbs_drop_off_date'", TextView.class);
    target.cbs_price = Utils.findRequiredViewAsType(source, R.id.cbs_price, "field 'cbs_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbs_confirm, "field 'cbs_confirm' and method 'onConfirmClick'");
    target.cbs_confirm = Utils.castView(view, R.id.cbs_confirm, "field 'cbs_confirm'", Button.class);
    view2131427389 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the current click has
    // been handled, which adds to the activity's own isRequestInProgress guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbs_back_pic, "field 'cbs_back_pic' and method 'onBackButtonClick'");
    target.cbs_back_pic = Utils.castView(view, R.id.cbs_back_pic, "field 'cbs_back_pic'", ImageView.class);
    view2131427388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBookingActivity target = this.target;
    // A second call throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbs_name = null;
    target.cbs_iv_car_image = null;
    target.cbs_vehicle = null;
    target.cbs_pick_up = null;
    target.cbs_drop_off = null;
    target.cbs_pick_up_date = null;
    target.cbs_drop_off_date = null;
    target.cbs_price = null;
    target.cbs_confirm = null;
    target.cbs_back_pic = null;

    // Removing the listeners releases their references to the activity along with the view
    // references.
    view2131427389.setOnClickListener(null);
    view2131427389 = null;
    view2131427388.setOnClickListener(null);
    view2131427388 = null;
  }
}
