/*
 * Binds a LoginActivity's mobile and PIN fields plus its login, register, back and forgot controls
 * from a view tree into the activity's fields. Each of the four controls forwards a click to its
 * handler on the activity through a debouncing listener. The one-argument constructor searches the
 * window's decor view, while the two-argument one takes any root. The clickable views are also
 * kept in private fields so unbind can detach their listeners after nulling the activity's fields.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Held only so unbind can remove the login button's listener; the next three view fields do
     * the same for register, back and forgot.
     */
    private View view2131296338;

    private View view2131296345;

    private View view2131296692;

    private View view2131296336;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view covers the whole window, so every bound id must appear in
        // activity_login's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The two text fields get no listener, so findRequiredViewAsType fetches and type-checks
        // each in one call and nothing else keeps them.
        target.edtxt_mobile = Utils.findRequiredViewAsType(source, R.id.edtxt_mobile, "field 'edtxt_mobile'", EditText.class);
        target.edtxt_pinCode = Utils.findRequiredViewAsType(source, R.id.edtxt_pin_code, "field 'edtxt_pinCode'", EditText.class);
        // findRequiredView throws if the id is missing, and the description names both the field
        // and onLoginClick in that error.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_logIn' and method 'onLoginClick'");
        target.btn_logIn = Utils.castView(view, R.id.btn_login, "field 'btn_logIn'", Button.class);
        view2131296338 = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // posted, so a double tap starts only one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onRegisterClick'");
        target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackBtnClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forgot, "field 'btn_forgot' and method 'onForgotClick'");
        target.btn_forgot = Utils.castView(view, R.id.btn_forgot, "field 'btn_forgot'", Button.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target before the views makes a repeated unbind fail here rather than touch
        // views that are already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtxt_mobile = null;
        target.edtxt_pinCode = null;
        target.btn_logIn = null;
        target.btn_register = null;
        target.iv_back = null;
        target.btn_forgot = null;

        // Removing each listener drops the anonymous class and with it the hold on the activity it
        // captured as target.
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
