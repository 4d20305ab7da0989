/*
 * Collects a delivery address and contact details, fills them in from the signed-in user's
 * profile, and hands them to OrderSummaryActivity. onCreate shows a progress dialog and starts a
 * chain of asynchronous requests: user profile, then countries, then areas for the shown country,
 * then cities for the shown area. Each successful step starts the next, and only the cities step
 * dismisses the dialog on success; a non-200 reply at any step shows an "Error" toast and stops
 * the chain. The country and area pickers re-enter the chain part way down to reload the lower
 * lists. Each parse step keeps a name-to-object map so the shown names can be turned back into ids
 * when proceeding.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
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

public class DeliveryAddressActivity extends ControlActivity {

    /**
     * Filled by parseAreasData with every area except "Not Selected", keyed by name. It turns
     * tv_state's text into an id for the cities request and the summary extras. Because names are
     * keys, when two areas share a name only the later one is kept.
     */
    private HashMap<String, areas> areasMap;
    /**
     * Every parsed area in server order, "Not Selected" included; rebuilt on each areas reply.
     */
    private ArrayList<areas> areasObjects;
    private ArrayList<cities> citiesObjects;
    /**
     * Same order as the server array minus "Not Selected"; onStateClick shows this list and
     * indexes it with the tapped position.
     */
    private ArrayList<String> areasNames;
    private HashMap<String, cities> citiesMap;
    private ArrayList<String> citiesNames;
    private HashMap<String, countries> countriesMap;
    private ArrayList<String> countriesNames;
    /**
     * Name of the area whose id matches the user's saved area, found in parseAreasData; the
     * country picker clears it.
     */
    private String selectedArea;
    private String selectedCity;
    private String selectedCountry;

    /**
     * Set by parseUserData and read by all three list parsers to preselect the saved country, area
     * and city; stays null if the profile reply could not be parsed.
     */
    private users userData;
    private ArrayList<countries> countriesList;

    /**
     * Gives Font_Sync each view the layout inflater asks this activity to create; a non-null
     * result replaces the default view.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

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
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.et_mobile_number)
    EditText et_mobile_number;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_postal_code)
    EditText et_postal_code;

    @BindView(R.id.btn_proceed)
    Button btn_proceed;

    @BindView(R.id.iv_back)
    ImageView btn_back;

    @BindView(R.id.chb_save_address)
    CheckBox chb_save_address;

    /**
     * Order matters: the no-title request must come before setContentView, and ButterKnife.bind
     * must follow it so the bound fields exist before setToolbarTitle, Keyboard_Help and
     * populateUser use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_order_delivery_address);
        ButterKnife.bind(this);
        setToolbarTitle();
        Keyboard_Help.setupUI(findViewById(R.id.personal_details_main), this);

        // Starts the request chain; the progress dialog stays up until populatecities succeeds or
        // a step fails.
        populateUser();

        Dialog_Help.getInstance().displayCustomProgress(this, "");
    }

    // BUTTON IMPLEMENTATION

    // GOES BACK TO LAST VIEW
    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    // OPENS ORDER SUMMARY OF THIS ITEM
    @OnClick(R.id.btn_proceed)
    public void onProceedClick() {
        // Every field except postal code must be non-empty, including the three picker TextViews.
        // Text is not trimmed, so a field holding only a space counts as filled.
        if (et_street.getText().toString().equals("") ||
                et_building.getText().toString().equals("") ||
                tv_city.getText().toString().equals("") ||
                tv_country.getText().toString().equals("") ||
                et_name.getText().toString().equals("") ||
                et_last_name.getText().toString().equals("") ||
                et_email.getText().toString().equals("") ||
                et_mobile_number.getText().toString().equals("") ||
                tv_state.getText().toString().equals("")) {
            // A new Dialog for each alert; its button only dismisses it and leaves the form as it
            // was.
            final Dialog dialog = new Dialog(this);
            Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.mob_fields_required), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, null);
        } else {
            openOrderSummaryScreen();
        }
    }

    /**
     * Builds one display string plus separate id and address extras for OrderSummaryActivity.
     * Country, area and city ids come from looking up the shown names in the three maps.
     */
    private void openOrderSummaryScreen() {
        Intent orderSummaryActivity = new Intent(this, OrderSummaryActivity.class);

        String street = et_street.getText().toString();
        String building = et_building.getText().toString();
        String city = tv_city.getText().toString();
        String state = tv_state.getText().toString();
        String country = tv_country.getText().toString();
        String name = et_name.getText().toString();
        String lastname = et_last_name.getText().toString();
        String email = et_email.getText().toString();
        String number = et_mobile_number.getText().toString();
        String postal_code = et_postal_code.getText().toString();

        // Layout of the text: "first last", building, street, "city, area", country, then "<postal
        // label>: code", "<mobile label>: number" and "<email label>: email", each on its own line
        // with labels from string resources.
        String details = name + " " + lastname + "\n" + building + "\n" + street + "\n" + city + ", " + state + "\n" + country + "\n"
                +  getString(R.string.mob_postal_code) + ": " +  postal_code + "\n"
                +  getString(R.string.mob_mobile) + ": " +  number + "\n"
                +  getString(R.string.mob_email) + ": " +  email;

        orderSummaryActivity.putExtra(OrderSummaryActivity.DETAILS, details);
        // Sent as the strings "true" or "false", not as a boolean extra.
        orderSummaryActivity.putExtra(OrderSummaryActivity.SAVE_SHIPPING_ADDRESS, chb_save_address.isChecked() ? "true" : "false");
        // A shown name that no map contains, such as a profile city missing from the current list,
        // gives an empty id string. A null map gives an empty id as well.
        countries countryObj = countriesMap.get(tv_country.getText().toString());
        cities cityObj = (citiesMap != null) ? citiesMap.get(tv_city.getText().toString()) : null;
        areas areaObj = (areasMap != null) ? areasMap.get(tv_state.getText().toString()) : null;

        String countryId = (countryObj != null) ? countryObj.getId().toString() : "";
        String cityId = (cityObj != null) ? cityObj.getId().toString() : "";
        String areaId = (areaObj != null) ? areaObj.getId().toString() : "";
        orderSummaryActivity.putExtra(OrderSummaryActivity.COUNTRY_ID, countryId);
        orderSummaryActivity.putExtra(OrderSummaryActivity.CITY_ID, cityId);
        orderSummaryActivity.putExtra(OrderSummaryActivity.AREA_ID, areaId);
        orderSummaryActivity.putExtra(OrderSummaryActivity.POSTAL_CODE, et_postal_code.getText().toString());
        orderSummaryActivity.putExtra(OrderSummaryActivity.ADD1, et_street.getText().toString());
        orderSummaryActivity.putExtra(OrderSummaryActivity.ADD2, et_building.getText().toString());
        // Passes the "products" string from this activity's own launch intent through unchanged.
        orderSummaryActivity.putExtra("products", this.getIntent().getStringExtra("products"));
        // Request code 0; onActivityResult looks only at the result code.
        startActivityForResult(orderSummaryActivity, 0);
    }

    /**
     * First link of the chain. It sends the current credential and language "en" and expects a
     * JSON body with a "user" object.
     */
    public void populateUser() {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        MainRetrofitHelper.getInstance().getApi().fetchUser(Sign_Sync.getCurrentCredential(this), "YOUR_API_KEY", "en").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Needs both a body and status 200; any other status takes the error branch.
                if (response.body() != null && response.code() == 200) {
                    //It was successfully retrieved
                    try {
                        parseUserData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after parseUserData, even if parsing threw, so userData is in place
                    // before the country list looks for the saved country.
                    populatecountries();
                    Sign_Sync.hideSoftKeyboard(DeliveryAddressActivity.this);
                } else {
                    Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, java.lang.Throwable throwable){
                Dialog_Help.getInstance().dismiss();

            };
        });
    }

    // TITLE IMPLEMENTATION
    private void setToolbarTitle() {
        // The title view is not one of the bound fields, so it is looked up directly.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.mob_myCartDeliveryAddress_ViewTitle));
    }

    /**
     * city, area and personal use optJSONObject, which returns null when the key is missing. A
     * missing object leaves only its own field unset. userData is assigned first.
     */
    private void parseUserData(String json) {
        try {
            // If the JSON or its "user" object is missing, getJSONObject throws before anything is
            // set and the catch leaves every field untouched.
            JSONObject js = new JSONObject(json).getJSONObject("user");
            userData = new users(js);
            // optString gives "" for a missing key, so such fields are set to empty text.
            et_street.setText(js.optString("address_1"));
            et_building.setText(js.optString("address_2"));

            // The city and area names shown here are replaced later, when parseCitiesData and
            // parseAreasData set the name matched by id, or empty text if none matches.
            if (js.optJSONObject("city") != null)
                tv_city.setText(js.optJSONObject("city").optString("name"));
            if (js.optJSONObject("area") != null)
                tv_state.setText(js.optJSONObject("area").optString("name"));
            et_name.setText(js.optString("first_name"));
            et_last_name.setText(js.optString("last_name"));
            et_email.setText(js.optString("email"));

            if (js.optJSONObject("personal") != null)
                et_mobile_number.setText(js.optJSONObject("personal").optString("full_number"));
            et_postal_code.setText(js.optString("postal_code"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second link. It requests the country list and on success goes on to the areas for whichever
     * country is now shown.
     */
    public void populatecountries() {
        MainRetrofitHelper.getInstance().getApi().getCountries("1", "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    //It was successfully retrieved
                    try {
                        parseCountriesData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // populateareas reads tv_country, which parseCountriesData has just set, so
                    // the area request uses the saved country's id.
                    populateareas();
                    Sign_Sync.hideSoftKeyboard(DeliveryAddressActivity.this);
                } else {
                    Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, java.lang.Throwable throwable){
                Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();

            };
        });
    }

    /**
     * The label "Not Selected" is left out of both the names list and the map. The user's saved
     * country is chosen by comparing its id with userData's country id. If parseUserData did not
     * set userData, or it has no country id, no country is preselected.
     */
    private void parseCountriesData(String json) {
        // Rebuilt on each call. A parse error part way through keeps the countries read before it.
        countriesList = new ArrayList<>();
        try {
            JSONArray array = (new JSONObject(json)).getJSONArray("countries");
            for (int i = 0; i < array.length(); i++) {
                countries item = new countries(array.getJSONObject(i));
                countriesList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        countriesNames = new ArrayList<>();
        countriesMap = new HashMap<>();
        for (countries i : countriesList) {
            if (!i.getName().equals("Not Selected")) {
                countriesNames.add(i.getName());
                countriesMap.put(i.getName(), i);
                if (userData != null && userData.getCountry_id() != null && i.getId().equals(Long.valueOf(userData.getCountry_id())))
                    selectedCountry = i.getName();
            }
        }

        // With no match selectedCountry is null and the TextView shows empty text. The next areas
        // request then sends an empty country id.
        tv_country.setText(selectedCountry);

    }


    /**
     * Picking a country clears the area and city choices and their texts, then reloads areas and,
     * through them, cities.
     */
    @OnClick(R.id.tv_country)
    public void onCountryClick() {

        Dialog_Help.getInstance().displayList(DeliveryAddressActivity.this, getString(R.string.mob_countries_list), countriesNames, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tapped position indexes countriesNames, which is the list the dialog shows.
                tv_country.setText(countriesNames.get(which));
                selectedArea = "";
                selectedCity = "";
                tv_state.setText("");
                tv_city.setText("");
                populateareas();
            }
        }, null);
    }

    /**
     * Third link. The country id comes from the shown country name, or "" when that name is not in
     * countriesMap, and the request is sent either way.
     */
    public void populateareas() {
        String id = (countriesMap.containsKey(tv_country.getText().toString())) ? countriesMap.get(tv_country.getText().toString()).getId().toString() : "";
        MainRetrofitHelper.getInstance().getApi().getAreas(id, "1", "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    //It was successfully retrieved
                    try {
                        parseAreasData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cities load only after parseAreasData has set tv_state, so the city request
                    // uses the preselected area.
                    populatecities();
                    Sign_Sync.hideSoftKeyboard(DeliveryAddressActivity.this);
                } else {
                    Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, java.lang.Throwable throwable){
                Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();

            };
        });
    }

    /**
     * Same pattern as the country parser. A parse error keeps the areas read before it, and areas
     * with a null id are never preselected.
     */
    private void parseAreasData(String json) {
        this.areasObjects = new ArrayList<>();
        try {
            JSONArray array = (new JSONObject(json)).getJSONArray("areas");
            for (int i = 0; i < array.length(); i++) {
                areas item = new areas(array.getJSONObject(i));
                areasObjects.add(item);
            }

        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        areasNames = new ArrayList<>();
        areasMap = new HashMap<>();

        for (areas area : areasObjects) {
            if (!area.getName().equals("Not Selected")) {
                areasNames.add(area.getName());
                areasMap.put(area.getName(), area);
                // Ids are compared as Long values, so a saved area id "12" matches an area whose
                // id is 12.
                if (userData != null && userData.getArea_id() != null && area.getId() != null && area.getId().equals(Long.valueOf(userData.getArea_id())))
                    selectedArea = area.getName();
            }
        }
        // Shows the matched area, or empty text when selectedArea is null.
        tv_state.setText(selectedArea);
    }


    /**
     * Picking an area clears only the city, then reloads cities for the new area; the country is
     * kept.
     */
    @OnClick(R.id.tv_state)
    public void onStateClick() {
        Dialog_Help.getInstance().displayList(DeliveryAddressActivity.this, getString(R.string.mob_state_list), areasNames, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_state.setText(areasNames.get(which));
                selectedCity = "";
                tv_city.setText("");
                populatecities();
            }
        }, null);
    }

    /**
     * Last link. The area id comes from tv_state's name, or "" when it is not in areasMap. A
     * success here is the only place the chain's progress dialog is dismissed without an error.
     */
    public void populatecities() {
        String id = (areasMap.containsKey(tv_state.getText().toString())) ? areasMap.get(tv_state.getText().toString()).getId().toString() : "";
        MainRetrofitHelper.getInstance().getApi().getCities(id, "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    //It was successfully retrieved
                    try {
                        parseCitiesData(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Dialog_Help.getInstance().dismiss();
                    Sign_Sync.hideSoftKeyboard(DeliveryAddressActivity.this);
                } else {
                    Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                    Dialog_Help.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, java.lang.Throwable throwable){
                Toast.makeText(DeliveryAddressActivity.this, "Error", Toast.LENGTH_LONG).show();
                Dialog_Help.getInstance().dismiss();

            };
        });
    }

    /**
     * Rebuilds the city list, names and map from a "cities" array and preselects the user's saved
     * city.
     */
    public void parseCitiesData(String json) {
        this.citiesObjects = new ArrayList<>();
        try {
            JSONArray array = (new JSONObject(json)).getJSONArray("cities");
            for (int i = 0; i < array.length(); i++) {
                cities item = new cities(array.getJSONObject(i));
                citiesObjects.add(item);
            }

        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        citiesNames = new ArrayList<>();
        citiesMap = new HashMap<>();
        for (cities city : citiesObjects) {
            if (!city.getName().equals("Not Selected")) {
                citiesNames.add(city.getName());
                citiesMap.put(city.getName(), city);
                // Unlike areas, this compares ids as text: city id 7 becomes "7", which matches a
                // saved "7" but not "07".
                if (userData != null && userData.getCity_id() != null && String.valueOf(city.getId()).equals(userData.getCity_id()))
                    selectedCity = city.getName();
            }
        }
        tv_city.setText(selectedCity);
    }

    /**
     * City is the last level, so choosing one only sets the text and starts no request.
     */
    @OnClick(R.id.tv_city)
    public void onCityClick() {
        Dialog_Help.getInstance().displayList(DeliveryAddressActivity.this, getString(R.string.mob_cities_list), citiesNames, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_city.setText(citiesNames.get(which));
            }
        }, null);
    }

    /**
     * Result codes 1 and 2 from the summary screen are passed up and close this screen as well.
     * Any other code, such as RESULT_CANCELED (0) from Back, leaves the filled form open.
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
    }

}
