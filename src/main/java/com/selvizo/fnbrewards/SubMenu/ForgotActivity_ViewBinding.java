/*
 * Wires ForgotActivity to its layout. The constructor finds four required views and stores them in
 * the activity's fields. It attaches click listeners to the country label, the retrieve button and
 * the back icon, which call the matching activity methods. The three clickable views are also kept
 * here so unbind can detach their listeners and drop every reference; unbind may be called only
 * once per binding.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View viewRetrieve;

  private View viewCountryCode;

  private View viewBack;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountryCode' and method 'onCountryCodeClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country, "field 'tvCountryCode'", TextView.class);
    viewCountryCode = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a quick double tap calls onCountryCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCountryCodeClick();
      }
    });
    // etMobile has no click handler, so it is found and cast in one call.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve, "field 'btnRetrieve' and method 'onRetrieveClick'");
    target.btnRetrieve = Utils.castView(view, R.id.btn_retrieve, "field 'btnRetrieve'", Button.class);
    viewRetrieve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetrieveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotActivity target = this.target;
    // A repeated unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.etMobile = null;
    target.btnRetrieve = null;
    target.ivBack = null;

    // Listeners are removed before the view references are dropped, so a late click cannot reach
    // the detached activity.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewRetrieve.setOnClickListener(null);
    viewRetrieve = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
