/*
 * Connects a FlightPersonalDetailActivity to the views of its layout. The constructor looks up
 * each required view by resource id and stores it in an activity field. Views that act as buttons
 * also get click listeners that call the matching activity handler, and those views are kept in
 * this object so unbind can later detach the listeners. Binding must happen after the layout is
 * set. unbind may be called only once, and after it every bound field in the activity is null.
 */
package com.welderio.travel_module.flights_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class FlightPersonalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FlightPersonalDetailActivity target;

  /**
   * Views that were given a click listener, held only so unbind can remove those listeners; the
   * activity's own fields for the same views are cleared separately.
   */
  private View stateView;
  private View cityView;
  private View proceedView;
  private View backView;
  private View titleView;
  private View genderView;
  private View dateOfBirthView;
  private View passportCountryView;

  @UiThread
  public FlightPersonalDetailActivity_ViewBinding(FlightPersonalDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightPersonalDetailActivity_ViewBinding(final FlightPersonalDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field or method when the id
    // is missing, and castView does the same when the view has another type. A layout change that
    // drops or retypes one of these views therefore fails here at bind time rather than later as a
    // null.
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    // Reused for each view that needs both a field and a listener; the listener is attached to the
    // uncast View.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onStateClick'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    stateView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run its
    // re-enable post, so a fast double tap calls onStateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    target.et_street = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'et_street'", EditText.class);
    target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // The proceed button is looked up under the id TransferActivity_v4 and the back image under
    // ChangePinActivity_v5, so those ids, not btn_proceed or iv_back, must exist in this layout.
    view = Utils.findRequiredView(source, R.id.TransferActivity_v4, "field 'btn_proceed' and method 'onProceedClick'");
    target.btn_proceed = Utils.castView(view, R.id.TransferActivity_v4, "field 'btn_proceed'", Button.class);
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ChangePinActivity_v5, "field 'iv_back' and method 'onBackClick'");
    target.iv_back = Utils.castView(view, R.id.ChangePinActivity_v5, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.et_postal_code = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'et_postal_code'", EditText.class);
    target.chb_save_address = Utils.findRequiredViewAsType(source, R.id.chb_save_address, "field 'chb_save_address'", CheckBox.class);
    target.pd_title = Utils.findRequiredViewAsType(source, R.id.pd_title, "field 'pd_title'", TextView.class);
    target.pd_add = Utils.findRequiredViewAsType(source, R.id.pd_add, "field 'pd_add'", TextView.class);
    target.pd_remove_1 = Utils.findRequiredViewAsType(source, R.id.pd_remove_1, "field 'pd_remove_1'", TextView.class);
    target.pd_remove_2 = Utils.findRequiredViewAsType(source, R.id.pd_remove_2, "field 'pd_remove_2'", TextView.class);
    // Three passenger lists and their container layouts are bound, for the above-12, under-12 and
    // under-2 groups; all six are required in the layout whatever the passenger counts are.
    target.rvPassengersAbove12 = Utils.findRequiredViewAsType(source, R.id.rv_passengers_above_12, "field 'rvPassengersAbove12'", RecyclerView.class);
    target.rvPassengersUnder12 = Utils.findRequiredViewAsType(source, R.id.rv_passengers_under_12, "field 'rvPassengersUnder12'", RecyclerView.class);
    target.rvPassengersUnder2 = Utils.findRequiredViewAsType(source, R.id.rv_passengers_under_2, "field 'rvPassengersUnder2'", RecyclerView.class);
    target.llPassengersAbove12 = Utils.findRequiredViewAsType(source, R.id.ll_passengers_above_12, "field 'llPassengersAbove12'", LinearLayout.class);
    target.llPassengersUnder12 = Utils.findRequiredViewAsType(source, R.id.ll_passengers_under_12, "field 'llPassengersUnder12'", LinearLayout.class);
    target.llPassengersUnder2 = Utils.findRequiredViewAsType(source, R.id.ll_passengers_under_2, "field 'llPassengersUnder2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onTitleSelectClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onGenderSelectClick'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_of_birth, "field 'tv_date_of_birth' and method 'onDateOfBirth'");
    target.tv_date_of_birth = Utils.castView(view, R.id.tv_date_of_birth, "field 'tv_date_of_birth'", TextView.class);
    dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passport_country, "field 'tv_passport_country' and method 'onCountryClick'");
    target.tv_passport_country = Utils.castView(view, R.id.tv_passport_country, "field 'tv_passport_country'", TextView.class);
    passportCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightPersonalDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener views that were nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if a step below
    // throws.
    this.target = null;

    // Nulling the view fields releases the view tree; activity code that touches these fields
    // after unbind gets a NullPointerException.
    target.tv_country = null;
    target.tv_state = null;
    target.tv_city = null;
    target.et_street = null;
    target.et_building = null;
    target.et_name = null;
    target.et_last_name = null;
    target.et_mobile_number = null;
    target.et_email = null;
    target.btn_proceed = null;
    target.iv_back = null;
    target.et_postal_code = null;
    target.chb_save_address = null;
    target.pd_title = null;
    target.pd_add = null;
    target.pd_remove_1 = null;
    target.pd_remove_2 = null;
    target.rvPassengersAbove12 = null;
    target.rvPassengersUnder12 = null;
    target.rvPassengersUnder2 = null;
    target.llPassengersAbove12 = null;
    target.llPassengersUnder12 = null;
    target.llPassengersUnder2 = null;
    target.tv_title = null;
    target.tv_gender = null;
    target.tv_date_of_birth = null;
    target.tv_passport_country = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the binding no longer calls into it.
    stateView.setOnClickListener(null);
    stateView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    passportCountryView.setOnClickListener(null);
    passportCountryView = null;
  }
}
