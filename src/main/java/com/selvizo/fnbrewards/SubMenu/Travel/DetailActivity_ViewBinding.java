/*
 * Connects DetailActivity's annotated fields to views under a given root and routes five clickable
 * views to its handlers, then undoes all of it in unbind. The constructor looks up each required
 * id, casts it to the field's type and stores it on the target, keeping the clickable views so
 * their listeners can be detached later. unbind may run only once; it clears the target's fields
 * and removes the listeners.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DetailActivity target;

  /**
   * This and the four view fields below are kept only so unbind can remove their click listeners.
   */
  private View tvCountryView;

  private View tvStateView;

  private View tvCityView;

  private View btnProceedView;

  private View ivBackView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description, naming field and method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onCountryClick'");
    target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
    tvCountryView = view;
    // The debouncing listener ignores further clicks, on this or any other debouncing listener,
    // until the main thread has handled the current one, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onStateClick'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityClick();
      }
    });
    // Views without click handlers need only a find-and-cast in one step.
    target.et_street = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'et_street'", EditText.class);
    target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_postal_code = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'et_postal_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed' and method 'onProceedClick'");
    target.btn_proceed = Utils.castView(view, R.id.btn_proceed, "field 'btn_proceed'", Button.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProceedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.chb_save_address = Utils.findRequiredViewAsType(source, R.id.chb_save_address, "field 'chb_save_address'", CheckBox.class);
    target.pd_title = Utils.findRequiredViewAsType(source, R.id.pd_title, "field 'pd_title'", TextView.class);
    target.pd_add = Utils.findRequiredViewAsType(source, R.id.pd_add, "field 'pd_add'", TextView.class);
    target.pd_remove_1 = Utils.findRequiredViewAsType(source, R.id.pd_remove_1, "field 'pd_remove_1'", TextView.class);
    target.pd_remove_2 = Utils.findRequiredViewAsType(source, R.id.pd_remove_2, "field 'pd_remove_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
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

    // Listeners reference the target, so they are removed along with the stored views.
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
