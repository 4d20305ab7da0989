/*
 * Connects SignUpActivity's annotated fields and click methods to views under a given root. Each
 * required view is looked up by id, cast where a field needs it, and given a debouncing listener
 * that calls the matching method. The views are kept so that unbind can later detach the listeners
 * and clear the activity's fields. unbind can run only once.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * The four view fields keep, in order, the views for tv_country, iv_back, btn_login and
   * btn_register, so unbind can remove each listener.
   */
  private View view2131297015;

  private View view2131296692;

  private View view2131296338;

  private View view2131296345;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so ids are searched across all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // tv_country both fills a field and gets a click handler.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'txt_countryCode' and method 'onCountryCodeClick'");
    target.txt_countryCode = Utils.castView(view, R.id.tv_country, "field 'txt_countryCode'", TextView.class);
    view2131297015 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryCodeClick();
      }
    });
    target.edtxt_mobileNumber = Utils.findRequiredViewAsType(source, R.id.edtxt_mobile, "field 'edtxt_mobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBtnBackClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginBtnClick'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onBtnRegisterClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_countryCode = null;
    target.edtxt_mobileNumber = null;

    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
