/*
 * Home screen with a banner carousel and four tiles that open the partners, spend-points, travel
 * and hot-deals screens. Banners are fetched in onResume while the static refresh flag is true.
 * onCreate sets that flag and handling a reply clears it, so a plain return to this screen does
 * not fetch again. The reply's image URLs feed a ViewPager_Help adapter, and with more than one
 * banner a background thread advances the pager every four seconds until onDestroy shuts it down.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Helpers.CustomViewPager;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.ViewPager_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.Partners.PartnersActivity;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.SpendPointsActivity;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.SpendPointsDetailActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.TravelActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends Activity {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @BindView(R.id.ll_travel)
    LinearLayout llTravel;

    @BindView(R.id.ll_spend_points)
    LinearLayout llSpendPoints;

    @BindView(R.id.ll_partners)
    LinearLayout llPartners;

    @BindView(R.id.ll_hot_deals)
    LinearLayout llHotDeals;

    /**
     * Static, so it is shared by every instance, and other classes can set it to force a fetch on
     * the next onResume.
     */
    public static boolean refresh;

    /** The country of the banners; MainActivity and MyCountryActivity set it. */
    public static String CountryId;

    // shift all the dynamic texts attached to textView for the includes fonts
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Font_Sync font = new Font_Sync();
        return font.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        refresh = true;
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        viewPager.setScrollDurationFactor(2);
    }

    @OnClick({R.id.ll_partners})
    public void onPartnersClick(){
        startActivity(new Intent(this, PartnersActivity.class));
    }

    @OnClick({R.id.ll_spend_points})
    public void onSpendPointsClick(){
        startActivity(new Intent(this, SpendPointsActivity.class));
    }

    @OnClick({R.id.ll_travel})
    public void onTravelClick(){
        startActivity(new Intent(this, TravelActivity.class));
    }

    @OnClick({R.id.ll_hot_deals})
    public void onHotDealsClick(){
        Intent intent = new Intent(this, SpendPointsDetailActivity.class);
        // Hot deals reuse the spend-points detail screen, with the HOTDEALS extra set to true.
        intent.putExtra(SpendPointsDetailActivity.HOTDEALS, true);
        startActivity(intent);
    }

    ///////////////// banner
    private ArrayList<String> arrayListContainingTheImagesUrls;

    /**
     * Created by rotateBanners and shut down in onDestroy; shutdownNow interrupts the sleeping
     * worker, which then returns.
     */
    private ExecutorService executorService;

    /**
     * Counts rotateBanners calls. handleBannersResponse starts rotation only while this is 0, so
     * at most one rotation thread runs per activity instance.
     */
    private int threadNum = 0;

    // advances the banner pager every 4 seconds, wrapping to the first one
    private void rotateBanners(){
        threadNum++;
        executorService = Executors.newSingleThreadExecutor();

        executorService.submit(() -> {
            try {
                // The field is re-read on each pass, so the loop keeps running while any banners
                // exist and otherwise ends only on an interrupt.
                while ((arrayListContainingTheImagesUrls != null) && (arrayListContainingTheImagesUrls.size() > 0))
                {
                    // Pager changes must happen on the UI thread, so each step is posted there and
                    // the list checks are repeated at that point.
                    runOnUiThread(() -> {
                        // With 3 banners, items 0 and 1 take the first branch and move forward one
                        // page; at item 2, current+1 equals 3, so the second branch wraps back to
                        // 0.
                        if((arrayListContainingTheImagesUrls!=null) && (arrayListContainingTheImagesUrls.size() > 0) && (viewPager.getCurrentItem()) < (arrayListContainingTheImagesUrls.size()-1)){
                            viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
                        }else if ((arrayListContainingTheImagesUrls!=null) && (arrayListContainingTheImagesUrls.size() > 0) && (viewPager.getCurrentItem()+1) == (arrayListContainingTheImagesUrls.size())){
                            viewPager.setCurrentItem(0,true);
                        }
                    });
                    try
                    {
                        Thread.sleep(4000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                        // An interrupt, such as the one sent by shutdownNow, ends the task instead
                        // of continuing the loop.
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }


    private void populateBanner() {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        String sign = Sign_Sync.getCurrentCredential(this);
        MainRetrofitHelper.getInstance()
                .getApi()
                .getBanners("YOUR_API_KEY", "2020", CountryId, sign)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();

                        ResponseBody data = response.body();

                        // On a non-2xx reply or a failure, refresh stays true, so the next
                        // onResume tries again.
                        if(data != null){
                            handleBannersResponse(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Dialog_Help.getInstance().dismiss();

                        t.printStackTrace();
                    }
                });
    }

    /**
     * Reads each banner's "url", removes its character at index 4 and rebuilds the pager adapter
     * from the resulting list.
     */
    private void handleBannersResponse(ResponseBody data){
        try {
            String string = data.string();
            // The list is replaced before parsing, so a failure part-way leaves only the URLs read
            // so far, and the rotation loop sees that shorter list.
            arrayListContainingTheImagesUrls = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("banners");
            currentNumberOfBannersFromServer = jsonArray.length();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonBanner = jsonArray.getJSONObject(i);
                String url = jsonBanner.getString("url");
                // removeCharAt with pos 4 drops the fifth character; for example, "abcdefg"
                // becomes "abcdfg".
                url = removeCharAt(url, 4);
                arrayListContainingTheImagesUrls.add(url);
            }

            viewPager.setAdapter(new ViewPager_Help(this, arrayListContainingTheImagesUrls));
            // A single banner needs no rotation, and the threadNum == 0 test keeps later replies
            // from starting a second thread.
            if (arrayListContainingTheImagesUrls.size() > 1 && threadNum == 0) {
                this.rotateBanners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared even when parsing failed, so a malformed reply is not fetched again on the next
        // resume.
        refresh = false;
    }

    int currentNumberOfBannersFromServer = 0;

    /**
     * Throws StringIndexOutOfBoundsException when s has fewer than pos + 1 characters; inside
     * handleBannersResponse that ends in the catch.
     */
    public static String removeCharAt(String s, int pos) {
        return s.substring(0, pos) + s.substring(pos + 1);
    }

    @Override
    public void onResume() {
        // Fetches only while refresh is true; handleBannersResponse is what clears it.
        if(refresh) {
            populateBanner();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null when rotation never started, for example with zero or one banner.
        if (executorService != null) {
            executorService.shutdownNow();
        }
        super.onDestroy();
    }
}
