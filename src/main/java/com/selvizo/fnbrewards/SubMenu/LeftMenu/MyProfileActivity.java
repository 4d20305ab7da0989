/*
 * Edits the signed-in member's profile and sends it to the server. onCreate fills the text fields
 * from the local users row, then starts one chain of list requests through load: occupations,
 * countries, areas, cities. Each step starts the next from its success callback, and a single
 * progress dialog covers the whole chain. The last step, a step with nothing chosen to load for,
 * or any failure closes that dialog. The pickers keep the chosen shown name as view text, and
 * onSaveClick turns each name back into an id through the matching map before posting updateUser;
 * handleUpdateResponse stores the returned user locally and closes the screen.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.fnbrewards.Database.areas;
import com.selvizo.fnbrewards.Database.cities;
import com.selvizo.fnbrewards.Database.countries;
import com.selvizo.fnbrewards.Database.occupations;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.SubMenu.SignActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainAPI;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.welderio.common.Helpers.DATA_Help;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's profile, prefilled from the local users row. In registration (FROM_REG extra or
 * isRegister) a saved profile ends the draft and answers SignActivity with FROM_UPDATE_PROFILE;
 * from the menu it just closes. The lists load one after the other: occupations, countries, the
 * areas of the country, the cities of the area; changing a level clears and reloads the lower ones.
 */
public class MyProfileActivity extends ControlActivity {

    /** Boolean extra: the profile is completed as the last step of signing up. */
    public static final String FROM_REG = "FROM_REG";
    /** Set by SignUpActivity when it registered a member in this process. */
    public static boolean isRegister;

    private EditText et_first_name, et_last_name, et_email, et_address_1, et_address_2, et_postal_code;
    /**
     * The pickers hold the chosen name as plain text; a text that is not a key of its map,
     * including "", counts as nothing chosen when saving.
     */
    private TextView tv_gender, tv_occupation, tv_country, tv_state, tv_city;

    /**
     * The member's stored row, or null when the local table has none for the current credential;
     * then every picker starts empty.
     */
    private users userData;

    /** Shown name to id (gender: label to code), in the order the server sent them. */
    private final LinkedHashMap<String, String> gendersMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> occupationsMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> countriesMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> areasMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> citiesMap = new LinkedHashMap<>();

    /**
     * Receives the named array of a successful reply; it may throw, and load turns any throw into
     * the error dialog, which also ends the loading chain.
     */
    private interface ListHandler {
        void onList(JSONArray list) throws Exception;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_myprofile);
        Keyboard_Help.setupUI(findViewById(R.id.my_profile_main), this);

        et_first_name = (EditText) findViewById(R.id.et_first_name);
        et_last_name = (EditText) findViewById(R.id.et_last_name);
        et_email = (EditText) findViewById(R.id.et_email);
        et_address_1 = (EditText) findViewById(R.id.et_address_1);
        et_address_2 = (EditText) findViewById(R.id.et_address_2);
        et_postal_code = (EditText) findViewById(R.id.et_postal_code);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_occupation = (TextView) findViewById(R.id.tv_occupation);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_city = (TextView) findViewById(R.id.tv_city);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_save).setOnClickListener(v -> onSaveClick());
        tv_gender.setOnClickListener(v -> pick(R.string.mob_profile_gender, gendersMap, tv_gender, null));
        tv_occupation.setOnClickListener(v -> pick(R.string.mob_profile_occupations, occupationsMap, tv_occupation, null));
        // Emptying area and city first matters: populateAreas and populateCities only fill a text
        // that is empty, so the member's stored area and city come back only if they belong to the
        // new country.
        tv_country.setOnClickListener(v -> pick(R.string.mob_profile_countries, countriesMap, tv_country, () -> {
            tv_state.setText("");
            tv_city.setText("");
            showProgressDialog();
            populateAreas();
        }));
        // Same as for the country, one level down: the city is emptied so the member's stored city
        // is shown again only if it lies in the new area.
        tv_state.setOnClickListener(v -> pick(R.string.mob_profile_areas, areasMap, tv_state, () -> {
            tv_city.setText("");
            showProgressDialog();
            populateCities();
        }));
        tv_city.setOnClickListener(v -> pick(R.string.mob_profile_cities, citiesMap, tv_city, null));

        // Genders come from resources rather than the server, so they are filled before
        // populateUser looks up the stored code; an unknown code shows as "".
        gendersMap.put(getString(R.string.mob_profile_male), "m");
        gendersMap.put(getString(R.string.mob_profile_female), "f");

        populateUser();
        // Opened once here; populateCities closes it at the end of the chain, as do populateAreas,
        // populateCities or load when they stop early.
        showProgressDialog();
        populateOccupations();
    }

    private boolean isRegistration() {
        return isRegister || getIntent().getBooleanExtra(FROM_REG, false);
    }

    private void populateUser() {
        // Null when no row matches the credential.
        userData = Sign_Sync.getInstance(this).getDaoSession().getUsersDao().queryBuilder()
                .where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(this))).unique();
        if (userData == null)
            return;
        et_first_name.setText(userData.getFirst_name());
        et_last_name.setText(userData.getLast_name());
        et_email.setText(userData.getEmail());
        et_address_1.setText(userData.getAddres_1());
        et_address_2.setText(userData.getAddress_2());
        // Only gender can be filled now; the other pickers are filled as their lists arrive.
        tv_gender.setText(nameOf(gendersMap, userData.getGender()));
    }

    /** The shown name whose id is {@code id}, "" when none. */
    private static String nameOf(HashMap<String, String> map, String id) {
        // Linear scan with the first match winning; for example "f" gives the female label, and a
        // null or unknown id gives "".
        for (String name : map.keySet())
            if (map.get(name).equals(id))
                return name;
        return "";
    }

    /** Shows the names of {@code map}; the picked one goes into {@code target}, then {@code then} runs. */
    private void pick(int title, final HashMap<String, String> map, final TextView target, final Runnable then) {
        // The names are copied in key order, so the index the dialog returns points at the same
        // name the member saw.
        final ArrayList<String> names = new ArrayList<>(map.keySet());
        Dialog_Help.getInstance().displayList(this, getString(title), names,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (dialog, which) -> {
                    target.setText(names.get(which));
                    // Runs after the text is set, so a reload reads the new choice.
                    if (then != null)
                        then.run();
                }, null);
    }

    /** Reads the {@code key} array of a list reply; any failure closes the progress dialog with an error. */
    private void load(Call<ResponseBody> call, final String key, final ListHandler handler) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-200 code or empty body is turned into an exception so it takes the
                    // same error path as bad JSON or a missing key.
                    if (response.body() == null || response.code() != 200)
                        throw new IllegalStateException("HTTP " + response.code());
                    // getJSONArray throws when the key is absent, so a reply without that array
                    // also counts as a failure.
                    handler.onList(new JSONObject(response.body().string()).getJSONArray(key));
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
                showMessage("Error");
            }
        });
    }

    private MainAPI api() {
        return MainRetrofitHelper.getInstance().getApi();
    }

    private void populateOccupations() {
        load(api().getOccupations("YOUR_API_KEY"), "occupations", list -> {
            occupationsMap.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                // optLong gives 0 for a missing id; a repeated name keeps its first position but
                // takes the later id.
                occupations occupation = new occupations(o.optLong("id"), o.optString("name"));
                occupationsMap.put(occupation.getName(), String.valueOf(occupation.getId()));
            }
            if (userData != null)
                tv_occupation.setText(nameOf(occupationsMap, userData.getOccupation_id()));
            // Countries are loaded only after occupations succeed; a failure here stops the chain.
            populateCountries();
        });
    }

    private void populateCountries() {
        load(api().getCountries("1", "YOUR_API_KEY"), "countries", list -> {
            countriesMap.clear();
            for (int i = 0; i < list.length(); i++) {
                countries country = new countries(list.getJSONObject(i));
                // "Not Selected" entries are left out so they cannot be picked; a stored id that
                // points at one shows as "".
                if (!country.getName().equals("Not Selected"))
                    countriesMap.put(country.getName(), String.valueOf(country.getId()));
            }
            if (userData != null)
                tv_country.setText(nameOf(countriesMap, userData.getCountry_id()));
            // populateAreas reads the country text just set, so with no stored country it finds no
            // id and closes the dialog.
            populateAreas();
        });
    }

    /** Areas of the shown country; the member's area is shown when it is among them. */
    private void populateAreas() {
        // Cleared before the request, so until it answers, save finds no area or city id and asks
        // for the required fields.
        areasMap.clear();
        citiesMap.clear();
        String countryId = countriesMap.get(tv_country.getText().toString());
        // An empty or unknown country name ends the chain here, and the dialog must be closed by
        // this branch.
        if (countryId == null) {
            hideProgressDialog();
            return;
        }
        load(api().getAreas(countryId, "1", "YOUR_API_KEY"), "areas", list -> {
            for (int i = 0; i < list.length(); i++) {
                areas area = new areas(list.getJSONObject(i));
                if (!area.getName().equals("Not Selected"))
                    areasMap.put(area.getName(), String.valueOf(area.getId()));
            }
            // The text is empty on the first load and after a country change, so the stored area
            // is applied then and never over a name the member picked.
            if (userData != null && tv_state.getText().toString().equals(""))
                tv_state.setText(nameOf(areasMap, userData.getArea_id()));
            populateCities();
        });
    }

    /** Cities of the shown area; the member's city is shown when it is among them. */
    private void populateCities() {
        citiesMap.clear();
        String areaId = areasMap.get(tv_state.getText().toString());
        // No area chosen, or a name left over from another country, ends the chain with the dialog
        // closed.
        if (areaId == null) {
            hideProgressDialog();
            return;
        }
        load(api().getCities(areaId, "YOUR_API_KEY"), "cities", list -> {
            for (int i = 0; i < list.length(); i++) {
                cities city = new cities(list.getJSONObject(i));
                if (!city.getName().equals("Not Selected"))
                    citiesMap.put(city.getName(), String.valueOf(city.getId()));
            }
            if (userData != null && tv_city.getText().toString().equals(""))
                tv_city.setText(nameOf(citiesMap, userData.getCity_id()));
            // End of the chain: the only success path that closes the dialog.
            hideProgressDialog();
        });
    }

    private void onSaveClick() {
        // Each lookup yields null when its picker is empty or holds a name from an older list, and
        // the check below treats null as missing.
        String gender = gendersMap.get(tv_gender.getText().toString());
        String occupationId = occupationsMap.get(tv_occupation.getText().toString());
        String countryId = countriesMap.get(tv_country.getText().toString());
        String areaId = areasMap.get(tv_state.getText().toString());
        String cityId = citiesMap.get(tv_city.getText().toString());
        // As in the app's other address forms, the postal code is the only optional field.
        if (et_first_name.getText().toString().trim().equals("") ||
                et_last_name.getText().toString().trim().equals("") ||
                et_email.getText().toString().trim().equals("") ||
                et_address_1.getText().toString().trim().equals("") ||
                et_address_2.getText().toString().trim().equals("") ||
                gender == null || occupationId == null || countryId == null || areaId == null || cityId == null) {
            showMessage(getString(R.string.mob_fields_required));
            return;
        }

        // The values are sent trimmed, the same trimmed text that passed the emptiness check.
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_name", et_first_name.getText().toString().trim());
        params.put("last_name", et_last_name.getText().toString().trim());
        params.put("email", et_email.getText().toString().trim());
        params.put("gender", gender);
        params.put("occupation_id", occupationId);
        params.put("country_id", countryId);
        params.put("area_id", areaId);
        params.put("city_id", cityId);
        params.put("address_1", et_address_1.getText().toString().trim());
        params.put("address_2", et_address_2.getText().toString().trim());
        // The local users table keeps no postal code, so an untouched empty field leaves the
        // server's value as it is.
        if (!et_postal_code.getText().toString().trim().equals(""))
            params.put("postal_code", et_postal_code.getText().toString().trim());

        showProgressDialog();
        api().updateUser(Sign_Sync.getCurrentCredential(this), "YOUR_API_KEY", params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                // An error body is parsed as well, so a message the server puts in a failed reply
                // is shown.
                if (response.body() != null)
                    handleUpdateResponse(response.body());
                else if (response.errorBody() != null)
                    handleUpdateResponse(response.errorBody());
                else
                    showMessage("Error");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showMessage("Error");
            }
        });
    }

    private void handleUpdateResponse(ResponseBody body) {
        try {
            // optString gives "200" for both a numeric and a string 200, so either passes.
            JSONObject json = new JSONObject(body.string());
            if (!json.optString("status").equals("200")) {
                showMessage(json.optString("message"));
                return;
            }
            JSONObject userObject = json.getJSONObject("user");
            users user = new users(userObject);
            // With no id in the reply, the credential is parsed as a Long; a non-numeric
            // credential throws and ends in the error dialog.
            if (user.getId() == null)
                user.setId(Long.valueOf(Sign_Sync.getCurrentCredential(this)));
            // A reply without draft is stored as "0" rather than null.
            if (user.getDraft() == null)
                user.setDraft("0");
            // Keyed on id, so this overwrites the row populateUser read.
            Sign_Sync.getInstance(this).getDaoSession().getUsersDao().insertOrReplace(user);
            DATA_Help.saveUser(this, userObject);
            Keyboard_Help.hideSoftKeyboard(this);

            if (isRegistration()) {
                // Cleared so a later visit from the menu, without the FROM_REG extra, is not
                // treated as registration.
                isRegister = false;
                // Set before finish so SignActivity receives this code.
                setResult(SignActivity.FROM_UPDATE_PROFILE);
            } else {
                Toast.makeText(this, R.string.mob_profile_updated, Toast.LENGTH_LONG).show();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error");
        }
    }

    private void showMessage(String message) {
        // A null or empty message, such as a reply without one, still shows "Error".
        message = message == null || message.equals("") ? "Error" : message;
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);
    }
}
