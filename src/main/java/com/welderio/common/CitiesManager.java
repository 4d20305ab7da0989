/*
 * Fetches the cities of one area through the travel module's Retrofit API and hands them to a
 * listener as a list of cities entities. The call runs asynchronously with enqueue. On a 200
 * response with a body, the JSON's "cities" array is turned row by row into entities. Any other
 * status, a parse failure or a network failure ends in onError.
 */
package com.welderio.common;

import com.selvizo.fnbrewards.Database.cities;
import com.welderio.common.api.RetrofitHelper;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the cities of an area (GET cities) for the travel screens, as the app's
 * Helpers.AreasManager loads areas.
 */
public class CitiesManager {
    private static CitiesManager instance;

    private CitiesManager() {
    }

    public static CitiesManager getInstance() {
        if (instance == null) {
            instance = new CitiesManager();
        }
        return instance;
    }

    public void getCities(String areaId, final OnResultListener onResultListener) {
        RetrofitHelper.getInstance().getApi().getCities(areaId, "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && response.code() == 200) {
                    try {
                        ArrayList<cities> list = new ArrayList<>();
                        // The body can be read only once; a missing "cities" key or a row that is
                        // not an object throws, and goes to onError before any list is delivered.
                        JSONArray rows = new JSONObject(response.body().string()).getJSONArray("cities");
                        for (int i = 0; i < rows.length(); i++) {
                            list.add(new cities(rows.getJSONObject(i)));
                        }
                        // An exception thrown inside this callback is also caught below and
                        // followed by onError.
                        onResultListener.onCitiesListReceived(list);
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
        void onCitiesListReceived(ArrayList<cities> citiesList);

        void onError();
    }
}
