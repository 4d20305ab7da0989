/*
 * Connects a CarActivity to the views in its layout: it looks up each view by id, stores it in the
 * activity's fields, and routes taps and checkbox changes to the activity's handler methods. The
 * constructor does all the lookups at once, so every id must exist with the expected widget type
 * before it runs. Views that receive a listener are also kept in this object's own fields. That
 * way unbind can detach those listeners after it has nulled the activity's fields. The target
 * field doubles as the bound/unbound flag, so unbind may run only once per binding.
 */
package com.welderio.travel_module_new.cars_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class CarActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind. A null value means the bindings are
     * already cleared, and a second unbind throws.
     */
    private CarActivity target;

    /**
     * These fields duplicate the activity fields for every view that got a listener. unbind clears
     * the activity's references first, so these are what still let it reach each view and remove
     * its listener.
     */
    private View viewPickUpDate;
    private View viewDropOffDate;
    private View viewPickUpTime;
    private View viewDropOffTime;
    private View viewCountrySelectDFrame;
    private View viewCitySelectDFrame;
    private View viewLocationSelectDFrame;
    private View viewCountrySelect;
    private View viewCitySelect;
    private View viewLocationSelect;
    private View viewBtnSearch;
    private View viewChbDriverAge;

    /**
     * Uses the window's decor view as the lookup root. Every bound id must therefore already be
     * inflated in the activity's content, so this is expected to run after the layout has been
     * set.
     */
    @UiThread
    public CarActivity_ViewBinding(CarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarActivity_ViewBinding(final CarActivity target, View source) {
        this.target = target;

        // Reused as a scratch reference for each view that needs both a field assignment and a
        // listener.
        View view;
        target.dropCountry = Utils.findRequiredViewAsType(source, R.id.image_drop_country, "field 'dropCountry'", ImageView.class);
        target.dropCity = Utils.findRequiredViewAsType(source, R.id.image_drop_city, "field 'dropCity'", ImageView.class);
        target.dropLocation = Utils.findRequiredViewAsType(source, R.id.image_drop_location, "field 'dropLocation'", ImageView.class);
        // Fetched as a plain View and cast in a separate step, unlike the image views above,
        // because the same reference also receives a listener and is remembered for unbind. The
        // description names both the field and the handler so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.pick_up_date, "field 'pick_up_date' and method 'onPickUpDateClick'");
        target.pick_up_date = Utils.castView(view, R.id.pick_up_date, "field 'pick_up_date'", LinearLayout.class);
        viewPickUpDate = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled and re-enabled. That includes taps on any other debounced view here, so for
        // example a double tap opens the date picker handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPickUpDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.drop_off_date, "field 'drop_off_date' and method 'onDropOffDateClick'");
        target.drop_off_date = Utils.castView(view, R.id.drop_off_date, "field 'drop_off_date'", LinearLayout.class);
        viewDropOffDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDropOffDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pick_up_time, "field 'pick_up_time' and method 'onPickUpTimeClick'");
        target.pick_up_time = Utils.castView(view, R.id.pick_up_time, "field 'pick_up_time'", LinearLayout.class);
        viewPickUpTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPickUpTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.drop_off_time, "field 'drop_off_time' and method 'onDropOffTimeClick'");
        target.drop_off_time = Utils.castView(view, R.id.drop_off_time, "field 'drop_off_time'", LinearLayout.class);
        viewDropOffTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDropOffTimeClick();
            }
        });
        // Text views that only display values get a field and no listener, so nothing for them is
        // tracked for unbind.
        target.pick_up_time_text = Utils.findRequiredViewAsType(source, R.id.pick_up_time_text, "field 'pick_up_time_text'", TextView.class);
        target.drop_off_time_text = Utils.findRequiredViewAsType(source, R.id.drop_off_time_text, "field 'drop_off_time_text'", TextView.class);
        // Drop-off country, city and location are clicked through these FrameLayouts. Their inner
        // text views, country_select_d and the others, are bound below without listeners of their
        // own.
        view = Utils.findRequiredView(source, R.id.country_select_d_frame, "field 'country_select_d_frame' and method 'onCountryDropOffClick'");
        target.country_select_d_frame = Utils.castView(view, R.id.country_select_d_frame, "field 'country_select_d_frame'", FrameLayout.class);
        viewCountrySelectDFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCountryDropOffClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.city_select_d_frame, "field 'city_select_d_frame' and method 'onCityDropOffClick'");
        target.city_select_d_frame = Utils.castView(view, R.id.city_select_d_frame, "field 'city_select_d_frame'", FrameLayout.class);
        viewCitySelectDFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCityDropOffClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_select_d_frame, "field 'location_select_d_frame' and method 'onLocationToDropOffClick'");
        target.location_select_d_frame = Utils.castView(view, R.id.location_select_d_frame, "field 'location_select_d_frame'", FrameLayout.class);
        viewLocationSelectDFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLocationToDropOffClick();
            }
        });
        // On the pick-up side the TextView itself is the click target, unlike the drop-off side,
        // which uses the frames above.
        view = Utils.findRequiredView(source, R.id.country_select, "field 'country_select' and method 'onCountryPickUpClick'");
        target.country_select = Utils.castView(view, R.id.country_select, "field 'country_select'", TextView.class);
        viewCountrySelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCountryPickUpClick();
            }
        });
        target.country_select_d = Utils.findRequiredViewAsType(source, R.id.country_select_d, "field 'country_select_d'", TextView.class);
        view = Utils.findRequiredView(source, R.id.city_select, "field 'city_select' and method 'onCityPickUpSelect'");
        target.city_select = Utils.castView(view, R.id.city_select, "field 'city_select'", TextView.class);
        viewCitySelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCityPickUpSelect();
            }
        });
        target.city_select_d = Utils.findRequiredViewAsType(source, R.id.city_select_d, "field 'city_select_d'", TextView.class);
        view = Utils.findRequiredView(source, R.id.location_select, "field 'location_select' and method 'onLocationToPickUpClick'");
        target.location_select = Utils.castView(view, R.id.location_select, "field 'location_select'", TextView.class);
        viewLocationSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLocationToPickUpClick();
            }
        });
        target.location_select_d = Utils.findRequiredViewAsType(source, R.id.location_select_d, "field 'location_select_d'", TextView.class);
        target.pick_up_date_text = Utils.findRequiredViewAsType(source, R.id.pick_up_date_text, "field 'pick_up_date_text'", TextView.class);
        target.drop_off_date_text = Utils.findRequiredViewAsType(source, R.id.drop_off_date_text, "field 'drop_off_date_text'", TextView.class);
        // The layout id is btn_search while the activity field is search_button. The description
        // string uses the field name, so errors name search_button.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'search_button' and method 'onBtnSearchClick'");
        target.search_button = Utils.castView(view, R.id.btn_search, "field 'search_button'", Button.class);
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnSearchClick();
            }
        });
        // The driver-age checkbox gets a checked-change listener instead of a debounced click
        // listener. It fires on every state change, including changes made in code, and it is not
        // debounced. isChecked is not passed on, so checkBoxChecked has to read the box's state
        // itself.
        view = Utils.findRequiredView(source, R.id.chb_driver_age, "field 'chb_driver_age' and method 'checkBoxChecked'");
        target.chb_driver_age = Utils.castView(view, R.id.chb_driver_age, "field 'chb_driver_age'", CheckBox.class);
        viewChbDriverAge = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkBoxChecked();
            }
        });
        // These views are bound without listeners; the activity reads and toggles them directly.
        target.chb_return_car_to_same_location = Utils.findRequiredViewAsType(source, R.id.chb_return_car_to_same_location, "field 'chb_return_car_to_same_location'", CheckBox.class);
        target.fl_driver_age = Utils.findRequiredViewAsType(source, R.id.fl_driver_age, "field 'fl_driver_age'", FrameLayout.class);
        target.et_driver_age = Utils.findRequiredViewAsType(source, R.id.et_driver_age, "field 'et_driver_age'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the clearing starts. An
        // unbind that throws partway still leaves the binding marked as cleared, and a repeated
        // call fails at the null check.
        CarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, so after unbind those fields are
        // null and any handler that touches them must tolerate that.
        target.dropCountry = null;
        target.dropCity = null;
        target.dropLocation = null;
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
        target.country_select_d = null;
        target.city_select = null;
        target.city_select_d = null;
        target.location_select = null;
        target.location_select_d = null;
        target.pick_up_date_text = null;
        target.drop_off_date_text = null;
        target.search_button = null;
        target.chb_driver_age = null;
        target.chb_return_car_to_same_location = null;
        target.fl_driver_age = null;
        target.et_driver_age = null;

        // Each anonymous listener captured the final target parameter. Removing the listeners
        // stops the views from holding the activity and stops handlers from running after unbind.
        // The checkbox's checked-change listener is removed through a CompoundButton cast, because
        // that is the interface it was registered on.
        viewPickUpDate.setOnClickListener(null);
        viewPickUpDate = null;
        viewDropOffDate.setOnClickListener(null);
        viewDropOffDate = null;
        viewPickUpTime.setOnClickListener(null);
        viewPickUpTime = null;
        viewDropOffTime.setOnClickListener(null);
        viewDropOffTime = null;
        viewCountrySelectDFrame.setOnClickListener(null);
        viewCountrySelectDFrame = null;
        viewCitySelectDFrame.setOnClickListener(null);
        viewCitySelectDFrame = null;
        viewLocationSelectDFrame.setOnClickListener(null);
        viewLocationSelectDFrame = null;
        viewCountrySelect.setOnClickListener(null);
        viewCountrySelect = null;
        viewCitySelect.setOnClickListener(null);
        viewCitySelect = null;
        viewLocationSelect.setOnClickListener(null);
        viewLocationSelect = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        ((CompoundButton) viewChbDriverAge).setOnCheckedChangeListener(null);
        viewChbDriverAge = null;
    }
}
