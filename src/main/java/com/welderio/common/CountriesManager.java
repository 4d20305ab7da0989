/*
 * Fetches the countries list through the travel module's Retrofit API and returns it to a listener
 * as countries entities. The request is enqueued, so the listener runs later, from Retrofit's
 * callback. A 200 response with a body is parsed from its "countries" array. Other statuses,
 * unreadable JSON and network failures all call onError.
 */
package com.welderio.common;

import com.welderio.common.api.RetrofitHelper;
import com.welderio.common.database.countries;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the countries list (GET countries) for the travel screens; the areas come from the app's
 * Helpers.AreasManager.
 */
public class CountriesManager {
    private static CountriesManager instance;

    private CountriesManager() {
    }

    public static CountriesManager getInstance() {
        if (instance == null) {
            instance = new CountriesManager();
        }
        return instance;
    }

    public void getCountries(final OnResultListener onResultListener) {
        RetrofitHelper.getInstance().getApi().getCountries("1", "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-200 status or a null body skips parsing, and the error body of a failed
                // response is not read.
                if (response.body() != null && response.code() == 200) {
                    try {
                        ArrayList<countries> list = new ArrayList<>();
                        JSONArray rows = new JSONObject(response.body().string()).getJSONArray("countries");
                        for (int i = 0; i < rows.length(); i++) {
                            list.add(new countries(rows.getJSONObject(i)));
                        }
                        // If the listener itself throws here, the catch below also calls onError,
                        // so the listener can get both callbacks.
                        onResultListener.onCountriesListReceived(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onResultListener.onError();
                    }
                } else {
                    onResultListener.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResultListener.onError();
            }
        });
    }

    public interface OnResultListener {
        void onCountriesListReceived(ArrayList<countries> countriesList);

        void onError();
    }
}
