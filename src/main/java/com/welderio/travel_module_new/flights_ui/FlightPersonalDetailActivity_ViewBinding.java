/*
 * Binds the flight personal-detail screen's views to fields on FlightPersonalDetailActivity and
 * routes clicks on eight of them to its handler methods. The constructor looks up every view by id
 * in the given root, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps the view in its own field and attaches a debouncing click listener
 * that calls the matching activity method. unbind() reverses this: it nulls every activity field,
 * detaches the eight listeners and drops the activity reference, and may run only once per
 * binding.
 */
package com.welderio.travel_module_new.flights_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

/**
 * Holds the bound activity until unbind() runs; a null target marks the binding as already
 * cleared.
 */
public class FlightPersonalDetailActivity_ViewBinding implements Unbinder {
    private FlightPersonalDetailActivity target;

    /**
     * The fields below keep each clickable view so unbind() can remove its listener after the
     * activity's own view fields have been nulled.
     */
    private View viewTvState;

    private View viewTvCity;

    private View viewBtnProceed;

    private View viewIvBack;

    private View viewFrameSelectTitle;

    private View viewFrameSelectGender;

    private View viewTvDateOfBirth;

    private View viewTvPassportCountry;

    /**
     * Binds against the activity's decor view, so every id below must be found somewhere in the
     * activity's whole window hierarchy.
     */
    @UiThread
    public FlightPersonalDetailActivity_ViewBinding(FlightPersonalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run on the UI thread after the layout is set, because each required lookup fails with
     * an exception when its id is missing or has the wrong type, naming the field in the message.
     */
    @UiThread
    public FlightPersonalDetailActivity_ViewBinding(final FlightPersonalDetailActivity target, View source) {
        this.target = target;

        View view;
        // Plain field binding with no listener: find the view and cast it in one step.
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
        // For clickable views the lookup and the cast are split so the same View instance can be
        // kept for unbinding and given a listener; the description names both the field and the
        // method in any error.
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onStateClick'");
        target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        // Stored so unbind() can detach the listener below; without it the listener would stay on
        // the view and keep a reference to the activity.
        viewTvState = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so rapid taps call onStateClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClick();
            }
        });
        // The address and contact EditTexts get no listeners; the activity reads them directly.
        target.et_street = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'et_street'", EditText.class);
        target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
        target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed' and method 'onProceedClick'");
        target.btn_proceed = Utils.castView(view, R.id.btn_proceed, "field 'btn_proceed'", Button.class);
        viewBtnProceed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProceedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.et_postal_code = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'et_postal_code'", EditText.class);
        // Save-address checkbox is bound as a field only; its checked state is read by the
        // activity, not pushed through a listener here.
        target.chb_save_address = Utils.findRequiredViewAsType(source, R.id.chb_save_address, "field 'chb_save_address'", CheckBox.class);
        target.pd_title = Utils.findRequiredViewAsType(source, R.id.pd_title, "field 'pd_title'", TextView.class);
        target.pd_add = Utils.findRequiredViewAsType(source, R.id.pd_add, "field 'pd_add'", TextView.class);
        target.pd_remove_1 = Utils.findRequiredViewAsType(source, R.id.pd_remove_1, "field 'pd_remove_1'", TextView.class);
        target.pd_remove_2 = Utils.findRequiredViewAsType(source, R.id.pd_remove_2, "field 'pd_remove_2'", TextView.class);
        // Three passenger lists, one per age band, each with a matching LinearLayout container
        // bound just below.
        target.rvPassengersAbove12 = Utils.findRequiredViewAsType(source, R.id.rv_passengers_above_12, "field 'rvPassengersAbove12'", RecyclerView.class);
        target.rvPassengersUnder12 = Utils.findRequiredViewAsType(source, R.id.rv_passengers_under_12, "field 'rvPassengersUnder12'", RecyclerView.class);
        target.rvPassengersUnder2 = Utils.findRequiredViewAsType(source, R.id.rv_passengers_under_2, "field 'rvPassengersUnder2'", RecyclerView.class);
        target.llPassengersAbove12 = Utils.findRequiredViewAsType(source, R.id.ll_passengers_above_12, "field 'llPassengersAbove12'", LinearLayout.class);
        target.llPassengersUnder12 = Utils.findRequiredViewAsType(source, R.id.ll_passengers_under_12, "field 'llPassengersUnder12'", LinearLayout.class);
        target.llPassengersUnder2 = Utils.findRequiredViewAsType(source, R.id.ll_passengers_under_2, "field 'llPassengersUnder2'", LinearLayout.class);
        // Of the selection frames, only the title and gender frames are clickable here; the
        // date-of-birth, country, area, city and passport-country frames bound further down are
        // plain fields.
        view = Utils.findRequiredView(source, R.id.frame_select_title, "field 'frameSelectTitle' and method 'onTitleSelectClick'");
        target.frameSelectTitle = Utils.castView(view, R.id.frame_select_title, "field 'frameSelectTitle'", FrameLayout.class);
        viewFrameSelectTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleSelectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_select_gender, "field 'frameSelectGender' and method 'onGenderSelectClick'");
        target.frameSelectGender = Utils.castView(view, R.id.frame_select_gender, "field 'frameSelectGender'", FrameLayout.class);
        viewFrameSelectGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderSelectClick();
            }
        });
        // No click listener on this frame; date-of-birth clicks come from tv_date_of_birth
        // instead.
        target.frameSelectDateOfBirth = Utils.findRequiredViewAsType(source, R.id.frame_select_date_of_birth, "field 'frameSelectDateOfBirth'", FrameLayout.class);
        target.frameSelectCountry = Utils.findRequiredViewAsType(source, R.id.frame_select_country, "field 'frameSelectCountry'", FrameLayout.class);
        target.frameSelectArea = Utils.findRequiredViewAsType(source, R.id.frame_select_area, "field 'frameSelectArea'", FrameLayout.class);
        target.frameSelectCity = Utils.findRequiredViewAsType(source, R.id.frame_select_city, "field 'frameSelectCity'", FrameLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        // The date-of-birth text view, not its frame, carries the click that calls onDateOfBirth.
        view = Utils.findRequiredView(source, R.id.tv_date_of_birth, "field 'tv_date_of_birth' and method 'onDateOfBirth'");
        target.tv_date_of_birth = Utils.castView(view, R.id.tv_date_of_birth, "field 'tv_date_of_birth'", TextView.class);
        viewTvDateOfBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateOfBirth();
            }
        });
        target.frameSelectPassportCountry = Utils.findRequiredViewAsType(source, R.id.frame_select_passport_country, "field 'frameSelectPassportCountry'", FrameLayout.class);
        // Clicks on the passport-country text call onCountryClick.
        view = Utils.findRequiredView(source, R.id.tv_passport_country, "field 'tv_passport_country' and method 'onCountryClick'");
        target.tv_passport_country = Utils.castView(view, R.id.tv_passport_country, "field 'tv_passport_country'", TextView.class);
        viewTvPassportCountry = view;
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
        // A second unbind() fails here instead of dereferencing null listener views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding is marked as spent even if a
        // later step throws.
        this.target = null;

        // Each nulled field releases a view reference held by the activity; activity code that
        // touches these fields after unbind() will get null.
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
        target.frameSelectTitle = null;
        target.frameSelectGender = null;
        target.frameSelectDateOfBirth = null;
        target.frameSelectCountry = null;
        target.frameSelectArea = null;
        target.frameSelectCity = null;
        target.tv_title = null;
        target.tv_gender = null;
        target.tv_date_of_birth = null;
        target.frameSelectPassportCountry = null;
        target.tv_passport_country = null;

        // Each kept view loses its listener and is then dropped; the eight pairs mirror the eight
        // listeners set in the constructor.
        viewTvState.setOnClickListener(null);
        viewTvState = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewBtnProceed.setOnClickListener(null);
        viewBtnProceed = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewFrameSelectTitle.setOnClickListener(null);
        viewFrameSelectTitle = null;
        viewFrameSelectGender.setOnClickListener(null);
        viewFrameSelectGender = null;
        viewTvDateOfBirth.setOnClickListener(null);
        viewTvDateOfBirth = null;
        viewTvPassportCountry.setOnClickListener(null);
        viewTvPassportCountry = null;
    }
}
