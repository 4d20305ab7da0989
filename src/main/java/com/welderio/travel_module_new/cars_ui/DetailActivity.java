/*
 * Collects the driver's personal details for a car booking and hands them to CarBookingActivity.
 * On creation the screen fetches the user's profile from the API and fills the form from it. It
 * then loads countries, areas and cities in a chain: each list arrives in a callback that
 * preselects the user's saved entry and starts loading the next level. Picking a country or state
 * from a dialog reruns the chain from that level, so lower selections are reset. Proceeding
 * requires every field except the flight number to be non-empty and packs the form into a
 * CarBookingPersonalDetails; the booking screen's result codes 1, 2 and 24 are passed back before
 * this screen closes.
 */
package com.welderio.travel_module_new.cars_ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.welderio.bluepontsmodule.R2;
import com.welderio.common.AreasManager;
import com.welderio.common.CitiesManager;
import com.welderio.common.CountriesManager;
import com.welderio.common.Helpers.DATA_Help;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.RetrofitHelper;
import com.welderio.common.database.User;
import com.welderio.common.database.areas;
import com.welderio.common.database.cities;
import com.welderio.common.database.countries;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.models.CarBookingPersonalDetails;

import fontam.manager.FontManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three location lists and the user record are state shared between the asynchronous
 * callbacks, the selection dialogs and the proceed step.
 */
public class DetailActivity extends CommonActivity {

    @BindView(R2.id.iv_back)
    ImageView iv_back;

    @BindView(R2.id.et_name)
    EditText et_name;
    @BindView(R2.id.et_last_name)
    EditText et_last_name;

    @BindView(R2.id.et_street)
    EditText et_street;
    @BindView(R2.id.et_building)
    EditText et_building;
    @BindView(R2.id.et_postal_code)
    EditText et_postal_code;
    @BindView(R2.id.et_email)
    EditText et_email;
    @BindView(R2.id.et_mobile_number)
    EditText et_mobile_number;
    @BindView(R2.id.et_flight_number)
    EditText et_flight_number;

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_gender)
    TextView tv_gender;
    @BindView(R2.id.tv_date_of_birth)
    TextView tv_date_of_birth;

    @BindView(R2.id.frameSelectTitle)
    FrameLayout frameSelectTitle;
    @BindView(R2.id.frameSelectGender)
    FrameLayout frameSelectGender;
    @BindView(R2.id.frameSelectDateOfBirth)
    FrameLayout frameSelectDateOfBirth;

    @BindView(R2.id.tv_country)
    TextView tv_country;
    @BindView(R2.id.tv_state)
    TextView tv_state;
    @BindView(R2.id.tv_city)
    TextView tv_city;

    @BindView(R2.id.btn_proceed)
    Button btn_proceed;

    @BindView(R2.id.pd_title)
    TextView pd_title;

    @BindView(R2.id.chb_save_address)
    CheckBox chb_save_address;
    @BindView(R2.id.pd_add)
    TextView pd_add;
    @BindView(R2.id.pd_remove_2)
    TextView pd_remove_2;
    @BindView(R2.id.pd_remove_1)
    TextView pd_remove_1;


    /**
     * Holds whatever the last successful countries callback delivered and is null before that;
     * country names are mapped to ids and back through it.
     */
    private ArrayList<countries> countriesList;
    /**
     * Replaced each time a country's areas arrive, so after a country change it holds that
     * country's areas.
     */
    private ArrayList<areas> areasList;
    /**
     * Replaced each time an area's cities arrive.
     */
    private ArrayList<cities> citiesList;
    /**
     * Starts as the locally stored user and is replaced by the record saved from the API response;
     * its country, area and city ids decide which entries are preselected.
     */
    private User userData;
    /**
     * Taken from the "car_id" extra and forwarded unchanged to the booking screen.
     */
    private String carId;

    /**
     * Every view this activity inflates is created by Font_Sync, since its result is returned
     * directly.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Runs before setContentView so it precedes inflation of the layout.
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_deliveryaddress_n);
        // Binding has to follow setContentView, since the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        Keyboard_Help.setupUI(findViewById(R.id.personal_details_main), this);

        // May be null if the extra is missing; it is passed on as is.
        carId = getIntent().getStringExtra("car_id");

        // Sets the header and controls for driver details: the add control shows and both remove
        // controls are hidden.
        pd_title.setText(getString(R.string.label_driver_details));
        pd_add.setVisibility(View.VISIBLE);
        pd_remove_1.setVisibility(View.GONE);
        pd_remove_2.setVisibility(View.GONE);

        Keyboard_Help keyboard_help = new Keyboard_Help();
        // Each setFilters call replaces any filters the field already had with the single filter
        // given.
        et_street.setFilters(new InputFilter[] { keyboard_help.nameFilter });
        et_email.setFilters(new InputFilter[] { keyboard_help.emailFilter });

        //  load user's info
        userData = DATA_Help.getUser(this);
        // populateUser returns at once; the form is filled later from its callback, which also
        // starts the location chain.
        populateUser();

        // Hides the save-address option and shows the title, gender, birth date and flight number
        // inputs.
        chb_save_address.setVisibility(View.GONE);

        frameSelectTitle.setVisibility(View.VISIBLE);
        frameSelectGender.setVisibility(View.VISIBLE);
        frameSelectDateOfBirth.setVisibility(View.VISIBLE);

        et_flight_number.setVisibility(View.VISIBLE);

        // Text alignment for every form field is set from whether the default language is active.
        Utils.setGravity(Language_Help.isDefault(this),
                tv_title,
                et_name, et_last_name,
                tv_country, tv_state, tv_city, et_street, et_building, et_postal_code,
                et_email,
                tv_gender, tv_date_of_birth,
                et_flight_number, et_mobile_number);
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.btn_proceed)
    public void onProceedClick() {
        proceed();
    }

    /**
     * Stops with an alert when any required field is empty; otherwise it opens the booking screen.
     * No format checks are made here, so text such as a single space passes.
     */
    private void proceed() {

        if (isFieldsNotValid()) {
            Dialog dialog = new Dialog(DetailActivity.this);
            Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.mob_fields_required), view -> dialog.dismiss(), null);
            return;
        }

        openCarBookingScreen();
    }

    private void openCarBookingScreen() {
        // Request code 1 is used for the booking screen, but onActivityResult decides by result
        // code only.
        Intent intent = new Intent(this, CarBookingActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("car_booking_personal_details", getCarBookingPersonalDetails());
        startActivityForResult(intent, 1);
    }

    /**
     * Copies the current form text, so country, state and city are sent by displayed name; only
     * the country is also converted to an id, by looking its name up in countriesList.
     */
    private CarBookingPersonalDetails getCarBookingPersonalDetails() {
        CarBookingPersonalDetails carBookingPersonalDetails = new CarBookingPersonalDetails();
        carBookingPersonalDetails.setFirstName(et_name.getText().toString());
        carBookingPersonalDetails.setLastName(et_last_name.getText().toString());
        carBookingPersonalDetails.setEmail(et_email.getText().toString());
        carBookingPersonalDetails.setMobileNumber(et_mobile_number.getText().toString());
        carBookingPersonalDetails.setCountryId(CountriesManager.getInstance().getCountryId(countriesList, tv_country.getText().toString()));
        carBookingPersonalDetails.setStreetNumber(et_street.getText().toString());
        carBookingPersonalDetails.setCityName(tv_city.getText().toString());
        carBookingPersonalDetails.setPostalCode(et_postal_code.getText().toString());
        carBookingPersonalDetails.setBuilding(et_building.getText().toString());
        carBookingPersonalDetails.setCountryName(tv_country.getText().toString());
        carBookingPersonalDetails.setStateName(tv_state.getText().toString());
        carBookingPersonalDetails.setTitle(tv_title.getText().toString());
        // Only the displayed label for female maps to "f"; every other text maps to "m".
        carBookingPersonalDetails.setGender(tv_gender.getText().toString().equals(getString(R.string.gender_female)) ? "f" : "m");
        carBookingPersonalDetails.setBirthDate(tv_date_of_birth.getText().toString());
        carBookingPersonalDetails.setFlightNumber(et_flight_number.getText().toString());
        return carBookingPersonalDetails;
    }

    /**
     * Returns true if any of the 13 required fields is exactly empty; the flight number is left
     * out and may be blank. The inner parentheses don't change the result, as every operator is
     * ||.
     */
    private boolean isFieldsNotValid() {
        return et_street.getText().toString().equals("") ||
                et_building.getText().toString().equals("") ||
                ((tv_city.getText().toString().equals("") ||
                        tv_country.getText().toString().equals("")) ||
                        (et_name.getText().toString().equals("") ||
                                et_last_name.getText().toString().equals("")) ||
                        et_postal_code.getText().toString().equals("")) ||
                et_email.getText().toString().equals("") ||
                et_mobile_number.getText().toString().equals("") ||
                tv_state.getText().toString().equals("") || tv_title.getText().toString().equals("") ||
                tv_gender.getText().toString().equals("") || tv_date_of_birth.getText().toString().equals("");
    }

    /**
     * Shows a progress dialog and asks the API for the user in English when the default language
     * is active, otherwise in Arabic.
     */
    public void populateUser() {
        String language = Language_Help.isDefault(this) ? "en" : "ar";
        Dialog_Help.getInstance().displayCustomProgress(this, "");

        RetrofitHelper.getInstance().getApi()
                .fetchUser("YOUR_API_TOKEN", language)
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 200 response with a body fills the form and starts the country load. A
                // parse error is printed, but the chain still starts, using whatever userData
                // holds.
                if (response.body() != null && response.code() == 200) {
                    try {
                        parseUserData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    populateCountries();
                    Keyboard_Help.hideSoftKeyboard(DetailActivity.this);
                } else {
                    // Any other status shows a generic toast, and no location lists are loaded.
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                }
                // Dismissed on both branches; the later steps of the chain also call dismiss when
                // they finish or fail.
                Dialog_Help.getInstance().dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the progress dialog: no message is shown and the
                // form keeps its current contents.
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    /**
     * A missing "user" object throws and stops the rest; a missing "personal", "country", "city"
     * or "area" object leaves only its own field unset.
     */
    private void parseUserData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The rest of the parse reads from the nested "user" object.
            jsonObject = jsonObject.getJSONObject("user");
            // The user is stored before the fields are filled, so userData keeps the new ids even
            // if a later step throws.
            userData = DATA_Help.saveUser(this, jsonObject);

            // optString gives an empty string for absent keys, so a missing text value clears the
            // matching input.
            tv_title.setText(jsonObject.optString("title"));
            et_street.setText(jsonObject.optString("address_1"));
            et_building.setText(jsonObject.optString("address_2"));
            et_name.setText(jsonObject.optString("first_name"));
            et_last_name.setText(jsonObject.optString("last_name"));
            et_email.setText(jsonObject.optString("email"));
            if (jsonObject.optJSONObject("personal") != null)
                et_mobile_number.setText(jsonObject.getJSONObject("personal").optString("full_number"));
            et_postal_code.setText(jsonObject.optString("postal_code"));
            // The country, area and city names set here are overwritten by the list callbacks,
            // which look up the ids in userData.
            if (jsonObject.optJSONObject("country") != null)
                tv_country.setText(jsonObject.getJSONObject("country").optString("name"));
            if (jsonObject.optJSONObject("city") != null)
                tv_city.setText(jsonObject.getJSONObject("city").optString("name"));
            if (jsonObject.optJSONObject("area") != null)
                tv_state.setText(jsonObject.getJSONObject("area").optString("name"));
            // Only "m" selects the male label; any other value, including a missing gender, shows
            // the female label.
            if (jsonObject.optString("gender").equals("m"))
                tv_gender.setText(getString(R.string.gender_male));
            else
                tv_gender.setText(getString(R.string.gender_female));
            // An absent "dob" comes through as an empty string, which fails parsing and leaves the
            // date text unchanged.
            setUserDateOfBirth(jsonObject.optString("dob"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the server's yyyy-MM-dd date to dd-MM-yyyy. A value containing "000-00-00", as in
     * "0000-00-00", is skipped, so no zero date is shown.
     */
    private void setUserDateOfBirth(String dateOfBirth) {
        if (dateOfBirth != null && !dateOfBirth.contains("000-00-00")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            try {
                calendar.setTime(format.parse(dateOfBirth == null ? "" : dateOfBirth));
                tv_date_of_birth.setText(formatDateOfBirth(calendar));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats as dd-MM-yyyy with zero padding, and Locale.US keeps the digits Western whatever the
     * app language. Calendar months start at 0, hence the +1, so 4 July 1990 gives "04-07-1990".
     */
    private String formatDateOfBirth(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        return String.format(Locale.US, "%02d-%02d-%04d", day, month, year);
    }

    /**
     * Loads the countries, then selects the user's saved country and starts the area load. On
     * error it still runs the selection, against whatever list was loaded before.
     */
    public void populateCountries() {

        CountriesManager.getInstance().getCountries(new CountriesManager.OnResultListener() {
            @Override
            public void onCountriesListReceived(ArrayList<countries> countryList) {
                countriesList = countryList;
                // Selection must come before populateAreas, because populateAreas reads the
                // country text to find the id.
                displayUserCountry();
                populateAreas();
                Keyboard_Help.hideSoftKeyboard(DetailActivity.this);
            }

            @Override
            public void onError() {
                Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
                displayUserCountry();
            }
        });
    }

    /**
     * Shows the name of the country whose id matches userData, or empty if none matches. It also
     * clears state and city, so values from another country aren't kept.
     */
    private void displayUserCountry() {
        countries country = CountriesManager.getInstance().getCountryById(countriesList, String.valueOf(userData.getCountryId()));
        String countryName = (country != null) ? country.getName() : "";
        tv_country.setText(countryName);
        tv_state.setText("");
        tv_city.setText("");
    }

    @OnClick(R2.id.tv_country)
    public void onCountryClick() {
        // The dialog's index maps straight back into countriesNames.
        final ArrayList<String> countriesNames = CountriesManager.getInstance().getCountriesNames(countriesList);
        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_countries_list),
                countriesNames,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (dialog, which) -> {
                    // Choosing a country reloads its areas. The state is then reset to the user's
                    // saved area if the new country's list holds it, otherwise to empty, and the
                    // city is cleared.
                    tv_country.setText(countriesNames.get(which));
                    populateAreas();
                },
                null);
    }

    /**
     * Finds the id for the displayed country name in countriesList. A null, empty or "-1" id
     * counts as no match; then only the progress dialog is closed and areasList stays as it was.
     */
    public void populateAreas() {

        String countryId = CountriesManager.getInstance().getCountryId(countriesList, tv_country.getText().toString());

        if (countryId != null && !countryId.equals("") && !countryId.equals("-1")) {

            AreasManager.getInstance().getAreas(countryId, new AreasManager.OnResultListener() {
                @Override
                public void onAreasListReceived(ArrayList<areas> areaList) {
                    areasList = areaList;
                    // Preselect before loading cities, since populateCities reads the state text.
                    displayUserArea();
                    populateCities();
                    Keyboard_Help.hideSoftKeyboard(DetailActivity.this);
                }

                @Override
                public void onError() {
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                    displayUserArea();
                }
            });
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Shows the area matching userData's area id, or empty, and always clears the city, which
     * populateCities refills.
     */
    private void displayUserArea() {
        areas area = AreasManager.getInstance().getAreaById(areasList, String.valueOf(userData.getAreaId()));
        String areaName = (area != null) ? area.getName() : "";
        tv_state.setText(areaName);
        tv_city.setText("");
    }

    @OnClick(R2.id.tv_state)
    public void onStateClick() {
        // Choosing a state reloads its cities and preselects the user's saved city if the new list
        // holds it.
        final ArrayList<String> areasNames = AreasManager.getInstance().getAreasNames(areasList);
        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_state_list),
                areasNames,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> {
                    tv_state.setText(areasNames.get(which));
                    populateCities();
                },
                null);
    }

    /**
     * Same pattern as populateAreas one level down: the state text is mapped to an area id, and a
     * null, empty or "-1" id skips the load and only closes the progress dialog.
     */
    public void populateCities() {

        String areaId = AreasManager.getInstance().getAreaId(areasList, tv_state.getText().toString());

        if (areaId != null && !areaId.equals("") && !areaId.equals("-1")) {

            CitiesManager.getInstance().getCities(areaId, new CitiesManager.OnResultListener() {
                @Override
                public void onCitiesListReceived(ArrayList<cities> cityList) {
                    citiesList = cityList;
                    displayUserCity();
                    // This is the last step of the chain, so the progress dialog shown by
                    // populateUser is closed here.
                    Dialog_Help.getInstance().dismiss();
                    Keyboard_Help.hideSoftKeyboard(DetailActivity.this);
                }


                @Override
                public void onError() {
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                    // On error the city is chosen from the previous citiesList.
                    displayUserCity();
                }
            });
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Clears nothing further, since city is the last level.
     */
    private void displayUserCity() {
        cities city = CitiesManager.getInstance().getCityById(citiesList, String.valueOf(userData.getCityId()));
        String cityName = (city != null) ? city.getName() : "";
        tv_city.setText(cityName);
    }


    @OnClick(R2.id.tv_city)
    public void onCityClick() {
        // Picking a city only sets the text; nothing further is loaded.
        final ArrayList<String> citiesNames = CitiesManager.getInstance().getCitiesNames(citiesList);
        Dialog_Help.getInstance().displayList(this,
                getString(R.string.mob_cities_list),
                citiesNames,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> tv_city.setText(citiesNames.get(which)),
                null);
    }

    @OnClick(R2.id.frameSelectTitle)
    public void onTitleSelectClick() {
        // Titles come from a resource array, and the chosen text is sent as displayed.
        String[] areaList = getResources().getStringArray(R.array.titles_array);
        ArrayList<String> listOfTitle = new ArrayList<>(Arrays.asList(areaList));
        Dialog_Help.getInstance().displayList(this,
                getString(R.string.title),
                listOfTitle,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> tv_title.setText(listOfTitle.get(which)),
                null);
    }

    @OnClick(R2.id.frameSelectGender)
    public void onGenderSelectClick() {
        // The chosen gender label is turned into "m" or "f" only when the booking details are
        // built.
        String[] areaList = getResources().getStringArray(R.array.gender_array);
        ArrayList<String> listOfGender = new ArrayList<>(Arrays.asList(areaList));

        Dialog_Help.getInstance().displayList(this,
                getString(R.string.gender),
                listOfGender,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> tv_gender.setText(listOfGender.get(which)),
                null);
    }

    @OnClick(R2.id.tv_date_of_birth)
    public void onDateOfBirth() {
        // The latest date allowed is 12 years before now and the earliest is 150 years before now.
        // For example, on 10 May of year Y the range runs from 10 May Y-150 to 10 May Y-12.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -12);
        long maxDate = calendar.getTimeInMillis();

        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -150);
        long minDate = calendar.getTimeInMillis();

        // The picker is handed today's date as its starting value, which lies after maxDate.
        calendar = Calendar.getInstance(Locale.ENGLISH);
        // Shows spinners without the calendar view. The listener writes the picked date as
        // dd-MM-yyyy, the same format setUserDateOfBirth produces.
        displayDatePickerTheme("Date of Birth", this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), minDate, maxDate, false, true, (datePicker, year, month, dayOfMonth) -> {
            Calendar calendar1 = Calendar.getInstance(Locale.ENGLISH);
            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar1.set(Calendar.MONTH, month);
            calendar1.set(Calendar.YEAR, year);
            // The time fields don't reach the text; only day, month and year are formatted, with
            // the month shifted from 0-based to 1-based.
            calendar1.set(Calendar.HOUR, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MILLISECOND, 0);
            String textViewContent = String.format(Locale.US, "%02d", calendar1.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.US, "%02d", calendar1.get(Calendar.MONTH) + 1) + "-" + String.format(Locale.US, "%04d", calendar1.get(Calendar.YEAR));
            tv_date_of_birth.setText(textViewContent);
        });
    }

    /**
     * Builds and shows a themed date dialog, where a limit of 0 means that limit is not set. Any
     * exception while building or showing it is printed and not rethrown.
     */
    public void displayDatePickerTheme(String title, Context context, int yearF, int monthF, int dayF, long minDateThemeDate, long maxDateThemeDate, boolean setCalendarViewShown, boolean setSpinnersShown, DatePickerDialog.OnDateSetListener listener) {
        try {
            DatePickerDialog dialog = new DatePickerDialog(context, R.style.AppDialog, listener, yearF, monthF, dayF);
            // The optical-bounds layout mode exists from API 18, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                dialog.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
            try {
                Field mDatePickerField = dialog.getClass().getDeclaredField("mDatePicker");
                mDatePickerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.getDatePicker().setCalendarViewShown(setCalendarViewShown);
            dialog.getDatePicker().setSpinnersShown(setSpinnersShown);
            if (maxDateThemeDate != 0) dialog.getDatePicker().setMaxDate(maxDateThemeDate);
            if (minDateThemeDate != 0) dialog.getDatePicker().setMinDate(minDateThemeDate);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result codes 1, 2 and 24 from the booking screen are copied to this activity's result before
     * it closes, so its own caller sees the same code. Any other code, such as a cancelled
     * booking, leaves this screen open for editing. requestCode isn't checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
        else if (resultCode == 2) {
            setResult(2);
            finish();
        }
        else if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }
}
