/*
 * Collects the lead traveller's details and one form row per passenger before a flight booking,
 * then hands everything to FlightBookingActivity. On creation it reads the passenger counts,
 * station names and flight flags from the launching intent, builds a list for each passenger
 * group, and starts a chain of lookups: the user record is fetched and written into the form, then
 * countries, areas and cities are loaded in turn, each step starting the next from its success
 * callback. The progress dialog shown at the start is dismissed at the end of that chain or by
 * whichever step reports an error. The country names gathered along the way are shared with every
 * passenger adapter and the passport country picker. Proceeding validates the form and the
 * adapters, then starts the booking screen for a result, and result codes 1, 2 and 24 coming back
 * are passed up before this screen finishes.
 */
package com.welderio.travel_module.flights_ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.welderio.common.CitiesManager;
import com.welderio.common.CountriesManager;
import com.welderio.common.Helpers.DATA_Help;
import com.selvizo.fnbrewards.Helpers.AreasManager;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.RetrofitHelper;
import com.welderio.common.database.User;
import com.welderio.common.database.countries;
import com.welderio.common.sync.Background_Sync;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Database.areas;
import com.selvizo.fnbrewards.Database.cities;
import com.welderio.travel_module.Utils;
import com.welderio.travel_module.adapters.PassengersAdapter;
import com.welderio.travel_module.models.Passenger;
import com.google.gson.Gson;

import fontam.manager.FontManager;

import java.lang.reflect.Field;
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

public class FlightPersonalDetailActivity extends CommonActivity {


    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_date_of_birth)
    TextView tv_date_of_birth;
    @BindView(R.id.tv_passport_country)
    TextView tv_passport_country;
    @BindView(R.id.et_mobile_number)
    EditText et_mobile_number;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_building)
    EditText et_building;
    @BindView(R.id.et_street)
    EditText et_street;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.et_postal_code)
    EditText et_postal_code;
    /**
     * Controls of the shared address layout; onCreate replaces the section heading and hides the
     * remove labels and the save-address box.
     */
    @BindView(R.id.pd_add)
    TextView pd_add;
    @BindView(R.id.chb_save_address)
    CheckBox chb_save_address;
    @BindView(R.id.pd_title)
    TextView pd_title;
    @BindView(R.id.pd_remove_1)
    TextView pd_remove_1;
    @BindView(R.id.pd_remove_2)
    TextView pd_remove_2;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_proceed)
    Button btn_proceed;

    /**
     * Containers for each passenger group; setPassengersLists shows a container only when its
     * parsed count is nonzero.
     */
    @BindView(R.id.llPassengersAbove12)
    LinearLayout llPassengersAbove12;
    @BindView(R.id.llPassengersUnder12)
    LinearLayout llPassengersUnder12;
    @BindView(R.id.llPassengersUnder2)
    LinearLayout llPassengersUnder2;

    /**
     * One list of per-passenger form rows per group, each backed by its own PassengersAdapter,
     * with nested scrolling turned off in onCreate so they scroll with the page.
     */
    @BindView(R.id.rvPassengersAbove12)
    RecyclerView rvPassengersAbove12;
    @BindView(R.id.rvPassengersUnder12)
    RecyclerView rvPassengersUnder12;
    @BindView(R.id.rvPassengersUnder2)
    RecyclerView rvPassengersUnder2;

    /**
     * Flight flags read from the launching intent and passed unchanged to FlightBookingActivity.
     */
    private boolean isDirectFlight;
    private boolean isReturnFlight;
    /**
     * Task created by saveMyAddress.
     */
    private SaveAddress saveaddress;
    /**
     * Passenger counts as the raw strings from the intent; setPassengersLists parses them, while
     * openFlightBookingScreen forwards the strings unchanged.
     */
    private String passengers_above_12;
    private String passengers_under_12;
    private String passengers_under_2;
    private String from_station_name;
    private String to_station_name;
    /**
     * An adapter stays null when its group count is zero or unparseable, and every method here
     * that reads the adapters treats null as an empty, valid group.
     */
    private PassengersAdapter passengersUnder12Adapter;
    private PassengersAdapter passengersUnder2Adapter;
    private PassengersAdapter passengersAbove12Adapter;

    /**
     * Hands every view inflated for this activity to Font_Sync's onCreateView and returns whatever
     * it creates.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this,R.xml.fonts);
        setContentView(R.layout.activity_deliveryaddress);
        // Binding must follow setContentView and precede any use of a bound view below.
        ButterKnife.bind(this);

        // Missing flags default to false; missing string extras stay null, which
        // setPassengersLists turns into a count of zero.
        isDirectFlight = getIntent().getBooleanExtra("isDirectFlight", false);
        isReturnFlight = getIntent().getBooleanExtra("isReturnFlight", false);

        passengers_above_12 = getIntent().getStringExtra("passengers_above_12");
        passengers_under_12 = getIntent().getStringExtra("passengers_under_12");
        passengers_under_2 = getIntent().getStringExtra("passengers_under_2");
        from_station_name = getIntent().getStringExtra("from_station_name");
        to_station_name = getIntent().getStringExtra("to_station_name");

        // The layout is shared with address entry, so the save-address box and remove labels are
        // hidden and the heading is replaced.
        chb_save_address.setVisibility(View.GONE);
        pd_title.setText(getString(R.string.mob_your_details));
        pd_remove_1.setVisibility(View.GONE);
        pd_remove_2.setVisibility(View.GONE);

        // Street accepts only what the name filter allows and email only what the email filter
        // allows; setFilters replaces any filters set in the layout.
        Keyboard_Help keyboard_help = new Keyboard_Help();
        et_street.setFilters(new InputFilter[]{keyboard_help.nameFilter});
        et_email.setFilters(new InputFilter[]{keyboard_help.emailFilter});
        // The cached user is loaded first because populateUser needs its id for the request.
        user = DATA_Help.getUser(this);
        // The fetch is asynchronous, so the adapters built by setPassengersLists below already
        // exist when the callback chain later hands them the country names.
        populateUser();

        rvPassengersAbove12.setNestedScrollingEnabled(false);
        rvPassengersUnder12.setNestedScrollingEnabled(false);
        rvPassengersUnder2.setNestedScrollingEnabled(false);
        setPassengersLists();

        // Only personal and passport fields are shown; the address fields are hidden, though
        // populateareas and populatecities still fill them, and the hidden country text drives the
        // area lookup.
        tv_country.setEnabled(false);
        tv_country.setVisibility(View.GONE);
        tv_state.setVisibility(View.GONE);
        tv_city.setVisibility(View.GONE);
        et_street.setVisibility(View.GONE);
        et_building.setVisibility(View.GONE);
        et_postal_code.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_gender.setVisibility(View.VISIBLE);
        tv_date_of_birth.setVisibility(View.VISIBLE);
        tv_passport_country.setVisibility(View.VISIBLE);


    }

    /**
     * Offers the titles string array in a cancelable list dialog and writes the chosen entry into
     * the title field.
     */
    @OnClick(R.id.tv_title)
    public void onTitleSelectClick() {

        final ArrayList<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.titles_array)));

        Dialog_Help.getInstance().displayList(this, "Select title", titles, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_title.setText(titles.get(which));
            }
        }, null);

    }

    /**
     * Same pattern as the title picker, using the gender string array.
     */
    @OnClick(R.id.tv_gender)
    public void onGenderSelectClick() {

        final ArrayList<String> genders = new ArrayList<>();
        genders.addAll(Arrays.asList(getResources().getStringArray(R.array.gender_array)));

        Dialog_Help.getInstance().displayList(this, "Select gender", genders, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_gender.setText(genders.get(which));
            }
        }, null);

    }

    /**
     * Opens a spinner-only picker bounded by millisecond limits computed below, and writes the
     * chosen date into the birth date field as dd-MM-yyyy.
     */
    @OnClick(R.id.tv_date_of_birth)
    public void onDateOfBirth() {

        // passengers must be at least 12 and at most 150 years old
        Calendar latestBirthDate = Calendar.getInstance();
        latestBirthDate.add(Calendar.YEAR, -12);
        long maxDateMillis = latestBirthDate.getTimeInMillis();

        Calendar earliestBirthDate = Calendar.getInstance();
        earliestBirthDate.add(Calendar.YEAR, -150);
        long minDateMillis = earliestBirthDate.getTimeInMillis();

        // The picker starts on today's date; the bounds passed alongside restrict which dates can
        // be chosen.
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        displayDatePickerTheme("Date of Birth", FlightPersonalDetailActivity.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), minDateMillis, maxDateMillis, false, true, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int mo, int d) {

                // A fresh calendar receives the picked fields with the time zeroed, and only its
                // day, month and year are read back.
                Calendar calendarVar = Calendar.getInstance(Locale.ENGLISH);
                calendarVar.set(Calendar.DAY_OF_MONTH, d);
                calendarVar.set(Calendar.MONTH, mo);
                calendarVar.set(Calendar.YEAR, y);

                calendarVar.set(Calendar.HOUR, 0);
                calendarVar.set(Calendar.MINUTE, 0);
                calendarVar.set(Calendar.SECOND, 0);
                calendarVar.set(Calendar.MILLISECOND, 0);

                // Month is zero-based, hence the +1; picking 5 March 1990 arrives as y=1990, mo=2,
                // d=5 and produces "05-03-1990", the same form setUserDateOfBirth writes.
                String dob = String.format(Locale.US, "%02d", calendarVar.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.US, "%02d", (calendarVar.get(Calendar.MONTH) + 1)) + "-" + String.format(Locale.US, "%04d", calendarVar.get(Calendar.YEAR));

                tv_date_of_birth.setText(dob);
            }
        });

    }

    /**
     * Builds and shows a themed DatePickerDialog whose listener receives the picked year,
     * zero-based month and day; a bound of 0 leaves that limit unset, and any exception during
     * setup is printed rather than thrown, so no dialog appears.
     */
    public void displayDatePickerTheme(String title, Context context, int year_var, int month_var, int day_var, long mindate, long maxdate, boolean calendarViewShown, boolean spinnersShown, DatePickerDialog.OnDateSetListener onDateSetListener) {
        try {
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.AppDialog, onDateSetListener, year_var, month_var, day_var);

            // Optical-bounds layout mode exists only from API 18, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                datePickerDialog.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
            }
            try {
                Field mDatePicker = datePickerDialog.getClass().getDeclaredField("mDatePicker");
                mDatePicker.setAccessible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // These two flags choose which of the picker's presentations appear; onDateOfBirth
            // asks for spinners only.
            datePickerDialog.getDatePicker().setCalendarViewShown(calendarViewShown);
            datePickerDialog.getDatePicker().setSpinnersShown(spinnersShown);

            // Zero means no limit, so a caller that wants no maximum or minimum passes 0 for it.
            if (maxdate != 0) {
                datePickerDialog.getDatePicker().setMaxDate(maxdate);
            }
            if (mindate != 0) {
                datePickerDialog.getDatePicker().setMinDate(mindate);
            }

            datePickerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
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
     * Checks run in order: any empty required field or incomplete passenger row shows the
     * required-fields alert; otherwise an invalid lead email or any invalid adult email shows the
     * email alert; only when both checks pass is the booking screen opened.
     */
    private void proceed() {

        if (isFieldsNotValid()) {
            Dialog dialog = new Dialog(this);
            // The dialog is captured by the listener so that its button can dismiss it.
            Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.mob_fields_required), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }, null);
        } else if (!Utils.isEmailValid(et_email.getText().toString())
                || !isAdultsEmailsValid()) {
            Dialog dialog = new Dialog(this);
            Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.email_must_be_valid), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }, null);
        } else {
            openFlightBookingScreen();
        }
    }

    /**
     * Packs the lead traveller summary, raw passenger counts, station names, flight flags and each
     * existing passenger list as Gson JSON, then starts the booking screen with request code 1 so
     * that onActivityResult sees its outcome.
     */
    private void openFlightBookingScreen() {
        Intent intent = new Intent(FlightPersonalDetailActivity.this, FlightBookingActivity.class);
        intent.putExtra(FlightBookingActivity.DETAILS, String.valueOf(et_name.getText().toString() + " " + et_last_name.getText().toString() + "\n" + tv_passport_country.getText().toString() + "\n" + getString(R.string.mob_mobile) + ": " + et_mobile_number.getText().toString() + "\n" + getString(R.string.mob_email) + ": " + et_email.getText().toString()));
        intent.putExtra("passengers_above_12", passengers_above_12);
        intent.putExtra("passengers_under_12", passengers_under_12);
        intent.putExtra("passengers_under_2", passengers_under_2);
        intent.putExtra("from_station_name", from_station_name);
        intent.putExtra("to_station_name", to_station_name);
        intent.putExtra("isDirectFlight", isDirectFlight);
        intent.putExtra("isReturnFlight", isReturnFlight);
        Gson gson= new Gson();
        // A list extra is added only for groups that have an adapter, so a group with zero
        // passengers sends no list extra at all.
        if(passengersAbove12Adapter !=null){
            intent.putExtra("passengers_above_12_list",gson.toJson(passengersAbove12Adapter.getItems()));
        }
        if(passengersUnder12Adapter !=null){
            intent.putExtra("passengers_under_12_list",gson.toJson(passengersUnder12Adapter.getItems()));
        }
        if(passengersUnder2Adapter !=null){
            intent.putExtra("passengers_under_2_list",gson.toJson(passengersUnder2Adapter.getItems()));
        }

        startActivityForResult(intent, 1);
    }

    /**
     * Returns true when anything is missing: any of the eight lead fields is exactly empty, or an
     * existing adapter reports an unfilled row; a value of spaces counts as filled because only
     * exact emptiness is checked.
     */
    private boolean isFieldsNotValid() {

        boolean allAdultsFilled = passengersAbove12Adapter != null ?passengersAbove12Adapter.isAllFieldsFilled():true;
        boolean allChildrenFilled = passengersUnder12Adapter != null?passengersUnder12Adapter.isAllFieldsFilled():true;
        boolean allInfantFilled = passengersUnder2Adapter  != null?passengersUnder2Adapter.isAllFieldsFilled():true;

        return (
                et_name.getText().toString().equals("") ||
                        et_last_name.getText().toString().equals("") ||
                        tv_title.getText().toString().equals("") ||
                        tv_gender. getText().toString().equals("") ||
                        tv_date_of_birth.getText().toString().equals("") ||
                        tv_passport_country.getText().toString().equals("") ||
                        et_email.getText().toString().equals("") ||
                        et_mobile_number.getText().toString().equals("") ||
                        !allAdultsFilled ||
                        !allChildrenFilled ||
                        !allInfantFilled);
    }

    /**
     * Only adult rows are email-checked; with no adult group this passes.
     */
    private boolean isAdultsEmailsValid() {

        if(passengersAbove12Adapter == null){
            return true;
        }else {
            return passengersAbove12Adapter.isAllEmailsValid();
        }
    }

    /**
     * Parses each count, falling back to 0 when the string is null or not a number, then for each
     * nonzero count builds that many blank Passenger rows in a new adapter tagged ADULT, CHILD or
     * INFANT and shows that group's container; a zero count hides the container and leaves the
     * adapter null. For example, passengers_above_12 of "2" gives two blank adult rows, while ""
     * or "two" hides the adult section.
     */
    private void setPassengersLists() {
        int numberPassengersAbove12 = 0;
        int numberPassengersUnder12 = 0;
        int numberPassengersUnder2 = 0;
        try{
            numberPassengersAbove12= Integer.parseInt(passengers_above_12);
        } catch(Exception e){
            e.printStackTrace();
        }
        try{
            numberPassengersUnder12= Integer.parseInt(passengers_under_12);
        } catch(Exception e){
            e.printStackTrace();
        }
        try{
            numberPassengersUnder2= Integer.parseInt(passengers_under_2);
        } catch(Exception e){
            e.printStackTrace();
        }
        //set number of rows for passengers above 12 year (Adult)
        if (numberPassengersAbove12 != 0) {
            ArrayList<Passenger> passengersAbove12= new ArrayList<>();
            for (int i = 0; i < numberPassengersAbove12; i++) {
                passengersAbove12.add(new Passenger());
            }
            rvPassengersAbove12.setLayoutManager(new LinearLayoutManager(this));
            passengersAbove12Adapter = new PassengersAdapter(this,passengersAbove12, PassengersAdapter.ADULT);
            rvPassengersAbove12.setAdapter(passengersAbove12Adapter);
            llPassengersAbove12.setVisibility(View.VISIBLE);
        } else {
            llPassengersAbove12.setVisibility(View.GONE);
        }
        //set number of rows for passengers under 12 year (Child)
        if (numberPassengersUnder12 != 0) {
            ArrayList<Passenger> passengersUnder12= new ArrayList<>();
            for (int i = 0; i < numberPassengersUnder12; i++) {
                passengersUnder12.add(new Passenger());
            }
            rvPassengersUnder12.setLayoutManager(new LinearLayoutManager(this));
            passengersUnder12Adapter = new PassengersAdapter(this, passengersUnder12, PassengersAdapter.CHILD);
            rvPassengersUnder12.setAdapter(passengersUnder12Adapter);
            llPassengersUnder12.setVisibility(View.VISIBLE);
        } else {
            llPassengersUnder12.setVisibility(View.GONE);
        }
        //set number of rows for passengers under 2 year (Infant)
        if (numberPassengersUnder2 != 0) {

            ArrayList<Passenger> passengersUnder2= new ArrayList<>();
            for (int i = 0; i < numberPassengersUnder2; i++) {
                passengersUnder2.add(new Passenger());
            }
            rvPassengersUnder2.setLayoutManager(new LinearLayoutManager(this));
            passengersUnder2Adapter = new PassengersAdapter(this, passengersUnder2, PassengersAdapter.INFANT);
            rvPassengersUnder2.setAdapter(passengersUnder2Adapter);
            llPassengersUnder2.setVisibility(View.VISIBLE);
        } else {
            llPassengersUnder2.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the lookup chain: shows a progress dialog and requests the user record in English or
     * Arabic according to the app language. A 200 response with a body is parsed and the chain
     * moves on to populatecountries; any other response or a network failure dismisses the
     * progress and stops the chain, leaving the form as it is.
     */
    public void populateUser() {

        String language = (Language_Help.isDefault(FlightPersonalDetailActivity.this)) ? "en" : "ar";

        Dialog_Help.getInstance().displayCustomProgress(FlightPersonalDetailActivity.this, "");

        RetrofitHelper.getInstance().getApi().fetchUser(user.getId(), "YOUR_API_KEY", language)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        if (response.body() != null && response.code() == 200) {
                            // Parse errors are printed but do not stop the chain; countries are
                            // still loaded.
                            try {
                                parseUserData(response.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            populatecountries();
                            Keyboard_Help.hideSoftKeyboard(FlightPersonalDetailActivity.this);
                        } else {
                            Toast.makeText(FlightPersonalDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                            Dialog_Help.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        // A network failure only dismisses the progress, without any message.
                        Dialog_Help.getInstance().dismiss();
                    }
                });
    }

    /**
     * Expects a top-level "user" object; it is first saved through DATA_Help, which also replaces
     * the cached user whose area and city ids are matched later, and then its fields fill the
     * form. A JSON error stops processing where it occurs, leaving fields already written in place
     * and later ones untouched.
     */
    private void parseUserData(String response) {
        try {
            JSONObject master = new JSONObject(response);
            JSONObject objUser = master.getJSONObject("user");

            user = DATA_Help.saveUser(FlightPersonalDetailActivity.this, objUser);

            String title = objUser.optString("title");
            // optString yields an empty string for a missing key and the text "null" for a JSON
            // null, so both are skipped to keep the title blank.
            if (title != null && !title.equals("") && !title.equals("null")) {
                tv_title.setText(title);
            }

            et_name.setText(objUser.optString("first_name"));
            et_last_name.setText(objUser.optString("last_name"));
            et_email.setText(objUser.optString("email"));
            // The mobile number sits in a nested "personal" object and is written only when that
            // object exists.
            if (objUser.optJSONObject("personal") != null)
                et_mobile_number.setText(objUser.optJSONObject("personal").optString("full_number"));

            setUserGender(objUser.optString("gender"));
            // Date of birth is set last because a parse failure throws out of this method into the
            // catch below.
            setUserDateOfBirth(objUser.optString("dob"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "m" maps to the male label; any other value shows the female label.
     */
    private void setUserGender(String genderValue) {
        String gender = genderValue.equals("m") ? getString(R.string.gender_male) : getString(R.string.gender_female);
        tv_gender.setText(gender);
    }

    /**
     * Converts the server's yyyy-MM-dd form to the dd-MM-yyyy form used by the picker, e.g.
     * "1990-03-05" becomes "05-03-1990"; input that cannot be parsed throws ParseException to the
     * caller.
     */
    private void setUserDateOfBirth(String dobValue) throws ParseException {

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        Date dob = formatter1.parse(dobValue);
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String dobFinal = formatter2.format(dob);

        tv_date_of_birth.setText(dobFinal);
    }

    /**
     * Country names in server order without the "Not Selected" entry, plus a name-to-record map
     * that turns a displayed name back into an id.
     */
    private ArrayList<String> countriesNames;
    private HashMap<String, countries> countriesMap;
    /**
     * Set to "KSA" only when that name is in the list; otherwise it stays null and the country
     * field is shown empty.
     */
    private String selectedCountry;
    private ArrayList<countries> countriesList;
    /**
     * Cached user, replaced by parseUserData; populateareas and populatecities match its area and
     * city ids.
     */
    private User user;

    /**
     * Second step of the chain: loads countries, rebuilds the name list and map while skipping the
     * "Not Selected" entry, hands the names to every existing passenger adapter, then continues
     * with populateareas. On error it shows a toast and dismisses the progress, ending the chain.
     */
    public void populatecountries() {
        CountriesManager.getInstance().getCountries(new CountriesManager.OnResultListener() {
            @Override
            public void onCountriesListReceived(ArrayList<countries> countriesRawList) {
                countriesNames = new ArrayList<>();
                countriesMap = new HashMap<>();
                for (countries countriesVal : countriesRawList) {
                    if (!countriesVal.getName().equals("Not Selected")) {
                        countriesNames.add(countriesVal.getName());
                        countriesMap.put(countriesVal.getName(), countriesVal);

                        if (countriesVal.getName().equals("KSA")) {
                            selectedCountry = countriesVal.getName();
                        }
                    }
                }

                tv_country.setText(selectedCountry);
                if(passengersAbove12Adapter != null) {
                    passengersAbove12Adapter.setCountriesList(countriesNames);
                }
                if(passengersUnder2Adapter != null) {
                    passengersUnder2Adapter.setCountriesList(countriesNames);
                }
                if(passengersUnder12Adapter != null) {
                    passengersUnder12Adapter.setCountriesList(countriesNames);
                }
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
     * Lists the names loaded by populatecountries and writes the picked name into the passport
     * country field.
     */
    @OnClick(R.id.tv_passport_country)
    public void onCountryClick() {
        final ArrayList<String> countries = countriesNames;
        Dialog_Help.getInstance().displayList(this, getString(R.string.mob_countries_list), countries, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_passport_country.setText(countriesNames.get(which));
            }
        }, null);

    }

    /**
     * Area records, names and name-to-record map from the last populateareas run, plus the name
     * preselected for the user.
     */
    private ArrayList<areas> areasObjects;
    private ArrayList<String> areasNames;
    private HashMap<String, areas> areasMap;
    private String selectedArea;

    /**
     * Third step: resolves the name in the hidden country field to its id, sending an empty id
     * when the name is not in the map, then rebuilds the area list, preselects the area whose id
     * matches the user's area id and continues with populatecities.
     */
    public void populateareas() {

        String countryId = (countriesMap.containsKey(tv_country.getText().toString())) ? countriesMap.get(tv_country.getText().toString()).getId().toString() : "";
        AreasManager.getInstance().getAreas(countryId, new AreasManager.OnResultListener() {
            @Override
            public void onAreasListReceived(ArrayList<areas> areasRawList) {
                areasObjects = areasRawList;
                areasNames = new ArrayList<>();
                areasMap = new HashMap<>();

                for (areas areasVal : areasObjects) {
                    if (!areasVal.getName().equals("Not Selected")) {
                        areasNames.add(areasVal.getName());
                        areasMap.put(areasVal.getName(), areasVal);
                        if (user.getAreaId() != null && areasVal.getId() != null && areasVal.getId().equals(user.getAreaId().longValue())) {
                            selectedArea = areasVal.getName();
                        }
                    }
                }

                // When no area matches, selectedArea keeps its earlier value, which is null on the
                // first load.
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
     * Picking a state reloads the cities for it, so the city list follows the chosen area.
     */
    @OnClick(R.id.tv_state)
    public void onStateClick() {
        final ArrayList<String> areas = areasNames;
        Dialog_Help.getInstance().displayList(this, getString(R.string.mob_state_list), areas, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_state.setText(areasNames.get(which));
                populatecities();
            }
        }, null);

    }

    /**
     * Returns the loaded country names, or a new empty list before populatecountries has run, so
     * callers never receive null.
     */
    public ArrayList<String> getCountriesList() {
        if (countriesNames == null) {
            return new ArrayList<>();
        } else {
            return countriesNames;
        }
    }

    /**
     * City records, names and name-to-record map from the last populatecities run, plus the name
     * preselected for the user.
     */
    private ArrayList<cities> citiesObjects;
    private ArrayList<String> citiesNames;
    private HashMap<String, cities> citiesMap;
    private String selectedCity;

    /**
     * Last step: resolves the shown area name to its id, empty when unknown, loads that area's
     * cities, preselects the one matching the user's city id and dismisses the progress dialog
     * shown by populateUser.
     */
    public void populatecities() {
        String areaId = (areasMap.containsKey(tv_state.getText())) ? areasMap.get(tv_state.getText()).getId().toString() : "";
        CitiesManager.getInstance().getCities(areaId, new CitiesManager.OnResultListener() {
            @Override
            public void onCitiesListReceived(ArrayList<cities> citiesRawList) {
                citiesObjects = citiesRawList;
                citiesNames = new ArrayList<>();
                citiesMap = new HashMap<>();

                for (cities citiesVal : citiesObjects) {
                    if (!citiesVal.getName().equals("Not Selected")) {
                        citiesNames.add(citiesVal.getName());
                        citiesMap.put(citiesVal.getName(), citiesVal);

                        if (user.getCityId() != null && user.getCityId().equals(citiesVal.getId())) {
                            selectedCity = citiesVal.getName();
                        }
                    }
                }

                tv_city.setText(selectedCity);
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
     * Offers the city names from the last populatecities run and writes the pick into the city
     * field.
     */
    @OnClick(R.id.tv_city)
    public void onCityClick() {
        final ArrayList<String> cities = citiesNames;
        Dialog_Help.getInstance().displayList(this, getString(R.string.mob_cities_list), cities, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_city.setText(citiesNames.get(which));
            }
        }, null);
    }


    /**
     * Each call creates a new task because an AsyncTask instance can be executed only once.
     */
    public void saveMyAddress() {
        saveaddress = new SaveAddress();
        saveaddress.execute();

    }

    /**
     * Background task paired with the Background_Sync callbacks; before running it swaps any open
     * dialog for a fresh progress dialog.
     */
    private class SaveAddress extends AsyncTask<Void, Void, Void> implements Background_Sync {

        @Override
        protected void onPreExecute() {
            Dialog_Help.getInstance().dismiss();
            Dialog_Help.getInstance().displayCustomProgress(FlightPersonalDetailActivity.this, "");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Country and area ids are resolved from the displayed names through countriesMap and
            // areasMap, the city id comes from the cached user, and the language follows the app
            // setting.
            HashMap<String, String> post_params = new HashMap<String, String>();
            post_params.put("save_shipping_address", "1");
            post_params.put("country_id", countriesMap.get(tv_country.getText().toString()).getId().toString());
            post_params.put("city_id", user.getCityId().toString());
            post_params.put("area_id", areasMap.get(tv_state.getText()).getId().toString());
            post_params.put("postal_code", et_postal_code.getText().toString());
            post_params.put("address_1", et_street.getText().toString());
            post_params.put("address_2", et_building.getText().toString());
            if (Language_Help.isDefault(FlightPersonalDetailActivity.this))
                post_params.put("lang", "en");
            else
                post_params.put("lang", "ar");

            return null;
        }

        @Override
        public void onPreFinish(int operation_code) {

        }

        /**
         * On success the progress is dismissed and the booking screen starts with a DETAILS text
         * that, unlike openFlightBookingScreen's, includes building, street, city, area, country
         * and postal code, plus ADD1 and ADD2 extras for street and building.
         */
        @Override
        public void onSetSuccess(String response, int operation_code) {

            Dialog_Help.getInstance().dismiss();

            Intent intent = new Intent(FlightPersonalDetailActivity.this, FlightBookingActivity.class);
            intent.putExtra(FlightBookingActivity.DETAILS, String.valueOf(et_name.getText().toString() + " " + et_last_name.getText().toString() + "\n" + et_building.getText().toString() + "\n" + et_street.getText().toString() + "\n" + tv_city.getText().toString() + ", " + tv_state.getText().toString() + "\n" + tv_country.getText().toString() + "\n" + getString(R.string.mob_postal_code) + ": " + et_postal_code.getText().toString() + "\n" + getString(R.string.mob_mobile) + ": " + et_mobile_number.getText().toString() + "\n" + getString(R.string.mob_email) + ": " + et_email.getText().toString()));
            intent.putExtra(FlightBookingActivity.ADD1, et_street.getText().toString());
            intent.putExtra(FlightBookingActivity.ADD2, et_building.getText().toString());
            intent.putExtra("isDirectFlight", isDirectFlight);
            intent.putExtra("isReturnFlight", isReturnFlight);
            startActivityForResult(intent, 1);

        }

        /**
         * On failure an alert is shown and its button continues to the same booking screen with
         * the same extras, so a failed save does not block booking.
         */
        @Override
        public void onSetFailure(String response, int operation_code) {

            Dialog_Help.getInstance().dismiss();

            final Dialog dialog = new Dialog(FlightPersonalDetailActivity.this);

            Dialog_Help.displayCustomAlert(FlightPersonalDetailActivity.this, dialog, getString(R.string.mob_save_address_failed), new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    Intent intent = new Intent(FlightPersonalDetailActivity.this, FlightBookingActivity.class);
                    intent.putExtra(FlightBookingActivity.DETAILS, String.valueOf(et_name.getText().toString() + " " + et_last_name.getText().toString() + "\n" + et_building.getText().toString() + "\n" + et_street.getText().toString() + "\n" + tv_city.getText().toString() + ", " + tv_state.getText().toString() + "\n" + tv_country.getText().toString() + "\n" + getString(R.string.mob_postal_code) + ": " + et_postal_code.getText().toString() + "\n" + getString(R.string.mob_mobile) + ": " + et_mobile_number.getText().toString() + "\n" + getString(R.string.mob_email) + ": " + et_email.getText().toString()));
                    intent.putExtra(FlightBookingActivity.ADD1, et_street.getText().toString());
                    intent.putExtra(FlightBookingActivity.ADD2, et_building.getText().toString());
                    intent.putExtra("isDirectFlight", isDirectFlight);
                    intent.putExtra("isReturnFlight", isReturnFlight);
                    startActivityForResult(intent, 1);
                }
            }, null);

        }

        @Override
        public void onPostFinish(int operation_code) {

        }

        @Override
        public void onGetSuccess(String response, int operation_code) {

        }

        @Override
        public void onGetFailure(int operation_code) {

        }
    }

    /**
     * Result codes 1, 2 and 24 from the booking screen are passed on unchanged to this screen's
     * caller and this screen closes; any other code leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            setResult(1);
            FlightPersonalDetailActivity.this.finish();
        } else if (resultCode == 2) {
            setResult(2);
            FlightPersonalDetailActivity.this.finish();
        }
        if (resultCode == 24) {
            setResult(24);
            FlightPersonalDetailActivity.this.finish();
        }
    }
}
