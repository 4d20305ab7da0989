/*
 * Lists rental cars matching search parameters passed in as a serialized HashMap under
 * "car_search_params". onCreate installs an empty adapter first. populateSearchResult then sends
 * the map to the cars endpoint, and on a 200 response parseGetCarsResponse turns data.items into
 * Car objects and refills the adapter. An error, a missing body or an empty list shows the two
 * no-results labels instead. Tapping a row opens CarDetailActivity for that car's id, and result
 * code 24 coming back is passed on to this activity's caller before it finishes.
 */
package com.welderio.travel_module_new.cars_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.CarsApi;
import com.welderio.common.api.RetrofitHelper;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.welderio.travel_module_new.adapters.CarSearchResultAdapter;
import com.welderio.travel_module_new.models.Car;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarSearchResultActivity extends CommonActivity {
    public CarSearchResultActivity() {
    }

    @BindView(2131427442)
    ListView csr_list;
    @BindView(2131427441)
    ImageView csr_back_pic;
    @BindView(2131427443)
    TextView no_results_1;
    @BindView(2131427444)
    TextView no_results_2;

    private HashMap<String, Object> carSearchArguments;
    private CarSearchResultAdapter adapter;

    // Activate font sync.
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance()
                .initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_carresult);
        ButterKnife.bind(this);
        // Unchecked cast of the serialized extra; if the extra is absent the map is null and is
        // passed to getCars unchanged.
        carSearchArguments = (HashMap<String, Object>) getIntent().getSerializableExtra("car_search_params");
        // Must run before populateSearchResult, because its callbacks call clear and addAll on
        // this adapter.
        setCarSearchResultsListAdapter();
        populateSearchResult();
    }

    private void setCarSearchResultsListAdapter() {
        // Starts from an empty list; the listener receives the Car of the tapped row.
        adapter = new CarSearchResultAdapter(this,
                R.layout.layout_carsearchresult,
                new ArrayList<>(),
                new CarSearchResultAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(Car car) {
                        openCarDetailsScreen(car);
                    }
                });
        csr_list.setAdapter(adapter);
    }

    @OnClick(2131427441)
    public void onBackBtnClick() {
        onBackPressed();
    }

    private void openCarDetailsScreen(Car car) {
        Intent i = new Intent(CarSearchResultActivity.this, CarDetailActivity.class);
        i.putExtra("car_id", car.getId());
        // Request code 1 is never checked in onActivityResult; only the result code decides what
        // happens.
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 24 is handled. Any other result, such as a plain back press, leaves this list open.
        switch (resultCode) {
            case 24:
                // Passes the same code on to this activity's caller and closes, so that caller
                // sees 24 as well.
                setResult(24);
                finish();
                break;
        }
    }

    public void populateSearchResult() {
        showProgressDialog();
        RetrofitHelper.getInstance()
                .getRetrofit()
                .create(CarsApi.class)
                .getCars("YOUR_API_KEY", carSearchArguments)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        hideProgressDialog();
                        //if the response has a body and status 200
                        if (response.body() != null && response.code() == 200) {
                            //parsing response
                            parseGetCarsResponse(response.body());
                        } else {
                            // Reached for a non-200 status or an empty body; the list keeps
                            // whatever it showed before.
                            setNoResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        setNoResult();
                    }
                });
    }

    /**
     * Starts as an empty list so every failure still yields a usable value. Bad JSON, a missing
     * "data" or "items" (optJSONObject and optJSONArray return null, so the next call throws), or
     * a read error is caught and leaves the list empty, which then shows the no-results labels.
     */
    private void parseGetCarsResponse(ResponseBody body) {
        ArrayList<Car> carResults = new ArrayList<>();
        try {
            JSONObject jbBody = new JSONObject(body.string());
            JSONArray itemsJSONArray = jbBody
                    .optJSONObject("data")
                    .optJSONArray("items");

            Gson gson = new Gson();
            carResults = gson.fromJson(itemsJSONArray.toString(),
                    new TypeToken<List<Car>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is refreshed even for an empty result, so rows from an earlier search are
        // cleared.
        updateCarSearchResultsList(carResults);
        if (carResults.size() == 0) {
            setNoResult();
        }
    }

    private void setNoResult() {
        no_results_1.setVisibility(View.VISIBLE);
        no_results_2.setVisibility(View.VISIBLE);
    }

    private void updateCarSearchResultsList(ArrayList<Car> carResults) {
        // clear followed by addAll replaces the whole contents instead of appending.
        adapter.clear();
        adapter.addAll(carResults);
        adapter.notifyDataSetChanged();
    }
}
