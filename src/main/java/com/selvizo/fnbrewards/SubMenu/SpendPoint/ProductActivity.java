/*
 * Shows one reward product taken from an intent extra, either a catalogue products row or a
 * favorites row. The member can add it to the cart or to the favourites through the server.
 * onCreate picks the source by IS_FAVORITE, fills the views and keeps the product id and the
 * source in fields that addProduct and goToTab read later. addProduct posts the request and
 * parseAddResponse turns the reply into a toast. goToTab changes the main screen's tab, sets the
 * shared static flags and closes this screen.
 */
package com.selvizo.fnbrewards.SubMenu.SpendPoint;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.fnbrewards.Database.favorites;
import com.selvizo.fnbrewards.Database.products;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.API_Sync;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.squareup.picasso.Picasso;

import fontam.manager.FontManager;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of one product, from the catalogue (PRODUCT) or from the favourites (FAVORITE with
 * IS_FAVORITE), with add to cart and, for catalogue products, add to favourites. The bottom bar
 * switches the main screen's tab; from the catalogue it also sets
 * SpendPointsDetailActivity.isFromSpendPointsScreen so the list beneath closes with result 24.
 */
public class ProductActivity extends ControlActivity {

    /** Serializable extra: the Database.products shown. */
    public static final String PRODUCT = ProductActivity.class.getName() + ".PRODUCT";
    /** Serializable extra: the Database.favorites shown. */
    public static final String FAVORITE = ProductActivity.class.getName() + ".FAVORITE";
    /** Boolean extra: the FAVORITE extra is the one to show. */
    public static final String IS_FAVORITE = ProductActivity.class.getName() + ".IS_FAVORITE";

    /**
     * Records which extra was shown; it also decides whether goToTab tells the catalogue list to
     * close.
     */
    private boolean isFavorite;
    /**
     * Sent as product_id: a favourite's product_id as stored, or a catalogue product's numeric id
     * turned into text.
     */
    private String productId;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_product);

        isFavorite = getIntent().getBooleanExtra(IS_FAVORITE, false);
        String name, image, description, points;
        if (isFavorite) {
            favorites favorite = (favorites) getIntent().getSerializableExtra(FAVORITE);
            // Without the extra there is nothing to show, so the screen closes at once.
            if (favorite == null) {
                finish();
                return;
            }
            productId = favorite.getProduct_id();
            name = favorite.getName();
            image = favorite.getCover_image();
            description = favorite.getDescription();
            points = favorite.getPrice_in_points();
            // It is a favourite already.
            findViewById(R.id.btn_add_to_favorites).setVisibility(View.GONE);
        } else {
            products product = (products) getIntent().getSerializableExtra(PRODUCT);
            if (product == null) {
                finish();
                return;
            }
            productId = String.valueOf(product.getId());
            name = product.getName();
            image = product.getCover_image();
            description = product.getDescription();
            points = product.getPrice_in_points();
        }

        ((TextView) findViewById(R.id.tv_product_name)).setText(name);
        ((TextView) findViewById(R.id.tv_product_description)).setText(description);
        // The raw text is the fallback if it is not a number.
        String pointsText = points;
        try {
            // Parses the points and groups thousands with the default locale's separator, e.g.
            // "12500" shows as 12,500 Pts. A fraction is rounded away, so "12500.6" gives 12,501.
            // Text that is not a number keeps its raw form.
            pointsText = new DecimalFormat("#,###").format(Double.valueOf(points));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_product_points)).setText(String.format("%s Pts", pointsText));
        // A null or empty name skips the load and leaves the layout's image in place.
        if (image != null && !image.equals("")) {
            Picasso.get().load("https://images.example/media/image/" + image)
                .into((ImageView) findViewById(R.id.iv_product_image));
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_add_to_cart).setOnClickListener(v -> addProduct(true));
        findViewById(R.id.btn_add_to_favorites).setOnClickListener(v -> addProduct(false));
        findViewById(R.id.ll_home).setOnClickListener(v -> goToTab(0));
        findViewById(R.id.ll_pin).setOnClickListener(v -> goToTab(1));
        findViewById(R.id.ll_card).setOnClickListener(v -> goToTab(2));
        findViewById(R.id.ll_game).setOnClickListener(v -> goToTab(3));
        findViewById(R.id.ll_messages).setOnClickListener(v -> goToTab(4));
    }

    /**
     * Same as the list's bottom bar: the card tab also sets MainActivity's card flags.
     */
    private void goToTab(int tab) {
        // tabHost is null if the main screen was never created in this process; then only the
        // flags and finish apply.
        if (MainActivity.tabHost != null) {
            MainActivity.tabHost.setCurrentTab(tab);
        }
        // MainActivity.card and products mark the card tab as opened from a product list.
        if (tab == 2) {
            MainActivity.card = true;
            MainActivity.products = true;
        }
        // Only a catalogue product sits above SpendPointsDetailActivity, so only then is that list
        // told to close as well.
        if (!isFavorite) {
            SpendPointsDetailActivity.isFromSpendPointsScreen = true;
        }
        // This screen always closes after a tab choice.
        finish();
    }

    /**
     * add-cart-new (toCart) or add-favourite, with the body the product list sends.
     */
    private void addProduct(final boolean toCart) {
        // Both callbacks call SpendPointsDetailActivity.dialogStartEnd(0) first, whatever the
        // outcome.
        showProgressDialog();

        HashMap<String, Object> inputParams = new HashMap<>();
        inputParams.put("user_id", Sign_Sync.getCurrentCredential(this));
        inputParams.put("product_id", productId);
        // lang is "en" for the default language and "ar" for any other.
        if (Language_Help.isDefault(this)) {
            inputParams.put("lang", "en");
        } else {
            inputParams.put("lang", "ar");
        }
        // The country id is read from API_Sync's static field at the time of the tap.
        inputParams.put("country_id", API_Sync.mobile_country_id);
        inputParams.put("network_id", "1");

        String key = "YOUR_API_KEY";
        // Both endpoints take the same body; only the call differs.
        Call<ResponseBody> call = toCart
            ? MainRetrofitHelper.getInstance().getApi().addToCart(key, inputParams)
            : MainRetrofitHelper.getInstance().getApi().addToFavorites(key, inputParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                SpendPointsDetailActivity.dialogStartEnd(0);
                // Success needs both a body and HTTP 200; any other code or an empty body shows
                // the generic error without reading the reply.
                if (response.body() != null && response.code() == 200) {
                    try {
                        parseAddResponse(response.body().string(), toCart);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorDialog("Error");
                    }
                } else {
                    showErrorDialog("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SpendPointsDetailActivity.dialogStartEnd(0);
                t.printStackTrace();
                showErrorDialog("Error");
            }
        });
    }

    /**
     * "status" "200" means added; add-favourite may name the result in a "favorite" string.
     * Otherwise the server's "message" is shown, or a local fallback.
     */
    private void parseAddResponse(String response, boolean toCart) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        String message;
        // optString turns a numeric status into text too, so both 200 and "200" count as added.
        if (jsonObject.optString("status").equals("200")) {
            message = getString(R.string.mob_item_added);
            // A favorite value is used only when it is a non-empty string; a number, boolean or
            // object there is ignored and the stock message stays.
            if (!toCart && jsonObject.opt("favorite") instanceof String
                && !jsonObject.getString("favorite").equals("")) {
                message = jsonObject.getString("favorite");
            }
        } else {
            // optString gives "" for a missing message, which then falls back to the local
            // not-added text.
            message = jsonObject.optString("message");
            if (message.equals("")) {
                message = getString(R.string.mob_item_not_added);
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void showErrorDialog(String message) {
        final Dialog customAlert = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, customAlert, message, v -> customAlert.dismiss(), null);
    }
}
