package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Adapter.CountryAdapter;
import com.selvizo.fnbrewards.Database.countries;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.HomeActivity;
import com.selvizo.fnbrewards.Sync.API_Sync;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The country whose banners and catalogue the member sees. Lists the server's countries with
 * CountryAdapter; a tapped name becomes the current country at once: kept in Sign_Sync and put
 * into API_Sync.mobile_country_id and HomeActivity.CountryId (the home banners reload).
 */
public class MyCountryActivity extends Activity {

    /** Name of the chosen country, the row CountryAdapter ticks. */
    public static String currentSelectedCountry;
    /** The list on screen; CountryAdapter refreshes it after a choice. */
    public static ListView lvCountries;
    /** Country name to its server id, in the order the server sent them. */
    public static final LinkedHashMap<String, String> countryIds = new LinkedHashMap<>();

    /** Sign_Sync's preference key of the country id (Sign_Sync has a setter only). */
    private static final String COUNTRY_ID = "COUNTRY_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_mycountry);
        ButterKnife.bind(this);
        lvCountries = (ListView) findViewById(R.id.lv_countries);

        populateCountries();
    }

    /**
     * The current country id: the one chosen last (Sign_Sync keeps it, login sets it to the
     * member's), else the member's own; null when neither is known.
     */
    public static String getCurrentCountryId(Context ctx) {
        int id = ctx.getSharedPreferences(Sign_Sync.SHARED_PREFERENCES, 0).getInt(COUNTRY_ID, 0);
        if (id > 0)
            return String.valueOf(id);
        users me = Sign_Sync.getInstance(ctx).getDaoSession().getUsersDao().queryBuilder()
                .where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(ctx))).unique();
        return me == null ? null : me.getCountry_id();
    }

    /** Makes {@code countryId} the country of the app's country-dependent calls. */
    public static void setCurrentCountry(Context ctx, String countryId) {
        if (countryId == null || !countryId.matches("\\d+"))
            return;
        // CountryAdapter has already put a tapped id into HomeActivity.CountryId; API_Sync still holds the previous one.
        if (!countryId.equals(API_Sync.mobile_country_id))
            HomeActivity.refresh = true;
        Sign_Sync.setCurrentCountryID(ctx, Integer.parseInt(countryId));
        API_Sync.mobile_country_id = countryId;
        HomeActivity.CountryId = countryId;
    }

    private void populateCountries() {
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        MainRetrofitHelper.getInstance().getApi().getCountries("1", "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                try {
                    if (response.body() == null || response.code() != 200)
                        throw new IllegalStateException("HTTP " + response.code());
                    JSONArray list = new JSONObject(response.body().string()).getJSONArray("countries");
                    countryIds.clear();
                    for (int i = 0; i < list.length(); i++) {
                        countries country = new countries(list.getJSONObject(i));
                        if (!country.getName().equals("Not Selected"))
                            countryIds.put(country.getName(), String.valueOf(country.getId()));
                    }
                    showCountries();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MyCountryActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialog_Help.getInstance().dismiss();
                t.printStackTrace();
                Toast.makeText(MyCountryActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCountries() {
        String currentId = getCurrentCountryId(this);
        currentSelectedCountry = null;
        for (String name : countryIds.keySet())
            if (countryIds.get(name).equals(currentId))
                currentSelectedCountry = name;

        CountryAdapter adapter = new CountryAdapter(this, R.layout.layout_country, new ArrayList<>(countryIds.keySet()));
        // CountryAdapter refreshes the list after every tap: the tapped name is then the choice.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setCurrentCountry(MyCountryActivity.this, countryIds.get(currentSelectedCountry));
            }
        });
        lvCountries.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnClick() {
        onBackPressed();
    }
}
