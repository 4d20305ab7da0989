/*
 * Runs a car rental search from the "##"-joined criteria in the ARGUMENTS extra and lists the
 * matching cars. onCreate stores the string, shares it with the adapter, and writes the rental
 * length in days to static fields on the adapter and on CarDetailActivity. It then sends an
 * asynchronous request built from every criteria entry. The reply's MatchList.Match array is
 * stored on CarBookingActivity and turned into cars with scaled prices for the list. The
 * no-results text appears when nothing parses or the request fails. A child result of 24 closes
 * this screen with the same code.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.fnbrewards.Adapter.CarSearchResultAdapter;
import com.selvizo.fnbrewards.Database.cars;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.cars_api.CarsSearchRetrofitHelper;

import fontam.manager.FontManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarSearchResultActivity extends Activity {

    /**
     * Intent extra key: this class's full name plus ".ARGUMENTS".
     */
    public final static String ARGUMENTS = CarSearchResultActivity.class.getName() + ".ARGUMENTS";

    private ListView csr_list;
    private CarSearchResultAdapter adapter;

    private TextView no_results_1;
    private TextView no_results_2;
    private String theArguments="";

    private ImageView csr_back_pic;

    /**
     * Sends every view inflation through Font_Sync.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);

        // Initialised before setContentView so the inflated layout can use the fonts.
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_carresult);

        theArguments = getIntent().getStringExtra(ARGUMENTS);

        // A second progress dialog is shown in PopulateSearchResult; the response callbacks
        // dismiss it.
        Dialog_Help.getInstance().displayCustomProgress(this, "Loading...");

        // The adapter gets the raw criteria through a static field before any rows are added.
        CarSearchResultAdapter.theArguments = theArguments;
        calcDuration();

        adapter = new CarSearchResultAdapter(this, R.layout.layout_carsearchresult,
                new ArrayList<cars>());
        csr_list = findViewById(R.id.csr_list);
        csr_list.setAdapter(adapter);

        no_results_1 = findViewById(R.id.csr_no_results_1);
        no_results_2 = findViewById(R.id.csr_no_results_2);

        csr_back_pic = findViewById(R.id.csr_back_pic);
        csr_back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        PopulateSearchResult();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        if(resultCode == 24){
            setResult(24);
            finish();
        }
    }

    /**
     * Rental length in fractional days. Pickup 10:00 AM and dropoff the next day at 4:00 PM give
     * 30 h / 24 = 1.25. If either time is missing or fails to parse, the result is 1.0.
     */
    private void calcDuration(){

        // The same one-space English pattern as the parse in PopulateSearchResult.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);

        String[] args = theArguments.split("##");
        Date pTime = null;
        Date dTime = null;

        for(int i=0; i<args.length; i++){

            String[] args2 = args[i].split("#");

            if(args2[0].equals("pickuptime") || args2[0].equals("dropofftime")){
                // The month and day are zero-padded by length only, so "3" becomes "03" and "12"
                // is unchanged.
                String format1 = args2[1].substring(0, args2[1].indexOf(' '));
                String[] tmp = format1.split("/");
                if(tmp[0].length() < 2)
                    tmp[0] = "0"+tmp[0];
                if(tmp[1].length() < 2)
                    tmp[1] = "0"+tmp[1];
                // Everything after the first space, for example "10:00 AM".
                String format2 = args2[1].substring((args2[1].indexOf(' ')+1), args2[1].length());
                args2[1] = tmp[0] + "/" + tmp[1] + "/" + tmp[2] + format2;
                String format3 = tmp[0] + "/" + tmp[1] +"/" + tmp[2] + " " + format2;

                if(args2[0].equals("pickuptime")){
                    try{
                        pTime = format.parse(format3);
                    }catch (ParseException ex){
                        ex.printStackTrace();
                    }
                }
                else {
                    try{
                        dTime = format.parse(format3);
                    }catch (ParseException ex){
                        ex.printStackTrace();
                    }
                }
            }
        }

        if(pTime != null && dTime != null){
            long  diffDates =  dTime.getTime() - pTime.getTime();
            CarDetailActivity.theDuration = CarSearchResultAdapter.theDuration =
                    diffDates / (24 * 60 * 60 * 1000.0);
        }
        else{
            CarDetailActivity.theDuration = CarSearchResultAdapter.theDuration = 1.0;
        }
    }

    /**
     * Builds the query map: "lang" follows Language_Help, "network_id" is fixed at "1", and each
     * criteria entry is added under its own key. A repeated key keeps its last value.
     */
    public void PopulateSearchResult(){

        HashMap<String, Object> temp = new HashMap<>();
        if (Language_Help.isDefault(this)){
            temp.put("lang", "en");
        } else {
            temp.put("lang", "ar");
        }
        temp.put("network_id", "1");

        String[] args = theArguments.split("##");
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);

        for(int i=0; i<args.length; i++){

            String[] args2 = args[i].split("#");

            if(args2[0].equals("pickuptime") || args2[0].equals("dropofftime")){
                String format1 = args2[1].substring(0, args2[1].indexOf(' '));
                String[] tmp = format1.split("/");
                if(tmp[0].length() < 2)
                    tmp[0] = "0"+tmp[0];
                if(tmp[1].length() < 2)
                    tmp[1] = "0"+tmp[1];
                String format2 = args2[1].substring((args2[1].indexOf(' ')+1), args2[1].length());
                // Time values are sent in the same padded "MM/dd/yyyy hh:mm a" form that
                // calcDuration parses.
                args2[1] = tmp[0] + "/" + tmp[1] + "/" + tmp[2] + " " + format2;
            }

            // Entries other than the two time keys go in unchanged.
            temp.put(args2[0], args2[1]);
        }

        Dialog_Help.getInstance().displayCustomProgress(this, "");
        CarsSearchRetrofitHelper.getInstance().getApi()
                .getCars("YOUR_API_KEY", temp)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();
                        // Only a 200 with a body is parsed; any other reply dismisses the dialog
                        // and leaves the list empty, with the no-results text still hidden.
                        if (response.body() != null && response.code() == 200) {
                            parseGetCarsResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Dialog_Help.getInstance().dismiss();
                        no_results_1.setVisibility(View.VISIBLE);
                        no_results_2.setVisibility(View.VISIBLE);
                        Toast.makeText(CarSearchResultActivity.this,
                                "Search failed. Please try again.", Toast.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Dismisses the progress dialog again before parsing.
     */
    private void parseGetCarsResponse(ResponseBody response) {

        Dialog_Help.getInstance().dismiss();
        List<cars> carsList = new ArrayList<>();

        try {

            JSONObject carsJsonObject = new JSONObject(response.string());
            carsJsonObject = carsJsonObject.getJSONObject("MatchList");
            JSONArray matchJsonArray = carsJsonObject.getJSONArray("Match");
            // Each car keeps its position in this shared array as its index, and a skipped entry
            // does not shift the indices, so every index still points at its own JSON object.
            CarBookingActivity.match = matchJsonArray;

            for (int i = 0; i < matchJsonArray.length(); i++) {
                // An entry that fails to parse, such as one with a non-numeric price, is skipped
                // and the rest are still listed.
                try {
                    carsList.add(parseCarJsonObject(matchJsonArray.getJSONObject(i), i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            adapter.clear();
            adapter.addAll(carsList);
            adapter.notifyDataSetChanged();

            if(carsList.size() == 0){
                no_results_1.setVisibility(View.VISIBLE);
                no_results_2.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            // Reached when the body is not JSON or lacks MatchList or Match; the no-results text
            // is shown only if nothing was parsed.
            if(carsList.size() == 0){
                no_results_1.setVisibility(View.VISIBLE);
                no_results_2.setVisibility(View.VISIBLE);
            }
            ex.printStackTrace();
        }
    }

    /**
     * Multiplies the price by 102 (the other two factors are 1) and truncates it to an int. For
     * example, "12.5" becomes 1275.0, stored as "1275".
     */
    private cars parseCarJsonObject(JSONObject carJsonObject, int index) throws Exception {
        cars car = new cars(carJsonObject);
        car.setIndex(index);
        double price = Double.parseDouble(car.getPrice());
        double val1 = 102.0;
        double val2 = 1;
        double val3 = 1;
        int total = (int) (price*val1*val2*val3);
        car.setPrice(total + "");

        return car;
    }

}
