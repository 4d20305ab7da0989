/*
 * Collects the booking user's own details and one form per passenger, then hands them all to
 * FlightBookingActivity. On start it fetches the user's profile from the server and fills the form
 * from it. It then loads countries, areas and cities as a chain in which each step starts the
 * next, and the progress dialog shown before the fetch is dismissed at the end of the chain or
 * when a step fails. The passenger counts passed in the intent decide which of the three age-group
 * lists are built and shown. Result codes 1, 2 and 24 from the booking screen are passed back, and
 * in those cases this screen closes too.
 */
package com.welderio.travel_module_new.flights_ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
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
import com.welderio.travel_module_new.adapters.PassengersAdapter;
import com.welderio.travel_module_new.models.Passenger;
import com.google.gson.Gson;

import fontam.manager.FontManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form screen shown between flight selection and booking; views are bound by ButterKnife and every
 * handler runs on the main thread.
 */
public class FlightPersonalDetailActivity extends CommonActivity {

    /**
     * Both flight flags are read from the intent in onCreate and are only forwarded unchanged to
     * the booking screen.
     */
    private boolean isDirectFlight = false;
    private boolean isReturnFlight = false;
    //passengers user info
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    /**
     * Disabled in onCreate, so its text only comes from populatecountries; populateareas reads
     * this text to choose which country's areas to load.
     */
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_street)
    EditText et_street;
    @BindView(R.id.et_building)
    EditText et_building;
    @BindView(R.id.et_postal_code)
    EditText et_postal_code;
    @BindView(R.id.et_email)
    EditText et_email;
    /**
     * Holds a localized gender label, not a code: setUserGender turns the server's code into a
     * label, and openFlightBookingScreen turns the label back into "f" or "m".
     */
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    /**
     * Holds text in dd-MM-yyyy form whether it was set from the profile or from the picker, and it
     * is sent in that form to the booking screen.
     */
    @BindView(R.id.tv_date_of_birth)
    TextView tv_date_of_birth;
    /**
     * Picked from the same name list as the address country but stored separately, so changing it
     * never reloads areas or cities.
     */
    @BindView(R.id.tv_passport_country)
    TextView tv_passport_country;
    @BindView(R.id.frameSelectTitle)
    FrameLayout frameSelectTitle;
    @BindView(R.id.frameSelectGender)
    FrameLayout frameSelectGender;
    @BindView(R.id.frameSelectDateOfBirth)
    FrameLayout frameSelectDateOfBirth;
    @BindView(R.id.frameSelectPassportCountry)
    FrameLayout frameSelectPassportCountry;
    @BindView(R.id.frameSelectCountry)
    FrameLayout frameSelectCountry;
    @BindView(R.id.frameSelectArea)
    FrameLayout frameSelectArea;
    @BindView(R.id.frameSelectCity)
    FrameLayout frameSelectCity;
    @BindView(R.id.chb_save_address)
    CheckBox chb_save_address;
    @BindView(R.id.et_mobile_number)
    EditText et_mobile_number;
    @BindView(R.id.btn_proceed)
    Button btn_proceed;
    //header
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.pd_title)
    TextView pd_title;
    @BindView(R.id.pd_remove_1)
    TextView pd_remove_1;
    @BindView(R.id.pd_remove_2)
    TextView pd_remove_2;
    @BindView(R.id.pd_add)
    TextView pd_add;
    //passengers info
    @BindView(R.id.llPassengersAbove12)
    LinearLayout llPassengersAbove12;
    @BindView(R.id.rvPassengersAbove12)
    RecyclerView rvPassengersAbove12;
    @BindView(R.id.llPassengersUnder12)
    LinearLayout llPassengersUnder12;
    @BindView(R.id.rvPassengersUnder12)
    RecyclerView rvPassengersUnder12;
    @BindView(R.id.llPassengersUnder2)
    LinearLayout llPassengersUnder2;
    @BindView(R.id.rvPassengersUnder2)
    RecyclerView rvPassengersUnder2;

    //******* User Data:
    private User userData;

    /**
     * Stays null until the countries callback runs; the click handlers and getCountriesList check
     * for null so that an early tap does nothing.
     */
    private ArrayList<String> countriesNames;
    /**
     * Keyed by the display name, because the text views hold names and the ids needed for the next
     * request are looked up through them.
     */
    private HashMap<String, countries> countriesMap;
    /**
     * Set only when a country named KSA is in the list; otherwise it stays null and the country
     * view is given null text.
     */
    private String selectedCountry;
    private ArrayList<countries> countriesList;

    private ArrayList<areas> areasObjects;
    private ArrayList<String> areasNames;
    /**
     * Maps each shown area name to its object so populatecities can recover the area id from the
     * name in tv_state.
     */
    private HashMap<String, areas> areasMap;
    /**
     * Not reset between loads, so if a later area list has no match for the user's area, the
     * earlier name is written back into tv_state.
     */
    private String selectedArea;

    private ArrayList<cities> citiesObjects;
    private ArrayList<String> citiesNames;
    private HashMap<String, cities> citiesMap;
    private String selectedCity;

    /**
     * Each adapter stays null when its passenger count is zero or cannot be parsed; the validation
     * and intent code treat null as "no passengers of this kind".
     */
    private PassengersAdapter passengersAbove12Adapter;
    private PassengersAdapter passengersUnder12Adapter;
    private PassengersAdapter passengersUnder2Adapter;

    /**
     * Raw counts from the intent as strings; setPassengersLists parses them, and anything missing
     * or non-numeric counts as zero.
     */
    private String passengers_above_12;
    private String passengers_under_12;
    private String passengers_under_2;

    /**
     * Passed through unchanged to the booking screen as "flight_id".
     */
    private String flightId;

    /**
     * Inflation of every view, whatever its name, is handed to Font_Sync, so all inflated views go
     * through that one factory.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_flight_personal_details);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);

        // initialize intent extras
        isDirectFlight = getIntent().getBooleanExtra("isDirectFlight", false);
        isReturnFlight = getIntent().getBooleanExtra("isReturnFlight", false);
        // The passenger counts must be read before setPassengersLists runs below, since that
        // method parses these fields.
        passengers_above_12 = getIntent().getStringExtra("passengers_above_12");
        passengers_under_12 = getIntent().getStringExtra("passengers_under_12");
        passengers_under_2 = getIntent().getStringExtra("passengers_under_2");
        flightId = getIntent().getStringExtra("flight_id");

        Keyboard_Help.setupUI(findViewById(R.id.personal_details_main), this);

        // The save-address box and both remove buttons are hidden on this screen; only the title
        // text of the header is used.
        chb_save_address.setVisibility(View.GONE);
        pd_title.setText(getString(R.string.mob_your_details));
        pd_remove_1.setVisibility(View.GONE);
        pd_remove_2.setVisibility(View.GONE);

        Keyboard_Help keyboard_help = new Keyboard_Help();
        et_street.setFilters(new InputFilter[]{keyboard_help.nameFilter});
        et_email.setFilters(new InputFilter[]{keyboard_help.emailFilter});
        // The email field can't be edited; its value only comes from the fetched profile, yet
        // proceed still checks its format.
        et_email.setEnabled(false);

        // The locally stored user is used at first; parseUserData replaces it once the server
        // responds, and area and city matching read it after that.
        userData = DATA_Help.getUser(this);
        // Starts the asynchronous chain profile, countries, areas, cities, so the pickers stay
        // empty until each step has returned.
        populateUser();

        // Nested scrolling is turned off on the three lists so they scroll with the outer layout
        // instead of by themselves.
        rvPassengersAbove12.setNestedScrollingEnabled(false);
        rvPassengersUnder12.setNestedScrollingEnabled(false);
        rvPassengersUnder2.setNestedScrollingEnabled(false);

        setPassengersLists();

        // Disabled again after setup so the address country can't be tapped; only the passport
        // country opens a picker.
        tv_country.setEnabled(false);

        // set gravity
        Utils.setGravity(Language_Help.isDefault(this), tv_title, et_name, et_last_name, tv_country,
                tv_state, tv_city, et_street, et_building, et_postal_code, et_email, tv_gender,
                tv_date_of_birth, tv_passport_country, et_mobile_number);
    }

    @OnClick(R.id.frameSelectTitle)
    public void onTitleSelectClick() {
        // A new list copy is built on each tap so the click listener can look the chosen entry up
        // by index.
        final ArrayList<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.titles_array)));
        Dialog_Help.getInstance().displayList(
                this, getString(R.string.title), titles, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index "which" is an index into titles, so the picked string is
                        // copied straight into the view.
                        tv_title.setText(titles.get(which));
                    }
                }, null);
    }

    @OnClick(R.id.frameSelectGender)
    public void onGenderSelectClick() {
        final ArrayList<String> genders = new ArrayList<>();
        genders.addAll(Arrays.asList(getResources().getStringArray(R.array.gender_array)));
        Dialog_Help.getInstance().displayList(
                this, getString(R.string.gender), genders, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_gender.setText(genders.get(which));
                    }
                }, null);
    }

    @OnClick(R.id.tv_date_of_birth)
    public void onDateOfBirth() {
        Calendar tempCalendar = Calendar.getInstance();
        // The latest date allowed is today minus 12 years, so the user must be at least 12 years
        // old; the earliest is 150 years back.
        tempCalendar.add(Calendar.YEAR, -12);
        final long max_date = tempCalendar.getTimeInMillis();

        Calendar tempCalendar2 = Calendar.getInstance();
        tempCalendar2.add(Calendar.YEAR, -150);
        final long min_date = tempCalendar2.getTimeInMillis();

        // The picker opens on today's date; the minimum and maximum bounds passed below limit
        // which dates can be chosen.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

        // Calendar view off and spinners on, so the picker shows day, month and year spinners
        // only.
        displayDatePickerTheme("Date of Birth", FlightPersonalDetailActivity.this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                min_date, max_date, false, true,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendarSelectDate = Calendar.getInstance(Locale.ENGLISH);
                        // Calendar months run from 0, and the listener receives that same
                        // zero-based month, so it is stored without change and only shifted when
                        // formatted.
                        calendarSelectDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendarSelectDate.set(Calendar.MONTH, month);
                        calendarSelectDate.set(Calendar.YEAR, year);
                        calendarSelectDate.set(Calendar.HOUR, 0);
                        calendarSelectDate.set(Calendar.MINUTE, 0);
                        calendarSelectDate.set(Calendar.SECOND, 0);
                        calendarSelectDate.set(Calendar.MILLISECOND, 0);

                        // Builds dd-MM-yyyy with leading zeros: year 1990, month 4 and day 7 give
                        // 07-05-1990, the same form setUserDateOfBirth produces.
                        String dateOfBirth =
                                String.format(Locale.US, "%02d", calendarSelectDate.get(Calendar.DAY_OF_MONTH))
                                        + "-" + String.format(Locale.US, "%02d", calendarSelectDate.get(Calendar.MONTH) + 1)
                                        + "-" + String.format(Locale.US, "%04d", calendarSelectDate.get(Calendar.YEAR));
                        tv_date_of_birth.setText(dateOfBirth);
                    }
                });
    }

    /**
     * Builds and shows a themed DatePickerDialog starting at the given year, month and day, and
     * applies the bounds and visibility flags. Any exception while building or showing it is
     * printed and the dialog simply doesn't appear.
     */
    public void displayDatePickerTheme(String title, Context context, int year, int month, int day, long min_date, long max_date, boolean daysVisible, boolean yearsVisible, DatePickerDialog.OnDateSetListener onDateSetListener) {
        try {
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.AppDialog, onDateSetListener, year, month, day);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                datePickerDialog.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
            }

            try {
                datePickerDialog.getClass().getDeclaredField("mDatePicker").setAccessible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // daysVisible toggles the calendar grid and yearsVisible toggles the spinners; the
            // date-of-birth caller passes false and true.
            datePickerDialog.getDatePicker().setCalendarViewShown(daysVisible);
            datePickerDialog.getDatePicker().setSpinnersShown(yearsVisible);
            // A bound of 0 means no limit, so each bound is set only when it is not zero.
            if (max_date != 0)
                datePickerDialog.getDatePicker().setMaxDate(max_date);
            if (min_date != 0)
                datePickerDialog.getDatePicker().setMinDate(min_date);
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_proceed)
    public void onProceedClick() {
        proceed();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Checks run in order: all passenger fields filled, then the user's email format, then every
     * adult's email. Only the first failure shows its alert, and the booking screen opens only
     * when all three pass.
     */
    private void proceed() {
        if (isFieldsNotValid()) {
            final Dialog dialog = new Dialog(FlightPersonalDetailActivity.this);
            Dialog_Help.displayCustomAlert(FlightPersonalDetailActivity.this, dialog, getString(R.string.mob_fields_required),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, null);
            return;
        } else {
            // Both email failures show the same message, so the user can't tell whether the user's
            // own email or a passenger's email was rejected.
            if (Utils.isEmailValid(et_email.getText().toString())) {
                boolean allEmailsAreValid = isAdultsEmailsValid();
                if (allEmailsAreValid)
                    openFlightBookingScreen();
                else {
                    final Dialog dialog = new Dialog(this);
                    Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.email_must_be_valid),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } else {
                final Dialog dialog = new Dialog(this);
                Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.email_must_be_valid),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, null);
            }
        }
    }

    /**
     * Sends the form values, the flight flags and the id as string extras. Each passenger list
     * that exists goes as a JSON array built by Gson from its adapter's items.
     */
    private void openFlightBookingScreen() {
        Intent aboutIntent = new Intent(FlightPersonalDetailActivity.this, FlightBookingActivity.class);
        aboutIntent.putExtra("user_title", tv_title.getText().toString());
        aboutIntent.putExtra("user_first_name", et_name.getText().toString());
        aboutIntent.putExtra("user_last_name", et_last_name.getText().toString());
        aboutIntent.putExtra("user_passport_country", tv_passport_country.getText().toString());
        aboutIntent.putExtra("user_email", et_email.getText().toString());
        // The gender label is reduced to "f" or "m". Only the label for female gives "f", so an
        // empty gender is sent as "m".
        aboutIntent.putExtra("user_gender", (tv_gender.getText().toString().equals(getString(R.string.gender_female)) ? "f" : "m"));
        aboutIntent.putExtra("user_birth_date", tv_date_of_birth.getText().toString());
        aboutIntent.putExtra("user_mobile", et_mobile_number.getText().toString());

        aboutIntent.putExtra("isDirectFlight", isDirectFlight);
        aboutIntent.putExtra("isReturnFlight", isReturnFlight);
        aboutIntent.putExtra("flight_id", flightId);

        // A list key is left out entirely when its adapter is null, so the receiver must treat a
        // missing key as no passengers in that group.
        Gson gson = new Gson();
        if (passengersAbove12Adapter != null)
            aboutIntent.putExtra("passengers_above_12_list", gson.toJson(passengersAbove12Adapter.getItems()));
        if (passengersUnder12Adapter != null)
            aboutIntent.putExtra("passengers_under_12_list", gson.toJson(passengersUnder12Adapter.getItems()));
        if (passengersUnder2Adapter != null)
            aboutIntent.putExtra("passengers_under_2_list", gson.toJson(passengersUnder2Adapter.getItems()));

        // Request code 1 is used, but onActivityResult below acts on the result code alone.
        FlightPersonalDetailActivity.this.startActivityForResult(aboutIntent, 1);
    }

    /**
     * Returns true when any passenger adapter reports an empty field. Only the passenger forms are
     * checked; the user's own title, name, gender and date are not, and a null adapter counts as
     * valid.
     */
    private boolean isFieldsNotValid() {
        boolean all_adult_valid = true;
        boolean all_child_valid = true;
        boolean all_infant_valid = true;

        if (passengersAbove12Adapter != null)
            all_adult_valid = passengersAbove12Adapter.isAllFieldsFilled();
        if (passengersUnder12Adapter != null)
            all_child_valid = passengersUnder12Adapter.isAllFieldsFilled();
        if (passengersUnder2Adapter != null)
            all_infant_valid = passengersUnder2Adapter.isAllFieldsFilled();

        // With adults valid, children invalid and no infant adapter, the values true, false and
        // true give false for the AND, so the method returns true.
        return !(
                all_adult_valid && all_child_valid && all_infant_valid);
    }

    /**
     * Only adults' emails are checked; with no adult adapter there is nothing to check, so the
     * result is true.
     */
    private boolean isAdultsEmailsValid() {
        if (passengersAbove12Adapter == null)
            return true;
        return this.passengersAbove12Adapter.isAllEmailsValid();
    }

    /**
     * Parses the three counts, then for each group that is not zero builds that many empty
     * Passenger objects, gives them to a new adapter with the group's type and shows its section.
     * A group whose count is zero has its section hidden.
     */
    private void setPassengersLists() {
        int adults = 0, kids = 0, babies = 0;
        try {
            // A null or non-numeric extra makes parseInt throw; the exception is printed and the
            // count stays 0, so that group is hidden.
            adults = Integer.parseInt(passengers_above_12);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            kids = Integer.parseInt(passengers_under_12);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            babies = Integer.parseInt(passengers_under_2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only zero is tested, so a negative count still creates an empty adapter and shows its
        // section, because the loop below never runs.
        if (adults != 0) {
            ArrayList<Passenger> adultsList = new ArrayList<>();
            for (int i = 0; i < adults; i++) {
                Passenger passenger = new Passenger();
                adultsList.add(passenger);
            }

            rvPassengersAbove12.setLayoutManager(new LinearLayoutManager(this));
            passengersAbove12Adapter = new PassengersAdapter(this, adultsList, PassengersAdapter.ADULT);
            rvPassengersAbove12.setAdapter(passengersAbove12Adapter);

            llPassengersAbove12.setVisibility(View.VISIBLE);
        } else
            llPassengersAbove12.setVisibility(View.GONE);

        if (kids != 0) {
            ArrayList<Passenger> kidsList = new ArrayList<>();
            for (int i = 0; i < kids; i++) {
                Passenger passenger = new Passenger();
                kidsList.add(passenger);
            }

            rvPassengersUnder12.setLayoutManager(new LinearLayoutManager(this));
            passengersUnder12Adapter = new PassengersAdapter(this, kidsList, PassengersAdapter.CHILD);
            rvPassengersUnder12.setAdapter(passengersUnder12Adapter);

            llPassengersUnder12.setVisibility(View.VISIBLE);
        } else
            llPassengersUnder12.setVisibility(View.GONE);

        if (babies != 0) {
            ArrayList<Passenger> babiesList = new ArrayList<>();
            for (int i = 0; i < babies; i++) {
                Passenger passenger = new Passenger();
                babiesList.add(passenger);
            }

            rvPassengersUnder2.setLayoutManager(new LinearLayoutManager(this));
            passengersUnder2Adapter = new PassengersAdapter(this, babiesList, PassengersAdapter.INFANT);
            rvPassengersUnder2.setAdapter(passengersUnder2Adapter);

            llPassengersUnder2.setVisibility(View.VISIBLE);
        } else
            llPassengersUnder2.setVisibility(View.GONE);
    }

    // *******************
    // * Populate Views
    // ******************

    public void populateUser() {
        // The language sent with the request follows the app language: "en" for the default
        // language, otherwise "ar".
        String Key = "YOUR_API_KEY";
        String lang = "en";
        if (Language_Help.isDefault(this)) {
            lang = "en";
        } else {
            lang = "ar";
        }
        // This progress dialog stays up through the whole chain and is dismissed in
        // populatecities, or by the first error or failure along the way.
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        RetrofitHelper.getInstance().getApi().fetchUser(Key, lang)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a 200 reply with a body continues the chain; any other reply shows
                        // a toast and ends the loading.
                        if (response.body() != null && response.code() == 200) {
                            try {
                                parseUserData(response.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even when parsing threw, so the address pickers still load and
                            // the form keeps whatever was set before the error.
                            populatecountries();
                            Keyboard_Help.hideSoftKeyboard(FlightPersonalDetailActivity.this);
                        } else {
                            Toast.makeText(FlightPersonalDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                            Dialog_Help.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the dialog is dismissed and nothing else happens:
                        // no message is shown and the country, area and city lists stay null.
                        Dialog_Help.getInstance().dismiss();
                    }
                });
    }

    /**
     * Reads the "user" object, stores it through DATA_Help as the new userData, and fills the
     * name, email, mobile, title, gender and date fields. Any error is printed, and the fields set
     * before the error keep their new values.
     */
    private void parseUserData(String responseStr) {
        try {
            JSONObject response = new JSONObject(responseStr);
            JSONObject user = response.getJSONObject("user");

            // save user
            userData = DATA_Help.saveUser(this, user);

            String title = user.optString("title");
            // optString can give an empty string or the text "null" for a missing or JSON-null
            // title, so only a real title replaces the current one.
            if (title != null && !title.equals("") && !title.equals("null"))
                tv_title.setText(title);
            et_name.setText(user.optString("first_name"));
            et_last_name.setText(user.optString("last_name"));
            et_email.setText(user.optString("email"));
            // The mobile number sits inside the nested "personal" object; when that object is
            // missing the field is left as it was.
            if (user.optJSONObject("personal") != null)
                et_mobile_number.setText(user.optJSONObject("personal").optString("full_number"));

            setUserGender(user.optString("gender"));
            // Runs last because it can throw ParseException on a missing or malformed "dob"; the
            // catch below then skips only this date.
            setUserDateOfBirth(user.optString("dob"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact code "m" maps to the male label; any other value, including an empty string,
     * shows the female label.
     */
    private void setUserGender(String gender) {
        String genderFor_TextField = "";
        if (gender.equals("m")) {
            genderFor_TextField = getString(R.string.gender_male);
        } else {
            genderFor_TextField = getString(R.string.gender_female);
        }

        tv_gender.setText(genderFor_TextField);
    }

    /**
     * Converts the server's yyyy-MM-dd into the screen's dd-MM-yyyy, so 1990-05-07 becomes
     * 07-05-1990; an unparseable string throws and the field is left unchanged.
     */
    private void setUserDateOfBirth(String dateStr) throws ParseException {
        SimpleDateFormat originalSdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = originalSdf.parse(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf.format(date);
        tv_date_of_birth.setText(formattedDate);
    }

    /**
     * Asks CountriesManager for the country list, rebuilds the name list and name map from it,
     * selects the country named KSA, then starts the area load. On error it shows a toast and
     * dismisses the progress dialog, which ends the chain.
     */
    public void populatecountries() {

        // populate countries
        CountriesManager.getInstance().getCountries(new CountriesManager.OnResultListener() {
            @Override
            public void onCountriesListReceived(ArrayList<countries> countriesList) {
                countriesNames = new ArrayList<>();
                countriesMap = new HashMap<>();
                for (countries area : countriesList) {
                    // Entries named "Not Selected" are left out of both the list and the map, and
                    // the same rule is used for areas and cities.
                    if (area.getName().equals("Not Selected"))
                        continue;
                    countriesNames.add(area.getName());
                    countriesMap.put(area.getName(), area);

                    // If several entries share this name, the last one wins, though all of them
                    // give the same name string.
                    if (area.getName().equals("KSA")) {
                        selectedCountry = area.getName();
                    }
                }
                tv_country.setText(selectedCountry);

                // Must run after the country text is set, because populateareas reads the country
                // id through tv_country's text.
                populateareas();
                Keyboard_Help.hideSoftKeyboard(FlightPersonalDetailActivity.this);
            }

            @Override
            public void onError() {
                Toast.makeText(FlightPersonalDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    /**
     * Does nothing until countries have loaded; after that it lists the same names used for the
     * address country.
     */
    @OnClick(R.id.tv_passport_country)
    public void onCountryClick() {
        if (countriesNames == null)
            return;
        Dialog_Help.getInstance().displayList(
                this, getString(R.string.passport_nationality), countriesNames, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_passport_country.setText(countriesNames.get(which));
                    }
                }, null);
    }


    /**
     * Gets the id of the country shown in tv_country and loads its areas; when the name isn't in
     * the map, an empty id is sent. The user's stored area id picks the initial area, and the city
     * load is then started.
     */
    public void populateareas() {
        String country_id = "";
        if (countriesMap.containsKey(tv_country.getText().toString())) {
            country_id = countriesMap.get(tv_country.getText().toString()).getId().toString();
        }

        AreasManager.getInstance().getAreas(country_id, new AreasManager.OnResultListener() {
            @Override
            public void onAreasListReceived(ArrayList<areas> areasList) {
                // The full list is kept, including entries named "Not Selected", while the names
                // and the map leave them out.
                areasObjects = areasList;
                areasNames = new ArrayList<>();
                areasMap = new HashMap<>();
                for (areas area : areasObjects) {
                    if (area.getName().equals("Not Selected")) {
                        continue;
                    }

                    // names shown in the selection list
                    areasNames.add(area.getName());

                    // add to the Hash Map For ID Mapping
                    areasMap.put(area.getName(), area);

                    // Set the initial area:
                    if (userData.getAreaId() != null) {
                        // The stored area id is compared with each area's id as a long value; when
                        // several match, the last one sets selectedArea.
                        if (area.getId() != null && area.getId().equals(userData.getAreaId().longValue())) {
                            selectedArea = area.getName();
                        }
                    }
                }
                // populatecities reads tv_state through the map, so the area text must be set
                // first.
                tv_state.setText(selectedArea);
                populatecities();
                Keyboard_Help.hideSoftKeyboard(FlightPersonalDetailActivity.this);
            }

            @Override
            public void onError() {
                Toast.makeText(FlightPersonalDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
            }
        });

    }

    /**
     * Choosing an area reloads the cities for it, but the user's earlier city text stays in
     * tv_city until the new list arrives.
     */
    @OnClick(R.id.tv_state)
    public void onStateClick() {

        if (areasNames == null)
            return;

        Dialog_Help.getInstance().displayList(
                this, getString(R.string.mob_state_list), areasNames, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_state.setText(areasNames.get(which));
                        // The new city list only comes back through the callback, so tv_city is
                        // set again when populatecities finishes.
                        populatecities();
                    }
                }, null);
    }

    /**
     * Returns an empty list before countries have loaded so callers never get null; otherwise it
     * returns the same live list this screen uses.
     */
    public ArrayList<String> getCountriesList() {
        if (countriesNames == null)
            return new ArrayList<>();

        return countriesNames;
    }

    /**
     * Joins each name with a space and that country's telephone code, in the same order as
     * countriesNames. It reads countriesNames without a null check, so it can only be used after
     * countries have loaded.
     */
    public ArrayList<String> getCountriesWithCodes() {
        ArrayList<String> countriesNamesWithCodes = new ArrayList<>();
        for (int index = 0; index < countriesNames.size(); ++index) {
            countriesNamesWithCodes.add(countriesNames.get(index) + " " + countriesMap.get(countriesNames.get(index)).getTelephone_code());
        }

        return countriesNamesWithCodes;
    }

    /**
     * countriesNames and countriesMap are filled in the same callback, so the name list being null
     * also means the map has not been built.
     */
    public HashMap<String, countries> getCountriesMap() {
        if (countriesNames == null)
            return new HashMap<>();

        return countriesMap;
    }

    /**
     * Gets the id of the area shown in tv_state and loads its cities, or sends an empty id when
     * the name isn't found. It is the last step of the start-up chain, so it dismisses the
     * progress dialog when the list arrives.
     */
    public void populatecities() {
        String area_id = "";
        if (areasMap.containsKey(tv_state.getText())) {
            area_id = areasMap.get(tv_state.getText()).getId().toString();
        }

        CitiesManager.getInstance().getCities(area_id, new CitiesManager.OnResultListener() {
            @Override
            public void onCitiesListReceived(ArrayList<cities> citiesList) {
                // populate cities names
                citiesObjects = citiesList;
                citiesNames = new ArrayList<>();
                citiesMap = new HashMap<>();
                for (cities city : citiesObjects) {
                    if (city.getName().equals("Not Selected")) {
                        continue;
                    }

                    // names shown in the selection list
                    citiesNames.add(city.getName());
                    citiesMap.put(city.getName(), city);

                    // Set the initial City:
                    if (userData.getCityId() != null) {
                        // City ids are compared as strings, so the stored city id must equal the
                        // text form of the city id, for example "42" against 42.
                        if (String.valueOf(city.getId()).equals(userData.getCityId())) {
                            selectedCity = city.getName();
                        }
                    }
                }
                tv_city.setText(selectedCity);

                // Dismisses the dialog shown by populateUser; on a later area change there is no
                // dialog open, so this has nothing to close.
                Dialog_Help.getInstance().dismiss();
                Keyboard_Help.hideSoftKeyboard(FlightPersonalDetailActivity.this);
            }

            @Override
            public void onError() {
                Toast.makeText(FlightPersonalDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    /**
     * Does nothing until the first city list has loaded; the choice only sets the text, since
     * nothing depends on the city.
     */
    @OnClick(R.id.tv_city)
    public void onCityClick() {
        if (citiesNames == null)
            return;

        Dialog_Help.getInstance().displayList(
                this, getString(R.string.mob_cities_list), citiesNames, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_city.setText(citiesNames.get(which));
                    }
                }, null);
    }

    /**
     * Only the result code is used: codes 1, 2 and 24 are passed to this screen's caller and close
     * it, and any other code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        }
        // This is a separate if, but after the branches for 1 and 2 the result code cannot also be
        // 24, so at most one branch runs.
        if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }
}
