/*
 * Binds CarActivity's views by id from a root view and wires six of them to the activity's
 * selection handlers, then undoes both in unbind. The constructor assigns every view field on the
 * target. For the three frame views and the three selector text views, it also keeps a private
 * reference to the found view so unbind can later detach its click listener. The activity's layout
 * must be in place before construction, because every lookup is required. unbind may run once;
 * after it, the target's view fields are null.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  /**
   * These are the six views that get click listeners. They are held only so unbind can remove
   * those listeners, and each is also assigned to the matching target field.
   */
  private View countrySelectDFrameView;
  private View citySelectDFrameView;
  private View locationSelectDFrameView;
  private View countrySelectView;
  private View citySelectView;
  private View locationSelectView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup fails.
   */
  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(final CarActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the target field, stored
    // for unbind, and then given a listener.
    View view;
    // Each required lookup fails with an exception carrying the quoted field description when the
    // id is absent or the view is not of the requested type, here LinearLayout.
    target.pick_up_date = Utils.findRequiredViewAsType(source, R.id.pick_up_date, "field 'pick_up_date'", LinearLayout.class);
    target.drop_off_date = Utils.findRequiredViewAsType(source, R.id.drop_off_date, "field 'drop_off_date'", LinearLayout.class);
    target.pick_up_time = Utils.findRequiredViewAsType(source, R.id.pick_up_time, "field 'pick_up_time'", LinearLayout.class);
    target.drop_off_time = Utils.findRequiredViewAsType(source, R.id.drop_off_time, "field 'drop_off_time'", LinearLayout.class);
    target.pick_up_time_text = Utils.findRequiredViewAsType(source, R.id.pick_up_time_text, "field 'pick_up_time_text'", TextView.class);
    target.drop_off_time_text = Utils.findRequiredViewAsType(source, R.id.drop_off_time_text, "field 'drop_off_time_text'", TextView.class);
    // The description names both the field and the handler method, so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.country_select_d_frame, "field 'country_select_d_frame' and method 'onFrameCountrySelectClick'");
    target.country_select_d_frame = Utils.castView(view, R.id.country_select_d_frame, "field 'country_select_d_frame'", FrameLayout.class);
    countrySelectDFrameView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a rapid double tap runs the handler once. The anonymous listener captures target, which is
    // why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameCountrySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_select_d_frame, "field 'city_select_d_frame' and method 'onFrameCitySelectClick'");
    target.city_select_d_frame = Utils.castView(view, R.id.city_select_d_frame, "field 'city_select_d_frame'", FrameLayout.class);
    citySelectDFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameCitySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_select_d_frame, "field 'location_select_d_frame' and method 'onFrameLocationSelect'");
    target.location_select_d_frame = Utils.castView(view, R.id.location_select_d_frame, "field 'location_select_d_frame'", FrameLayout.class);
    locationSelectDFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameLocationSelect();
      }
    });
    // The plain selector text views get their own handlers, separate from those for the frame
    // views above.
    view = Utils.findRequiredView(source, R.id.country_select, "field 'country_select' and method 'onCountrySelectClick'");
    target.country_select = Utils.castView(view, R.id.country_select, "field 'country_select'", TextView.class);
    countrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountrySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_select, "field 'city_select' and method 'onCitySelectClick'");
    target.city_select = Utils.castView(view, R.id.city_select, "field 'city_select'", TextView.class);
    citySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCitySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_select, "field 'location_select' and method 'onLocationSelectClick'");
    target.location_select = Utils.castView(view, R.id.location_select, "field 'location_select'", TextView.class);
    locationSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationSelectClick();
      }
    });
    // Views from here on are bound without listeners and need no tracking for unbind.
    target.country_select_d = Utils.findRequiredViewAsType(source, R.id.country_select_d, "field 'country_select_d'", TextView.class);
    target.city_select_d = Utils.findRequiredViewAsType(source, R.id.city_select_d, "field 'city_select_d'", TextView.class);
    target.location_select_d = Utils.findRequiredViewAsType(source, R.id.location_select_d, "field 'location_select_d'", TextView.class);
    target.pick_up_date_text = Utils.findRequiredViewAsType(source, R.id.pick_up_date_text, "field 'pick_up_date_text'", TextView.class);
    target.drop_off_date_text = Utils.findRequiredViewAsType(source, R.id.drop_off_date_text, "field 'drop_off_date_text'", TextView.class);
    // The field is named search_button but is looked up under the id search_b.
    target.search_button = Utils.findRequiredViewAsType(source, R.id.search_b, "field 'search_button'", Button.class);
    target.chbDriverAge = Utils.findRequiredViewAsType(source, R.id.chb_driver_age, "field 'chbDriverAge'", CheckBox.class);
    target.chbReturnToSameLocation = Utils.findRequiredViewAsType(source, R.id.chb_return_to_same_location, "field 'chbReturnToSameLocation'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read and cleared before anything else, so a second unbind throws instead of
    // nulling the fields again.
    CarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pick_up_date = null;
    target.drop_off_date = null;
    target.pick_up_time = null;
    target.drop_off_time = null;
    target.pick_up_time_text = null;
    target.drop_off_time_text = null;
    target.country_select_d_frame = null;
    target.city_select_d_frame = null;
    target.location_select_d_frame = null;
    target.country_select = null;
    target.city_select = null;
    target.location_select = null;
    target.country_select_d = null;
    target.city_select_d = null;
    target.location_select_d = null;
    target.pick_up_date_text = null;
    target.drop_off_date_text = null;
    target.search_button = null;
    target.chbDriverAge = null;
    target.chbReturnToSameLocation = null;

    // Each kept view drops its listener so that the listener, and through it the captured
    // activity, is no longer referenced by the view after unbind.
    countrySelectDFrameView.setOnClickListener(null);
    countrySelectDFrameView = null;
    citySelectDFrameView.setOnClickListener(null);
    citySelectDFrameView = null;
    locationSelectDFrameView.setOnClickListener(null);
    locationSelectDFrameView = null;
    countrySelectView.setOnClickListener(null);
    countrySelectView = null;
    citySelectView.setOnClickListener(null);
    citySelectView = null;
    locationSelectView.setOnClickListener(null);
    locationSelectView = null;
  }
}
