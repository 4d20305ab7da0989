/*
 * Looks up each widget of the DetailActivity screen inside a source view, casts it to its expected
 * widget type and stores it in the matching activity field. It also wires click listeners on eight
 * of those views to call the activity's handler methods. The constructors do all the binding.
 * unbind reverses it by clearing the activity's fields and detaching the listeners, using the view
 * references this object keeps in its own fields. After unbind has run, target is null, and a
 * second call throws IllegalStateException.
 */
package com.welderio.travel_module_new.cars_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind also reads it to tell whether the
   * bindings are still live.
   */
  private DetailActivity target;

  /**
   * Each view that gets a click listener is also kept in a field like this one, only so unbind can
   * remove that listener later.
   */
  private View view2131427805;

  private View view2131427846;

  private View view2131427804;

  private View view2131427377;

  private View view2131427598;

  private View view2131427528;

  private View view2131427526;

  private View view2131427807;

  /**
   * Binds against the window's decor view, so every id is searched for in the activity's whole
   * view tree; the content view must already be set.
   */
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Scratch variable: each findRequiredView result is assigned to it inline, so one lookup both
    // fills the activity field and is stored for listener cleanup.
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a TextView; the description strings name the field and method in that error. A failure
    // stops binding partway, with earlier fields and listeners already set.
    target.tv_country = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onCountryClick'"), R.id.tv_country, "field 'tv_country'", TextView.class);
    view2131427805 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls onCountryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    target.tv_state = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onStateClick'"), R.id.tv_state, "field 'tv_state'", TextView.class);
    view2131427846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateClick();
      }
    });
    target.tv_city = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'"), R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131427804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    // Fields with no handler use findRequiredViewAsType, which finds and casts in one step; no
    // reference is kept because there is no listener to remove later.
    target.et_street = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'et_street'", EditText.class);
    target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_postal_code = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'et_postal_code'", EditText.class);
    // The proceed button is cast as a Button, so a different widget type under btn_proceed fails
    // here.
    target.btn_proceed = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed' and method 'onProceedClick'"), R.id.btn_proceed, "field 'btn_proceed'", Button.class);
    view2131427377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClick();
      }
    });
    target.iv_back = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClick'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131427598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // From the save-address checkbox through pd_remove_2, views are only bound to fields; the
    // activity must attach any behaviour itself.
    target.chb_save_address = Utils.findRequiredViewAsType(source, R.id.chb_save_address, "field 'chb_save_address'", CheckBox.class);
    target.pd_title = Utils.findRequiredViewAsType(source, R.id.pd_title, "field 'pd_title'", TextView.class);
    target.pd_add = Utils.findRequiredViewAsType(source, R.id.pd_add, "field 'pd_add'", TextView.class);
    target.pd_remove_1 = Utils.findRequiredViewAsType(source, R.id.pd_remove_1, "field 'pd_remove_1'", TextView.class);
    target.pd_remove_2 = Utils.findRequiredViewAsType(source, R.id.pd_remove_2, "field 'pd_remove_2'", TextView.class);
    target.frameSelectTitle = Utils.castView(view = Utils.findRequiredView(source, R.id.frame_select_title, "field 'frameSelectTitle' and method 'onTitleSelectClick'"), R.id.frame_select_title, "field 'frameSelectTitle'", FrameLayout.class);
    view2131427528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleSelectClick();
      }
    });
    target.frameSelectGender = Utils.castView(view = Utils.findRequiredView(source, R.id.frame_select_gender, "field 'frameSelectGender' and method 'onGenderSelectClick'"), R.id.frame_select_gender, "field 'frameSelectGender'", FrameLayout.class);
    view2131427526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderSelectClick();
      }
    });
    // This frame gets no click handler here; date-of-birth clicks are wired on tv_date_of_birth
    // below instead.
    target.frameSelectDateOfBirth = Utils.findRequiredViewAsType(source, R.id.frame_select_date_of_birth, "field 'frameSelectDateOfBirth'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_date_of_birth = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_date_of_birth, "field 'tv_date_of_birth' and method 'onDateOfBirth'"), R.id.tv_date_of_birth, "field 'tv_date_of_birth'", TextView.class);
    view2131427807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfBirth();
      }
    });
    // Last binding; if this lookup throws, every earlier field is already assigned.
    target.et_flight_number = Utils.findRequiredViewAsType(source, R.id.et_flight_number, "field 'et_flight_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below can still clear the
    // activity's fields.
    DetailActivity target = this.target;
    // Makes unbind one-shot: a second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the old view tree after unbind.
    target.tv_country = null;
    target.tv_state = null;
    target.tv_city = null;
    target.et_street = null;
    target.et_building = null;
    target.et_name = null;
    target.et_last_name = null;
    target.et_mobile_number = null;
    target.et_email = null;
    target.et_postal_code = null;
    target.btn_proceed = null;
    target.iv_back = null;
    target.chb_save_address = null;
    target.pd_title = null;
    target.pd_add = null;
    target.pd_remove_1 = null;
    target.pd_remove_2 = null;
    target.frameSelectTitle = null;
    target.frameSelectGender = null;
    target.frameSelectDateOfBirth = null;
    target.tv_title = null;
    target.tv_gender = null;
    target.tv_date_of_birth = null;
    target.et_flight_number = null;

    // Each anonymous listener captures target, so it is detached from its view before the stored
    // reference is dropped; otherwise the views would keep the activity reachable.
    view2131427805.setOnClickListener(null);
    view2131427805 = null;
    view2131427846.setOnClickListener(null);
    view2131427846 = null;
    view2131427804.setOnClickListener(null);
    view2131427804 = null;
    view2131427377.setOnClickListener(null);
    view2131427377 = null;
    view2131427598.setOnClickListener(null);
    view2131427598 = null;
    view2131427528.setOnClickListener(null);
    view2131427528 = null;
    view2131427526.setOnClickListener(null);
    view2131427526 = null;
    view2131427807.setOnClickListener(null);
    view2131427807 = null;
  }
}
