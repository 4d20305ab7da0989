/*
 * Wires DeliveryAddressActivity's annotated fields and click handlers to the views of a layout.
 * The constructor finds each view by id under a root view and casts it to the field's type. For
 * the five clickable views it also sets a listener that calls the matching click method, and keeps
 * those views so their listeners can be removed later. unbind clears every bound field on the
 * activity and every listener, and can run only once per binding.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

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

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; a second unbind sees null and throws.
     */
    private DeliveryAddressActivity target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View view2131297015;
    private View view2131297082;
    private View view2131297013;
    private View view2131296344;
    private View view2131296692;

    /**
     * Uses the window's decor view as the root, so any view in the activity's content can be
     * found.
     */
    @UiThread
    public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method for that error. castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onCountryClick'");
        target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
        view2131297015 = view;
        // The debouncing listener ignores clicks that follow one another too quickly, so a double
        // tap opens the country list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onStateClick'");
        target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        view2131297013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClick();
            }
        });
        // Views without a click handler are looked up and cast in one call.
        target.et_street = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'et_street'", EditText.class);
        target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
        target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_postal_code = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'et_postal_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed' and method 'onProceedClick'");
        target.btn_proceed = Utils.castView(view, R.id.btn_proceed, "field 'btn_proceed'", Button.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProceedClick();
            }
        });
        // The view with id iv_back is stored in the field btn_back.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'btn_back' and method 'onBackClick'");
        target.btn_back = Utils.castView(view, R.id.iv_back, "field 'btn_back'", ImageView.class);
        view2131296692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.chb_save_address = Utils.findRequiredViewAsType(source, R.id.chb_save_address, "field 'chb_save_address'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before the rest, so a repeated call fails at the check above.
        DeliveryAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to the views so they are not held after unbinding.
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
        target.btn_back = null;
        target.chb_save_address = null;

        // Removing each listener drops its reference to the activity along with the kept view.
        view2131297015.setOnClickListener(null);
        view2131297015 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
    }
}
