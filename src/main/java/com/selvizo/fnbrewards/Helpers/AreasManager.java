/*
 * Singleton that fetches the areas under a parent area from the remote API through Retrofit,
 * parses the JSON "areas" array into areas objects and hands them back through OnResultListener.
 * The other methods are lookups over such a list by name or id. The instance keeps no state
 * besides itself.
 */
package com.selvizo.fnbrewards.Helpers;

import com.selvizo.fnbrewards.Database.areas;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreasManager {


    private static AreasManager instance;

    private AreasManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static AreasManager getInstance() {
        if (instance == null) {
            instance = new AreasManager();
        }
        return instance;
    }


    /**
     * The result comes back asynchronously through the listener, not as a return value.
     */
    public void getAreas(String parentArea,final OnResultListener onResultListener) {

        MainRetrofitHelper.getInstance().getApi().getAreas(parentArea,"1","YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onError is called for a null body or any status other than 200, and also if
                // parsing throws or the request itself fails.
                if (response.body() != null && response.code() == 200) {
                    try {
                        ArrayList<areas> areasListDb = parseAreasData(response.body().string());

                        onResultListener.onAreasListReceived(areasListDb);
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


    /**
     * Throws if the text is not a JSON object with an "areas" array, but a malformed entry is only
     * skipped, so five entries with one bad give four areas.
     */
    private ArrayList<areas> parseAreasData(String areasData) throws Exception {

        ArrayList<areas> areasListDb = new ArrayList<>();

        JSONObject rootObject = new JSONObject(areasData);
        JSONArray areas = rootObject.getJSONArray("areas");

        // loop through each area
        for (int i = 0; i < areas.length(); i++) {
            try {
                areas areaRow = new areas(areas.getJSONObject(i));
                areasListDb.add(areaRow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return areasListDb;
    }
    /**
     * A null list gives an empty one, and entries named exactly "Not Selected" are left out while
     * the order is kept.
     */
    public ArrayList<String> getAreasNames(List<areas> areasDbs) {
        if(areasDbs == null)
            return new ArrayList<>();
        ArrayList<String> areasNames = new ArrayList<String>();
        for (areas areasDb : areasDbs) {

            if(!areasDb.getName().equals("Not Selected"))
                areasNames.add(areasDb.getName());
        }
        return areasNames;
    }


    /**
     * Returns the id of the first area whose name matches exactly, as a string, or "-1" if none
     * matches or the list is null.
     */
    public String getAreaId(List<areas> areasDbs, String arena_name) {
        if(areasDbs != null) {
            for (int i = 0; i < areasDbs.size(); i++) {
                if (areasDbs.get(i).getName().equals(arena_name)) {
                    return String.valueOf(areasDbs.get(i).getId());
                }
            }
        }

        return "-1";
    }


    /**
     * Matches by the string form of each id and returns null if none matches; the list must not be
     * null.
     */
    public  areas getAreaById(List<areas> areasDbs, String areaId) {
        for (int i = 0; i < areasDbs.size(); i++) {
            if (String.valueOf(areasDbs.get(i).getId()).equals(areaId)) {
                return areasDbs.get(i);
            }
        }
        return null;
    }

    public interface OnResultListener {
        void onAreasListReceived(ArrayList<areas> areasListDb);
        void onError();
    }

}
