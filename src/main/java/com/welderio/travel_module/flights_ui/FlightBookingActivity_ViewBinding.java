/*
 * Connects a FlightBookingActivity to its layout (activity_flightbooking), as ButterKnife's processor
 * would: the summary text views, the back picture (onBackClick) and the confirm button
 * (onConfirmClick), both with debounced click listeners.
 */
package com.welderio.travel_module.flights_ui;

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

/**
 * Created once per activity and kept until unbind; it keeps the target and the two clickable views
 * so that unbind can clear the target's fields and detach both listeners.
 */
public class FlightBookingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to refuse a second call.
   */
  private FlightBookingActivity target;

  /**
   * Kept only so that unbind can remove the click listeners later; the target's fields are cleared
   * separately.
   */
  private View backView;
  private View confirmView;

  @UiThread
  public FlightBookingActivity_ViewBinding(FlightBookingActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run; any
    // required id that is absent or of another type makes the lookup throw with the quoted field
    // description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightBookingActivity_ViewBinding(final FlightBookingActivity target, View source) {
    this.target = target;

    View view;
    target.fsb_line1 = Utils.findRequiredViewAsType(source, R.id.fsb_line1, "field 'fsb_line1'", TextView.class);
    target.fsb_line2 = Utils.findRequiredViewAsType(source, R.id.fsb_line2, "field 'fsb_line2'", TextView.class);
    target.fsb_line3 = Utils.findRequiredViewAsType(source, R.id.fsb_line3, "field 'fsb_line3'", TextView.class);
    target.fbs_name = Utils.findRequiredViewAsType(source, R.id.fbs_name, "field 'fbs_name'", TextView.class);
    target.fbs_address_1 = Utils.findRequiredViewAsType(source, R.id.fbs_address_1, "field 'fbs_address_1'", TextView.class);
    target.fbs_address_2 = Utils.findRequiredViewAsType(source, R.id.fbs_address_2, "field 'fbs_address_2'", TextView.class);
    target.fbs_address_3 = Utils.findRequiredViewAsType(source, R.id.fbs_address_3, "field 'fbs_address_3'", TextView.class);
    target.fbs_mobile = Utils.findRequiredViewAsType(source, R.id.fbs_mobile, "field 'fbs_mobile'", TextView.class);
    target.fbs_email = Utils.findRequiredViewAsType(source, R.id.fbs_email, "field 'fbs_email'", TextView.class);
    target.fbs_price = Utils.findRequiredViewAsType(source, R.id.fbs_price, "field 'fbs_price'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.fbs_back_pic, "field 'fbs_back_pic' and method 'onBackClick'");
    target.fbs_back_pic = Utils.castView(view, R.id.fbs_back_pic, "field 'fbs_back_pic'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been let
    // through on the main loop, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fbs_confirm, "field 'fbs_confirm' and method 'onConfirmClick'");
    target.fbs_confirm = Utils.castView(view, R.id.fbs_confirm, "field 'fbs_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state check fails on any later call even if this one stops midway.
    this.target = null;

    target.fsb_line1 = null;
    target.fsb_line2 = null;
    target.fsb_line3 = null;
    target.fbs_name = null;
    target.fbs_address_1 = null;
    target.fbs_address_2 = null;
    target.fbs_address_3 = null;
    target.fbs_mobile = null;
    target.fbs_email = null;
    target.fbs_price = null;
    target.fbs_back_pic = null;
    target.fbs_confirm = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
