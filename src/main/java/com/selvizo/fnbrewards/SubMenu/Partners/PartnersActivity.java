/*
 * Lists the partner channels, showing the locally stored rows first and replacing them with the
 * server's list once it arrives. populatePartners fetches the list under a progress dialog,
 * rewrites the partners table and hands the same list to showPartners. showPartners refills the
 * adapter's backing list. Tapping a row opens NearbyActivity with that partner's id as a string
 * extra.
 */
package com.selvizo.fnbrewards.SubMenu.Partners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.selvizo.fnbrewards.Adapter.PartnerAdapter;
import com.selvizo.fnbrewards.Database.partners;
import com.selvizo.fnbrewards.Database.partnersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.NearbyActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the partners (partner-channels-mobile, kept in the partners table); a row opens that
 * partner's stores on the map.
 */
public class PartnersActivity extends Activity {

    /**
     * The same instance PartnerAdapter reads, so showPartners copies into it instead of assigning
     * a new list.
     */
    private final ArrayList<partners> partnersList = new ArrayList<>();
    private PartnerAdapter partnerAdapter;
    private View tv_empty;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_partners);

        tv_empty = findViewById(R.id.tv_empty);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ListView lv_partners = (ListView) findViewById(R.id.lv_partners);
        partnerAdapter = new PartnerAdapter(this, R.layout.layout_partner, partnersList);
        lv_partners.setAdapter(partnerAdapter);
        lv_partners.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, NearbyActivity.class);
            // The id goes as a String, e.g. 7 becomes "7".
            intent.putExtra(NearbyActivity.PARTNERID, String.valueOf(partnersList.get(position).getId()));
            startActivity(intent);
        });

        // The stored partners show at once; the server's list replaces them when it arrives.
        showPartners(getPartnersDao().loadAll());
        populatePartners();
    }

    private partnersDao getPartnersDao() {
        return Sign_Sync.getInstance(this).getDaoSession().getPartnersDao();
    }

    private void populatePartners() {
        // The progress dialog is dismissed first thing in both callbacks, before any parsing can
        // fail.
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        MainRetrofitHelper.getInstance().getApi().populatePartners("YOUR_API_KEY", "2020")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();
                        try {
                            if (response.body() == null) {
                                throw new Exception("no body");
                            }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // The partners sit under results.data; a missing key throws
                            // JSONException and ends in the error dialog.
                            JSONArray jsonArray = jsonObject.getJSONObject("results").getJSONArray("data");
                            // Gson_Sync's Gson maps each array item onto the partners entity. The
                            // list is parsed fully before the table is touched, so a parse failure
                            // keeps the old rows.
                            List<partners> received = Gson_Sync.buildGetGson().fromJson(jsonArray.toString(),
                                    new TypeToken<List<partners>>() {
                                    }.getType());
                            // The table is wiped before inserting, so partners missing from the
                            // new list do not linger.
                            getPartnersDao().deleteAll();
                            getPartnersDao().insertOrReplaceInTx(received);
                            // The received list is shown as it came from the server, not reread
                            // from the table.
                            showPartners(received);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        Dialog_Help.getInstance().dismiss();
                        showMessage("Error");
                    }
                });
    }

    private void showPartners(List<partners> list) {
        partnersList.clear();
        partnersList.addAll(list);
        partnerAdapter.notifyDataSetChanged();
        // An empty list, whether from the table or from the server, shows tv_empty in place of the
        // list.
        tv_empty.setVisibility(partnersList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showMessage(String message) {
        // Skips the dialog once the activity is finishing, since the callback may arrive after the
        // user has gone back.
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);
    }
}
