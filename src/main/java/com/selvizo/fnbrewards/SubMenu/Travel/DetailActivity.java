/*
 * Collects a user's contact and address details for a travel booking, prefilled from the server,
 * and passes them as one formatted block to CarBookingActivity. On create it reads the stored user
 * locally and then runs a chain of network calls: user, then countries, then areas for the shown
 * country, then cities for the shown area. Each step starts the next only on success, and the
 * progress dialog opened at the start is closed when cities finish or when a step fails. The
 * country, state and city TextViews hold the current choice by name, and name-keyed maps turn
 * those names back into ids for the next request. Picking a new country or state clears the levels
 * below it and reruns the chain from that level, while booking results 1, 2 and 24 are passed back
 * to this screen's caller.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Database.areas;
import com.selvizo.fnbrewards.Database.cities;
import com.selvizo.fnbrewards.Database.countries;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends ControlActivity {

    @BindView(R.id.et_building)
    EditText et_building;
    @BindView(R.id.et_street)
    EditText et_street;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.et_mobile_number)
    EditText et_mobile_number;
    @BindView(R.id.et_postal_code)
    EditText et_postal_code;
    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.btn_proceed)
    Button btn_proceed;
    @BindView(R.id.chb_save_address)
    CheckBox chb_save_address;

    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.pd_title)
    TextView pd_title;
    @BindView(R.id.pd_add)
    TextView pd_add;
    @BindView(R.id.pd_remove_1)
    TextView pd_remove_1;
    @BindView(R.id.pd_remove_2)
    TextView pd_remove_2;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Local copy of the signed-in user, first loaded from the database and replaced by the fetched
     * one in parseUserData; its saved country, area and city ids choose the initial selections.
     */
    private users userData;

    /**
     * Display names for the picker dialogs, with "Not Selected" entries left out; each list is
     * rebuilt from scratch by its parse method.
     */
    private ArrayList<String> citiesNames;
    private ArrayList<String> areasNames;
    private ArrayList<String> countriesNames;
    /**
     * Map a displayed name back to its record so populateAreas and populateCities can find the id;
     * with duplicate names the last record parsed wins.
     */
    private HashMap<String, areas> areasMap;
    private HashMap<String, cities> citiesMap;
    private HashMap<String, countries> countriesMap;
    /**
     * Names of the saved area and city matched by id; cleared when a higher level changes so a
     * name from the old list isn't shown.
     */
    private String selectedArea, selectedCity;
    /**
     * Never reset, so it keeps the last country matched to the user's saved id across parses.
     */
    private String selected_country;

    /**
     * Routes each view the layout inflates through a new Font_Sync and returns whatever it builds.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Font_Sync font = new Font_Sync();
        return font.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FontManager.getInstance().initialize(this, R.xml.fonts);

        setContentView(R.layout.activity_delivery_address);
        // Binding looks views up in the content, so it has to follow setContentView.
        ButterKnife.bind(this);
        Keyboard_Help.setupUI(findViewById(R.id.personal_details_main), this);

        pd_title.setText(getString(R.string.mob_your_details));
        pd_add.setVisibility(View.VISIBLE);
        pd_remove_1.setVisibility(View.GONE);
        pd_remove_2.setVisibility(View.GONE);
        Keyboard_Help keyboardHelp = new Keyboard_Help();
        // setFilters replaces any filters declared in the layout, such as a max length, with just
        // this one.
        et_street.setFilters(new InputFilter[]{keyboardHelp.nameFilter});
        et_email.setFilters(new InputFilter[]{keyboardHelp.emailFilter});
        // unique() gives null when no row has the current id; this local user is only a fallback
        // until the server copy replaces it.
        userData = Sign_Sync.getInstance(DetailActivity.this).getDaoSession().getUsersDao().queryBuilder().where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(DetailActivity.this))).unique();
        // Starts the fetch chain; the fields are filled asynchronously after onCreate returns.
        populateUser();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_proceed)
    public void onProceedClick() {
        proceed();
    }

    /**
     * Shows a dismiss-only alert when any required field is empty, otherwise opens the booking
     * screen; nothing is sent or saved here.
     */
    private void proceed() {

        if (isFieldsNotValid()) {
            final Dialog dialog = new Dialog(DetailActivity.this);
            Dialog_Help.displayCustomAlert(DetailActivity.this, dialog, getString(R.string.mob_fields_required), v -> {
                dialog.dismiss();
            }, null);
        } else {
            openCarBookingScreen();
        }
    }

    private void openCarBookingScreen() {
        Intent intent = new Intent(this, CarBookingActivity.class);

        // Builds an eight-line summary: full name, building, street, "city, state", country, then
        // postal code, mobile and email each after a localized label; e.g. name fields "A" and "B"
        // give a first line "A B".
        String details = String.valueOf(et_name.getText().toString() + " " + et_last_name.getText().toString() + "\n" +
                et_building.getText().toString() + "\n" +
                et_street.getText().toString() + "\n" +
                tv_city.getText().toString() + ", " + tv_state.getText().toString() + "\n" +
                tv_country.getText().toString() + "\n" +
                getString(R.string.mob_postal_code) + ": " + et_postal_code.getText().toString() + "\n" +
                getString(R.string.mob_mobile) + ": " + et_mobile_number.getText().toString() + "\n" +
                getString(R.string.mob_email) + ": " + et_email.getText().toString());

        // Street and building also go separately as ADD1 and ADD2 so the next screen needn't split
        // the summary.
        intent.putExtra(CarBookingActivity.DETAILS, details);
        intent.putExtra(CarBookingActivity.ADD1, et_street.getText().toString());
        intent.putExtra(CarBookingActivity.ADD2, et_building.getText().toString());

        // Request code 0 is never checked in onActivityResult; only the result code matters there.
        startActivityForResult(intent, 0);
    }

    /**
     * True when any of the ten fields is exactly empty; a field holding only spaces passes, and
     * the save-address checkbox is not consulted.
     */
    private boolean isFieldsNotValid() {
        return et_street.getText().toString().equals("") || et_building.getText().toString().equals("") ||
                (tv_city.getText().toString().equals("")) || (tv_country.getText().toString().equals("")) || et_name.getText().toString().equals("") ||
                et_last_name.getText().toString().equals("") || et_postal_code.getText().toString().equals("") ||
                et_email.getText().toString().equals("") || et_mobile_number.getText().toString().equals("") || (tv_state.getText().toString().equals(""));
    }

    public void populateUser() {
        // "en" for the default language, "ar" otherwise; sent with the user request so localized
        // names come back.
        final String lang = Language_Help.isDefault(DetailActivity.this) ? "en" : "ar";
        // Opened once here and closed by the last step of the chain, or by whichever step fails.
        Dialog_Help.getInstance().displayCustomProgress(DetailActivity.this, "");
        MainRetrofitHelper.getInstance().getApi().fetchUser(Sign_Sync.getCurrentCredential(DetailActivity.this), "YOUR_API_KEY", lang).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Needs both a body and status 200; e.g. a 401 or any other code ends the chain
                // with a toast.
                if (response.body() != null && response.code() == 200) {
                    try {
                        // A parse error is only logged and the chain still moves on to countries
                        // with whatever fields were set.
                        parseUserData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    populateCountries();
                    Sign_Sync.hideSoftKeyboard(DetailActivity.this);
                } else {
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure here closes the progress without a toast, unlike the later
                // steps.
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    /**
     * The fields are filled in order. A missing nested "personal", "country", "city" or "area"
     * object leaves only its own field unset. userData is replaced before
     * any field is set, so it always holds the fetched user whenever the "user" object is present.
     */
    private void parseUserData(String response) {
        try {
            // getJSONObject throws when "user" is absent, so userData and every field stay as they
            // were.
            JSONObject userObject = new JSONObject(response).getJSONObject("user");
            userData = new users(userObject);
            et_street.setText(userObject.optString("address_1"));
            et_building.setText(userObject.optString("address_2"));
            et_name.setText(userObject.optString("first_name"));
            et_last_name.setText(userObject.optString("last_name"));
            et_email.setText(userObject.optString("email"));
            // optJSONObject returns null for a missing key or a non-object value, which guards the
            // getJSONObject that follows.
            if (userObject.optJSONObject("personal") != null)
                et_mobile_number.setText(userObject.getJSONObject("personal").optString("full_number"));
            et_postal_code.setText(userObject.optString("postal_code"));
            if (userObject.optJSONObject("country") != null)
                tv_country.setText(userObject.getJSONObject("country").optString("name"));
            if (userObject.optJSONObject("city") != null)
                tv_city.setText(userObject.getJSONObject("city").optString("name"));
            if (userObject.optJSONObject("area") != null)
                tv_state.setText(userObject.getJSONObject("area").optString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Countries API
    public void populateCountries() {
        // Runs only after the user step, so userData already holds the saved country id that
        // parseCountriesData matches against.
        MainRetrofitHelper.getInstance().getApi().getCountries("1", "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    try {
                        parseCountriesData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Areas depend on the country now in tv_country, so they are fetched only
                    // after this parse has set it.
                    populateAreas();
                    Sign_Sync.hideSoftKeyboard(DetailActivity.this);
                } else {
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    private void parseCountriesData(String response) {
        ArrayList<countries> countries = new ArrayList<>();
        try {
            // A malformed response is logged and leaves the list empty, giving an empty picker.
            JSONArray countryArray = new JSONObject(response).getJSONArray("countries");
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject countryObject = countryArray.getJSONObject(i);
                countries.add(new countries(countryObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        countriesNames = new ArrayList<>();
        countriesMap = new HashMap<>();

        for (countries country : countries) {
            // Placeholder entries named "Not Selected" stay out of both the picker and the map.
            if (country.getName().equals("Not Selected")) continue;
            countriesNames.add(country.getName());
            countriesMap.put(country.getName(), country);

            // The saved id goes through Long.valueOf before equals, so a match needs getId to hold
            // a Long of the same value; cities compare as text instead.
            if (userData.getCountry_id() != null && country.getId() != null) {
                if (country.getId().equals(Long.valueOf(userData.getCountry_id()))) {
                    selected_country = country.getName();
                }
            }
        }
        // With no match in this list, this shows whatever selected_country kept from an earlier
        // parse, or empty text if none was ever found.
        tv_country.setText(selected_country);
    }

    @OnClick(R.id.tv_country)
    public void onCountryClick() {
        // The list shown is the same one indexed in the callback, so which maps straight to a
        // name.
        ArrayList<String> countries = countriesNames;
        Dialog_Help.getInstance().displayList(DetailActivity.this, getString(R.string.mob_countries_list), countries, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (dialog, which) -> {
            tv_country.setText(countriesNames.get(which));
            // Clearing area and city first keeps a stale name out of the new list; parseAreasData
            // can still reselect the user's saved area if the new country contains it.
            selectedArea = "";
            selectedCity = "";
            tv_state.setText("");
            tv_city.setText("");
            // No progress dialog is opened for this refetch, though the chain still runs on
            // through cities.
            populateAreas();
        }, null);
    }

    public void populateAreas() {
        // Looks up the id by the country name shown; an unmatched or empty name sends an empty id.
        String selectedCountryId = countriesMap.containsKey(tv_country.getText().toString()) ? countriesMap.get(tv_country.getText().toString()).getId().toString() : "";
        MainRetrofitHelper.getInstance().getApi().getAreas(selectedCountryId, "1", "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    try {
                        parseAreasData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cities follow because they need the area that parseAreasData just put in
                    // tv_state.
                    populateCities();
                    Sign_Sync.hideSoftKeyboard(DetailActivity.this);
                } else {
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    private void parseAreasData(String response) {
        ArrayList<areas> areas = new ArrayList<>();
        try {
            JSONArray areaArray = new JSONObject(response).getJSONArray("areas");
            for (int i = 0; i < areaArray.length(); i++) {
                JSONObject areasObject = areaArray.getJSONObject(i);
                areas.add(new areas(areasObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lists are rebuilt even after a parse error, leaving an empty picker.
        areasNames = new ArrayList<>();
        areasMap = new HashMap<>();

        for (areas area : areas) {
            if (area.getName().equals("Not Selected")) continue;
            areasNames.add(area.getName());
            areasMap.put(area.getName(), area);

            if (userData.getArea_id() != null && area.getId() != null) {
                if (area.getId().equals(Long.valueOf(userData.getArea_id()))) {
                    selectedArea = area.getName();
                }
            }
        }
        // Shows the matched area, or selectedArea as it was left, which is empty after a country
        // change.
        tv_state.setText(selectedArea);
    }

    @OnClick(R.id.tv_state)
    public void onStateClick() {
        ArrayList<String> areas = areasNames;
        Dialog_Help.getInstance().displayList(DetailActivity.this, getString(R.string.mob_state_list), areas, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (dialog, which) -> {
            // A new state invalidates the city, so it is cleared before the city list is
            // refetched.
            tv_state.setText(areasNames.get(which));
            selectedCity = "";
            tv_city.setText(selectedCity);
            populateCities();
        }, null);
    }

    public void populateCities() {
        // Same name-to-id lookup as for areas, keyed on the state shown.
        String selectedAreaId = areasMap.containsKey(tv_state.getText().toString()) ? areasMap.get(tv_state.getText().toString()).getId().toString() : "";
        MainRetrofitHelper.getInstance().getApi().getCities(selectedAreaId, "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    try {
                        parseCitiesData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Last step of the chain, so the progress dialog from populateUser is closed
                    // here.
                    Dialog_Help.getInstance().dismiss();
                    Sign_Sync.hideSoftKeyboard(DetailActivity.this);
                } else {
                    Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(DetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();
            }
        });
    }

    private void parseCitiesData(String response) {
        ArrayList<cities> cities = new ArrayList<>();
        try {
            JSONArray citiesArray = new JSONObject(response).getJSONArray("cities");
            for (int i = 0; i < citiesArray.length(); i++) {
                JSONObject citiesObject = citiesArray.getJSONObject(i);
                cities.add(new cities(citiesObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        citiesNames = new ArrayList<>();
        citiesMap = new HashMap<>();
        for (cities city : cities) {
            if (city.getName().equals("Not Selected")) continue;
            citiesNames.add(city.getName());
            citiesMap.put(city.getName(), city);
            // Compared as text via String.valueOf, e.g. id 12 becomes "12" and matches only a
            // saved "12"; a null id becomes "null" rather than throwing.
            if (userData.getCity_id() != null) {
                if (String.valueOf(city.getId()).equals(userData.getCity_id())) {
                    selectedCity = city.getName();
                }
            }
        }
        tv_city.setText(selectedCity);
    }

    @OnClick(R.id.tv_city)
    public void onCityClick() {
        ArrayList<String> cities = citiesNames;
        // Choosing a city needs no further fetch, so only the text changes.
        Dialog_Help.getInstance().displayList(DetailActivity.this, getString(R.string.mob_cities_list), cities, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (dialog, which) -> tv_city.setText(citiesNames.get(which)), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 1, 2 and 24 from the booking screen are forwarded to this screen's caller and
        // close it; any other code, including a cancel, returns the user here with their entries
        // intact.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }
}
