/*
 * Collects a car-rental search (pick-up and optional drop-off country, city and location, dates,
 * times and driver age) and hands it to CarSearchResultActivity as a parameter map. Countries load
 * once when the screen opens. Picking a country fetches that country's cities, and picking a city
 * fetches its locations. Each fetch replaces the matching list field asynchronously, and the list
 * dialogs read those fields when opened. The selected ids and codes are kept in string fields,
 * while dates and times live only as text in their TextViews and are parsed back whenever they are
 * compared or submitted. The drop-off side mirrors the pick-up side, and the
 * return-to-same-location checkbox shows or hides it.
 */
package com.welderio.travel_module_new.cars_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.welderio.bluepontsmodule.R2;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.CarsApi;
import com.welderio.common.api.RetrofitHelper;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.welderio.travel_module_new.DateUtils;
import com.welderio.travel_module_new.models.City;
import com.welderio.travel_module_new.models.Country;
import com.welderio.travel_module_new.models.Location;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import fontam.manager.FontManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields hold the only search state: TextViews carry visible names, dates and times, while the
 * selected* strings carry the ids and codes sent to the search.
 */
public class CarActivity extends CommonActivity {

    private static final String DEFAULT_BOOKING_TIME = "12:00 PM";

    @BindView(R2.id.pick_up_date_text)
    TextView pick_up_date_text;
    @BindView(R2.id.drop_off_date_text)
    TextView drop_off_date_text;
    @BindView(R2.id.pick_up_time_text)
    TextView pick_up_time_text;
    @BindView(R2.id.drop_off_time_text)
    TextView drop_off_time_text;
    @BindView(R2.id.country_select)
    TextView country_select;
    @BindView(R2.id.country_select_d_frame)
    FrameLayout country_select_d_frame;
    @BindView(R2.id.country_select_d)
    TextView country_select_d;
    @BindView(R2.id.city_select)
    TextView city_select;
    @BindView(R2.id.city_select_d)
    TextView city_select_d;
    @BindView(R2.id.city_select_d_frame)
    FrameLayout city_select_d_frame;
    @BindView(R2.id.location_select)
    TextView location_select;
    @BindView(R2.id.location_select_d)
    TextView location_select_d;
    @BindView(R2.id.location_select_d_frame)
    FrameLayout location_select_d_frame;
    @BindView(R2.id.et_driver_age)
    EditText et_driver_age;

    // Layouts
    @BindView(R2.id.pick_up_date)
    LinearLayout pick_up_date;
    @BindView(R2.id.pick_up_time)
    LinearLayout pick_up_time;
    @BindView(R2.id.dropOffDate)
    LinearLayout drop_off_date;
    @BindView(R2.id.dropOffTime)
    LinearLayout drop_off_time;
    @BindView(R2.id.fl_driver_age)
    FrameLayout fl_driver_age;

    // Checkbox
    @BindView(R2.id.chb_return_car_to_same_location)
    CheckBox chb_return_car_to_same_location;
    @BindView(R2.id.chb_driver_age)
    CheckBox chb_driver_age;


    @BindView(R2.id.dropCountry)
    ImageView dropCountry;
    @BindView(R2.id.dropCity)
    ImageView dropCity;
    @BindView(R2.id.dropLocation)
    ImageView dropLocation;
    @BindView(R2.id.search_button)
    Button search_button;

    /**
     * Both sentinels are negative, so they cannot collide with the default age of 30 or with any
     * accepted age from 18 to 110.
     */
    private final int EMPTY_DRIVER_AGE = -2;
    private final int NOT_VALID_DRIVER_AGE = -1;

    /**
     * Each list is replaced wholesale by a network callback; until that arrives, the matching
     * dialog shows the previous contents, or nothing on first use.
     */
    private ArrayList<Country> countriesList = new ArrayList<>();
    private ArrayList<City> citiesListToPickUp = new ArrayList<>();
    private ArrayList<Location> locationListToPickUp = new ArrayList<>();
    private ArrayList<City> citiesListToDropOff = new ArrayList<>();
    private ArrayList<Location> locationListToDropOff = new ArrayList<>();

    /**
     * Empty string means not selected; while the return checkbox stays checked the drop-off values
     * are never set and go into the search params as empty strings.
     */
    private String selectedPickUpCountryId = "";
    private String selectedDropOffCountryId = "";
    private String selectedPickUpCityId = "";
    private String selectedDropOffCityId = "";
    private String selectedPickUpLocationCode = "";
    private String selectedDropOffLocationCode = "";

    /**
     * Every view this activity inflates is created through Font_Sync rather than the default
     * factory.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; ButterKnife.bind
        // must follow setContentView so the annotated views exist, and ini comes last because it
        // touches them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_car);
        ButterKnife.bind(this);

        ini();
    }

    /**
     * Only resultCode is checked, so a 24 coming back from any launched activity passes the same
     * 24 up to this activity's caller and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 24:
                setResult(24);
                finish();
                break;
        }
    }

    /**
     * populateCountries only starts an asynchronous request, so the date, time and checkbox
     * defaults below are set before any country data exists.
     */
    private void ini() {

        populateCountries();

        setDefaultBookingDates();
        setDefaultBookingTime();

        // The box starts checked and disabled, so getDriverAge returns the fixed 30 unless the box
        // becomes unchecked; checkBoxChecked hides the age field whenever the box turns checked.
        chb_driver_age.setChecked(true);
        chb_driver_age.setEnabled(false);

        chb_return_car_to_same_location.setChecked(true);

        // The listener is attached after setChecked(true), so that first call does not run
        // hideDropOffFields and the drop-off frames start with whatever visibility the layout
        // gives them.
        chb_return_car_to_same_location.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                hideDropOffFields();
            } else {
                showDropOffFields();
            }
        });
    }

    private void hideDropOffFields() {
        country_select_d_frame.setVisibility(View.GONE);
        city_select_d_frame.setVisibility(View.GONE);
        location_select_d_frame.setVisibility(View.GONE);
    }

    private void showDropOffFields() {
        country_select_d_frame.setVisibility(View.VISIBLE);
        city_select_d_frame.setVisibility(View.VISIBLE);
        location_select_d_frame.setVisibility(View.VISIBLE);
    }

    /**
     * Pick-up defaults to DateUtils.getDateFromNow(1) and drop-off to getDateFromNow(2), so
     * drop-off starts one step later; both use the same dd-MM-yyyy text that every parser in this
     * class expects.
     */
    private void setDefaultBookingDates() {
        pick_up_date_text.setText(DateUtils.formatDate("dd-MM-yyyy", getMinDateForPickUp().getTime()));
        drop_off_date_text.setText(DateUtils.formatDate("dd-MM-yyyy", getMinDateForDropOff().getTime()));

    }

    /**
     * Both time fields start at hour 12, minute 0, formatted with the same hh:mm aa pattern that
     * the time pickers later parse back.
     */
    private void setDefaultBookingTime() {
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.set(Calendar.HOUR_OF_DAY, 12);
        defaultCalendar.set(Calendar.MINUTE, 0);

        final String defaultTimeFormatted = DateUtils.formatTime("hh:mm aa", defaultCalendar.get(Calendar.HOUR_OF_DAY),
                defaultCalendar.get(Calendar.MINUTE));

        pick_up_time_text.setText(defaultTimeFormatted);
        drop_off_time_text.setText(defaultTimeFormatted);
    }

    @OnClick(R2.id.pick_up_time)
    public void onPickUpTimeClick() {
        String pickUpTimeString = getString(R.string.mob_pick_up_time_title);
        Calendar pickUpCalendar = Calendar.getInstance();
        // The picker opens at the time currently shown, so the displayed text is the only record
        // of the chosen time.
        pickUpCalendar.setTime(DateUtils.parseDate("hh:mm aa", pick_up_time_text.getText().toString()));

        Dialog_Help.getInstance().displayTimePicker(pickUpTimeString, this, pickUpCalendar.get(Calendar.HOUR_OF_DAY),
                pickUpCalendar.get(Calendar.MINUTE),
                false,
                (view, hourOfDay, minute) -> {
                        String time = DateUtils.formatTime("hh:mm aa", hourOfDay, minute);
                        pick_up_time_text.setText(time);
                    }
        );
    }

    @OnClick(R2.id.pick_up_date)
    public void onPickUpDateClick() {
        Calendar now = Calendar.getInstance();
        now.setTime(DateUtils.parseDate("dd-MM-yyyy", pick_up_date_text.getText().toString()));

        // monthOfYear is passed through unchanged, so formatDate and getNextDateAfterPickUpDate
        // must treat it as zero-based, as Calendar.MONTH does.
        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {

            String date = DateUtils.formatDate("dd-MM-yyyy", year, monthOfYear, dayOfMonth);
            pick_up_date_text.setText(date);

            // Despite the name, this is true when drop-off is on or before the new pick-up; for
            // example, moving pick-up to day 10 while drop-off is day 9 or day 10 pushes drop-off
            // to day 11.
            if (isDropOffDateBeforePickUpDate()) {
                drop_off_date_text.setText(getNextDateAfterPickUpDate(year, monthOfYear, dayOfMonth));
            }

        }, now);

        // The minimum is recomputed on each open, so past or too-early dates cannot be chosen even
        // if the screen stays open across midnight.
        dpd.setMinDate(getMinDateForPickUp());

        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R2.id.dropOffTime)
    public void onDropOffTimeClick() {
        String pickUpTimeString = getString(R.string.mob_drop_off_time_title);
        Calendar pickUpCalendar = Calendar.getInstance();
        pickUpCalendar.setTime(DateUtils.parseDate("hh:mm aa", drop_off_time_text.getText().toString()));

        Dialog_Help.getInstance().displayTimePicker(pickUpTimeString, this, pickUpCalendar.get(Calendar.HOUR_OF_DAY),
                pickUpCalendar.get(Calendar.MINUTE),
                false,
                (view, hourOfDay, minute) -> {
                        String time = DateUtils.formatTime("hh:mm aa", hourOfDay, minute);
                        drop_off_time_text.setText(time);
                    }
        );
    }


    @OnClick(R2.id.dropOffDate)
    public void onDropOffDateClick() {

        Calendar now = Calendar.getInstance();
        now.setTime(DateUtils.parseDate("dd-MM-yyyy", drop_off_date_text.getText().toString()));

        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String date = DateUtils.formatDate("dd-MM-yyyy", year, monthOfYear, dayOfMonth);
            drop_off_date_text.setText(date);

            // The comparison is strict, so equal dates leave pick-up alone; pick-up is only pulled
            // to the new drop-off date when it lies later.
            if (isPickUpDateAfterDropOffDate()) {
                pick_up_date_text.setText(date);
            }

        }, now);


        // Limiting drop-off to the current pick-up date keeps the pair ordered from this side;
        // same-day return is allowed.
        Calendar pickUpCalendar = Calendar.getInstance();
        pickUpCalendar.setTime(DateUtils.parseDate("dd-MM-yyyy", pick_up_date_text.getText().toString()));
        dpd.setMinDate(pickUpCalendar);
        dpd.show(getFragmentManager(), "DatePickerDialog");

    }

    /**
     * Year, month and day are set on a Calendar holding the current time of day, which does not
     * matter because only the date part is formatted.
     */
    private String getNextDateAfterPickUpDate(int year, int monthOfYear, int dayOfMonth) {
        String result = "";

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Adding one to DAY_OF_YEAR relies on the lenient default Calendar to roll over, so
        // choosing the last day of a year gives the first day of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);

        result = DateUtils.formatDate("dd-MM-yyyy", calendar.getTime());

        return result;
    }

    /**
     * Both dates are parsed from their TextViews; equal dates return false.
     */
    private boolean isPickUpDateAfterDropOffDate() {
        boolean result = false;

        Date pickUp = DateUtils.parseDate("dd-MM-yyyy", pick_up_date_text.getText().toString());
        Date dropOff = DateUtils.parseDate("dd-MM-yyyy", drop_off_date_text.getText().toString());

        if (pickUp.after(dropOff)) {
            result = true;
        }

        return result;
    }

    /**
     * Equivalent to drop-off not being after pick-up, so it is also true when the two dates are
     * equal.
     */
    private boolean isDropOffDateBeforePickUpDate() {
        return !DateUtils.parseDate("dd-MM-yyyy", drop_off_date_text.getText().toString())
                .after(DateUtils.parseDate("dd-MM-yyyy", pick_up_date_text.getText().toString()));
    }

    private Calendar getMinDateForPickUp() {
        Calendar minDateFromNow = Calendar.getInstance();
        minDateFromNow.setTime(DateUtils.getDateFromNow(1));

        return minDateFromNow;
    }

    private Calendar getMinDateForDropOff() {
        Calendar minDateFromNow = Calendar.getInstance();
        minDateFromNow.setTime(DateUtils.getDateFromNow(2));

        return minDateFromNow;
    }

    /**
     * Nothing is launched unless validate passes; validate has already shown its own message when
     * it fails.
     */
    @OnClick(R2.id.search_button)
    public void onBtnSearchClick() {
        if (!validate()) {
            return;
        }

        // A HashMap is Serializable, so the whole parameter map travels as one extra under
        // car_search_params.
        Intent searchResult = new Intent(this, CarSearchResultActivity.class);
        searchResult.putExtra("car_search_params", getParamsForCarSearch());

        // onActivityResult ignores request code 1 and reacts only to result code 24.
        startActivityForResult(searchResult, 1);
    }

    /**
     * Values are strings except driver_age, which is an int; by the time this runs, validate has
     * ensured the age is 30 or within 18 to 110.
     */
    private HashMap<String, Object> getParamsForCarSearch() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("pickup_city_id", selectedPickUpCityId);
        params.put("return_city_id", selectedDropOffCityId);
        params.put("pickup_location_code", selectedPickUpLocationCode);
        params.put("return_location_code", selectedDropOffLocationCode);
        params.put("pickup_time", getPickUpTime());
        params.put("return_time", getDropOffTime());
        params.put("driver_age", getDriverAge());
        params.put("client_country_id", "6");
        // The same en/ar choice from Language_Help is used for every request this screen sends.
        params.put("lang", Language_Help.isDefault(this) ? "en" : "ar");

        return params;
    }

    /**
     * Checked box gives 30; empty text gives EMPTY_DRIVER_AGE; otherwise the text is parsed, and
     * for example 17 or 111 becomes NOT_VALID_DRIVER_AGE while 18 and 110 pass unchanged.
     */
    private int getDriverAge() {
        int age;

        if (chb_driver_age.isChecked()) {
            age = 30;
        } else if (et_driver_age.getText().length() == 0) {
            age = EMPTY_DRIVER_AGE;
        } else {
            // Integer.valueOf throws NumberFormatException for text that is not a plain decimal
            // integer.
            age = Integer.valueOf(et_driver_age.getText().toString());
            if (age < 18 || age > 110) {
                age = NOT_VALID_DRIVER_AGE;
            }
        }

        return age;
    }

    /**
     * Any parse failure is swallowed and yields an empty string, so the search can be sent with an
     * empty pickup_time.
     */
    private String getPickUpTime() {
        StringBuilder sb = new StringBuilder();

        try {
            sb.append(formatDateAndTime(pick_up_date_text.getText().toString(), formatTime(pick_up_time_text.getText().toString())));
        } catch (Exception e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }

        return sb.toString();
    }

    private String getDropOffTime() {
        StringBuilder sb = new StringBuilder();

        try {
            sb.append(formatDateAndTime(drop_off_date_text.getText().toString(), formatTime(drop_off_time_text.getText().toString())));
        } catch (Exception e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }

        return sb.toString();
    }

    /**
     * Parses and reformats with the same pattern and default locale, so the text round-trips into
     * a canonical form or throws ParseException if it does not match.
     */
    private String formatTime(String s) throws Exception {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
        Date date = dateFormat.parse(s);
        return new SimpleDateFormat("hh:mm aaa", Locale.getDefault()).format(date);
    }

    /**
     * Input is read in the device locale but output uses Locale.US with a 24-hour clock, so a
     * pick-up time of 02:30 PM is sent as 14:30 after the date written year-month-day.
     */
    private String formatDateAndTime(String date, String time) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aaa", Locale.getDefault());
        Date parsedDate = dateFormat.parse(date + " " + time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(parsedDate);
    }

    /**
     * Uses its own lenient d-M-yyyy English parser, which also accepts the zero-padded dd-MM-yyyy
     * text; an empty field falls back to its hint text.
     */
    private boolean validDates() {

        String pickUpDate = pick_up_date_text.getText().toString();
        if (pickUpDate.isEmpty()) {
            pickUpDate = pick_up_date_text.getHint().toString();
        }

        String dropOffDate = drop_off_date_text.getText().toString();
        if (dropOffDate.isEmpty()) {
            dropOffDate = drop_off_date_text.getHint().toString();
        }

        SimpleDateFormat formatter = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);

        try {
            Date date1 = formatter.parse(pickUpDate);
            Date date2 = formatter.parse(dropOffDate);
            // compareTo of zero or less accepts the same day, matching the drop-off picker
            // minimum; an unparseable date makes the whole check fail.
            return date1.compareTo(date2) <= 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message per
     * tap; locations are not required.
     */
    private boolean validate() {

        // The check reads displayed text, not the selected ids, so clearing the city text after a
        // country change forces a new city pick.
        if (country_select.getText().toString().isEmpty() || city_select.getText().toString().isEmpty()) {
            showMessage(getString(R.string.mob_fill_all_fields));
            return false;
        }

        // Drop-off country and city are required only when the return-to-same-location box is
        // unchecked.
        if (!chb_return_car_to_same_location.isChecked()) {
            if (country_select_d.getText().toString().isEmpty() || city_select_d.getText().toString().isEmpty()) {
                showMessage(getString(R.string.mob_fill_all_fields));
                return false;
            }
        }

        if (!validDates()) {
            showMessage(getString(R.string.mob_pick_up_before_drop_off));
            return false;
        }

        // getDriverAge re-reads the field on each call, so both branches see the same input only
        // because nothing changes between the calls.
        if (getDriverAge() == NOT_VALID_DRIVER_AGE) {
            showMessage(getString(R.string.mob_driver_age_not_valid));
            return false;
        } else if (getDriverAge() == EMPTY_DRIVER_AGE) {
            showMessage(getString(R.string.mob_fill_all_fields));
            return false;
        }

        return true;
    }

    /**
     * A progress dialog shows until the response or failure arrives; any body that is null or
     * whose HTTP code is not 200 is reported as Error.
     */
    public void populateCountries() {
        showProgressDialog();
        String locale = Language_Help.isDefault(this) ? "en" : "ar";

        RetrofitHelper.getInstance().getRetrofit().create(CarsApi.class).
                getCountries("YOUR_CARS_API_KEY", locale).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                if (response.body() != null && response.code() == 200) {
                    parseCountriesResponse(response.body());
                } else {
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showMessage("Error");
            }
        });
    }

    /**
     * A missing data object or countries array throws inside the try, and the catch leaves
     * countriesList as it was, so the country dialog then shows the older list.
     */
    private void parseCountriesResponse(ResponseBody responseBody) {
        try {
            JSONObject resultJSON = new JSONObject(responseBody.string());
            // optJSONObject returns null when data is absent, which makes the chained optJSONArray
            // call throw and lands in the catch.
            JSONArray countriesJSON = resultJSON.optJSONObject("data").optJSONArray("countries");
            countriesList = new Gson().fromJson(countriesJSON.toString(), new TypeToken<List<Country>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles are built in list order, so the index the dialog returns maps straight back into
     * countriesList.
     */
    @OnClick(R2.id.country_select)
    public void onCountryPickUpClick() {

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < countriesList.size(); i++) {
            titles.add(countriesList.get(i).getName());
        }

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_countries_list),
                titles,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> setCountryToPickUp(countriesList.get(which)),
                null);

    }

    /**
     * The id is stored before the comparison, and the city and location text are only cleared when
     * the chosen name differs from the shown one.
     */
    private void setCountryToPickUp(Country country) {
        selectedPickUpCountryId = country.getId();
        if (!country_select.getText().toString().equals(country.getName())) {
            city_select.setText("");
            city_select.setHint(getString(R.string.mob_car_CityPlaceholder));
            location_select.setText("");
            location_select.setHint(getString(R.string.mob_location_));
        }
        country_select.setText(country.getName());
        // Cities are fetched again even when the same country is picked, replacing
        // citiesListToPickUp when the reply arrives.
        populateCities(false);
    }

    @OnClick(R2.id.country_select_d_frame)
    public void onCountryDropOffClick() {

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < countriesList.size(); i++) {
            titles.add(countriesList.get(i).getName());
        }

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_countries_list),
                titles,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> setCountryToDropOff(countriesList.get(which)),
                null);

    }

    /**
     * Mirrors setCountryToPickUp for the drop-off fields, but its placeholder hints are fixed
     * English text rather than string resources.
     */
    private void setCountryToDropOff(Country country) {
        selectedDropOffCountryId = country.getId();
        if (!country_select_d.getText().toString().equals(country.getName())) {
            city_select_d.setText("");
            city_select_d.setHint("City");
            location_select_d.setText("");
            location_select_d.setHint("Location");
        }
        country_select_d.setText(country.getName());
        populateCities(true);
    }

    /**
     * The country id is read from the field chosen by isDropOffLocation when the request is built,
     * so the setter must store it before calling this.
     */
    public void populateCities(boolean isDropOffLocation) {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        String countryId = isDropOffLocation ? selectedDropOffCountryId : selectedPickUpCountryId;
        String locale = Language_Help.isDefault(this) ? "en" : "ar";

        RetrofitHelper.getInstance().getRetrofit().create(CarsApi.class).
                getCities("YOUR_CARS_API_KEY", countryId, locale).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                if (response.body() != null && response.code() == 200) {
                    ArrayList<City> cities = parseCitiesResponse(response.body());
                    // The callback writes only one of the two city lists, so pick-up and drop-off
                    // cities never overwrite each other.
                    if (isDropOffLocation) {
                        citiesListToDropOff = cities;
                    } else {
                        citiesListToPickUp = cities;
                    }
                } else {
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialog_Help.getInstance().dismiss();
                t.printStackTrace();
                showMessage("Error");
            }
        });
    }

    /**
     * Returns an empty list when parsing fails, so a bad reply empties the city dialog rather than
     * keeping old cities.
     */
    private ArrayList<City> parseCitiesResponse(ResponseBody responseBody) {
        ArrayList<City> cities = new ArrayList<>();
        try {
            JSONObject resultJSON = new JSONObject(responseBody.string());
            JSONArray citiesJSON = resultJSON.optJSONObject("data").optJSONArray("cities");
            cities = new Gson().fromJson(citiesJSON.toString(), new TypeToken<List<City>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cities;
    }

    @OnClick(R2.id.city_select)
    public void onCityPickUpSelect() {

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < citiesListToPickUp.size(); i++) {
            titles.add(citiesListToPickUp.get(i).getName());
        }

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_cities_list),
                titles,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> setCityToPickUp(citiesListToPickUp.get(which)),
                null);
    }

    /**
     * A different city name clears the stored location code and text, so a location from the old
     * city cannot be sent with the new one.
     */
    private void setCityToPickUp(City city) {
        selectedPickUpCityId = city.getId();
        if (!city_select.getText().toString().equals(city.getName())) {
            selectedPickUpLocationCode = "";
            location_select.setText("");
            location_select.setHint(getString(R.string.mob_location_));
        }
        city_select.setText(city.getName());
        populateLocation(false, selectedPickUpCityId);
    }

    @OnClick(R2.id.city_select_d_frame)
    public void onCityDropOffClick() {

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < citiesListToDropOff.size(); i++) {
            titles.add(citiesListToDropOff.get(i).getName());
        }

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_cities_list),
                titles,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> setCityToDropOff(citiesListToDropOff.get(which)),
                null);
    }

    private void setCityToDropOff(City city) {
        selectedDropOffCityId = city.getId();
        if (!city_select_d.getText().toString().equals(city.getName())) {
            selectedDropOffLocationCode = "";
            location_select_d.setText("");
            location_select_d.setHint("Location");
        }
        city_select_d.setText(city.getName());
        populateLocation(true, selectedDropOffCityId);
    }

    /**
     * Unlike populateCities, a non-200 or empty reply only dismisses the progress dialog and
     * leaves the location list unchanged, with no message.
     */
    public void populateLocation(boolean isDropOffLocation, String cityId) {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        String locale = Language_Help.isDefault(this) ? "en" : "ar";

        RetrofitHelper.getInstance().getRetrofit().create(CarsApi.class).
                getLocations("YOUR_CARS_API_KEY", cityId, locale).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                if (response.body() != null && response.code() == 200) {
                    ArrayList<Location> locations = parseLocationsResponse(response.body(), isDropOffLocation);
                    if (isDropOffLocation) {
                        locationListToDropOff = locations;
                    } else {
                        locationListToPickUp = locations;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialog_Help.getInstance().dismiss();
                t.printStackTrace();
                showMessage("Error");
            }
        });
    }

    /**
     * The isDropOffLocation argument is not read; the caller decides which list receives the
     * result, and a failed parse returns an empty list.
     */
    private ArrayList<Location> parseLocationsResponse(ResponseBody responseBody, boolean isDropOffLocation) {
        ArrayList<Location> locations = new ArrayList<>();
        try {
            JSONObject resultJSON = new JSONObject(responseBody.string());
            JSONArray citiesJSON = resultJSON.optJSONObject("data").optJSONArray("locations");
            locations = new Gson().fromJson(citiesJSON.toString(), new TypeToken<List<Location>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locations;
    }

    /**
     * Picking a location sets only its code and display name; it does not trigger any further
     * request.
     */
    @OnClick(R2.id.location_select)
    public void onLocationToPickUpClick() {

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < locationListToPickUp.size(); i++) {
            titles.add(locationListToPickUp.get(i).getName());
        }

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_locations_list),
                titles,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> setLocationToPickUp(locationListToPickUp.get(which)),
                null);
    }

    private void setLocationToPickUp(Location location) {
        selectedPickUpLocationCode = location.getCode();
        location_select.setText(location.getName());
    }

    @OnClick(R2.id.location_select_d_frame)
    public void onLocationToDropOffClick() {

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < locationListToDropOff.size(); i++) {
            titles.add(locationListToDropOff.get(i).getName());
        }

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_locations_list),
                titles,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> setLocationToDropOff(locationListToDropOff.get(which)),
                null);
    }

    /**
     * Runs whenever the driver-age box changes state, showing the manual age field only while the
     * box is unchecked.
     */
    @OnCheckedChanged(R2.id.chb_driver_age)
    void checkBoxChecked() {
        if (chb_driver_age.isChecked()) {
            fl_driver_age.setVisibility(View.GONE);
        } else {
            fl_driver_age.setVisibility(View.VISIBLE);
        }
    }

    private void setLocationToDropOff(Location location) {
        selectedDropOffLocationCode = location.getCode();
        location_select_d.setText(location.getName());
    }

    /**
     * Replaces each Arabic-Indic digit with its ASCII counterpart and leaves all other characters,
     * so "٢٥" becomes "25"; none of these characters are regex metacharacters, so replaceAll
     * matches them literally.
     */
    public String convertArabicToEnglish(String text) {
        String newValue = text;

        // Arabic-Indic digits
        newValue = newValue.replaceAll("١", "1");
        newValue = newValue.replaceAll("٢", "2");
        newValue = newValue.replaceAll("٣", "3");
        newValue = newValue.replaceAll("٤", "4");
        newValue = newValue.replaceAll("٥", "5");
        newValue = newValue.replaceAll("٦", "6");
        newValue = newValue.replaceAll("٧", "7");
        newValue = newValue.replaceAll("٨", "8");
        newValue = newValue.replaceAll("٩", "9");
        newValue = newValue.replaceAll("٠", "0");

        return newValue;
    }

    /**
     * A null or empty message falls back to Error; each call builds a new Dialog that the alert's
     * button dismisses.
     */
    private void showMessage(String message) {

        if (message == null || message.equals("")) {
            message = "Error";
        }
        final Dialog dialog = new Dialog(CarActivity.this);

        Dialog_Help.displayCustomAlert(CarActivity.this, dialog, message, view -> {
            dialog.dismiss();
        }, null);
    }
}
