/*
 * Binds the fifteen CarBookingActivity view fields by id from a root view and clears them again in
 * unbind. No listeners are attached, so construction only assigns fields and unbind only nulls
 * them. Each lookup is required and fails with the quoted field description if the id is absent or
 * the view has another type. unbind works once, and a second call throws.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class CarBookingActivity_ViewBinding implements Unbinder {
  private CarBookingActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  @UiThread
  public CarBookingActivity_ViewBinding(CarBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBookingActivity_ViewBinding(CarBookingActivity target, View source) {
    this.target = target;

    target.cbs_name = Utils.findRequiredViewAsType(source, R.id.cbs_name, "field 'cbs_name'", TextView.class);
    target.cbs_address_1 = Utils.findRequiredViewAsType(source, R.id.cbs_address_1, "field 'cbs_address_1'", TextView.class);
    target.cbs_address_2 = Utils.findRequiredViewAsType(source, R.id.cbs_address_2, "field 'cbs_address_2'", TextView.class);
    target.cbs_address_3 = Utils.findRequiredViewAsType(source, R.id.cbs_address_3, "field 'cbs_address_3'", TextView.class);
    target.cbs_email = Utils.findRequiredViewAsType(source, R.id.cbs_email, "field 'cbs_email'", TextView.class);
    target.cbs_mobile = Utils.findRequiredViewAsType(source, R.id.cbs_mobile, "field 'cbs_mobile'", TextView.class);
    target.cbs_iv_car_image = Utils.findRequiredViewAsType(source, R.id.cbs_iv_car_image, "field 'cbs_iv_car_image'", ImageView.class);
    target.cbs_vehicle = Utils.findRequiredViewAsType(source, R.id.cbs_vehicle, "field 'cbs_vehicle'", TextView.class);
    target.cbs_pick_up = Utils.findRequiredViewAsType(source, R.id.cbs_pick_up, "field 'cbs_pick_up'", TextView.class);
    target.cbs_drop_off = Utils.findRequiredViewAsType(source, R.id.cbs_drop_off, "field 'cbs_drop_off'", TextView.class);
    target.cbs_pick_up_date = Utils.findRequiredViewAsType(source, R.id.cbs_pick_up_date, "field 'cbs_pick_up_date'", TextView.class);
    target.cbs_drop_off_date = Utils.findRequiredViewAsType(source, R.id.cbs_drop_off_date, "field 'cbs_drop_off_date'", TextView.class);
    target.cbs_price = Utils.findRequiredViewAsType(source, R.id.cbs_price, "field 'cbs_price'", TextView.class);
    target.cbs_confirm = Utils.findRequiredViewAsType(source, R.id.cbs_confirm, "field 'cbs_confirm'", Button.class);
    target.cbs_back_pic = Utils.findRequiredViewAsType(source, R.id.cbs_back_pic, "field 'cbs_back_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled first, so a repeated unbind throws instead of passing silently.
    CarBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity no longer holds its views after this, and any later access through these fields
    // sees null.
    target.cbs_name = null;
    target.cbs_address_1 = null;
    target.cbs_address_2 = null;
    target.cbs_address_3 = null;
    target.cbs_email = null;
    target.cbs_mobile = null;
    target.cbs_iv_car_image = null;
    target.cbs_vehicle = null;
    target.cbs_pick_up = null;
    target.cbs_drop_off = null;
    target.cbs_pick_up_date = null;
    target.cbs_drop_off_date = null;
    target.cbs_price = null;
    target.cbs_confirm = null;
    target.cbs_back_pic = null;
  }
}
