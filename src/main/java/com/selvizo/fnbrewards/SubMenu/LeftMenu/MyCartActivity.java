/*
 * Shows the member's cart as fetched from the server, lets a row be removed or moved to the
 * favourites, keeps the item and point totals, and passes the cart on to checkout. populateCart
 * fetches the products, and handleCartResponse fills missing fields with defaults and rebuilds
 * cartItems. A new CartAdapter is then built over that same list. ItemCallback drops an item from
 * cartItems only after the server confirms, then refreshes the adapter and calls updateTotals.
 * onActivityResult relays the checkout branch's result code to whichever screen opened the cart.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.fnbrewards.Database.items;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.SpendPointsDetailActivity;
import com.selvizo.fnbrewards.Sync.API_Sync;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import fontam.manager.FontManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's cart (fetch-user-cart-new): remove a product, move it to the favourites, totals,
 * and Proceed to the delivery address with the cart as the "products" JSON array of items.
 * The checkout branch answers 1 (continue shopping: back to the caller) or 2 (back to home).
 */
public class MyCartActivity extends Activity {
    /**
     * Request code for the delivery-address screen; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_CHECKOUT = 1;

    /**
     * Starts empty, so pressing Proceed before the fetch answers shows the empty-cart message;
     * each successful fetch replaces the whole list.
     */
    private ArrayList<items> cartItems = new ArrayList<>();
    private ListView lvCartProducts;
    private TextView tvTotalItems, tvTotal;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_mycart);

        lvCartProducts = (ListView) findViewById(R.id.lv_cart_products);
        tvTotalItems = (TextView) findViewById(R.id.tv_total_items);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_proceed).setOnClickListener(v -> onProceedClick());

        populateCart();
    }

    private void populateCart() {
        // Both callbacks dismiss this progress dialog first.
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        // The language follows the user's choice in Language_Help, not the device locale.
        String lang = Language_Help.isDefault(this) ? "en" : "ar";
        MainRetrofitHelper.getInstance().getApi().getCartProducts("YOUR_API_KEY", Sign_Sync.getCurrentCredential(this), lang, API_Sync.mobile_country_id, "1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                // An HTTP 200 with a body is required here; the JSON "status" field is checked
                // separately in handleCartResponse.
                if (response.body() != null && response.code() == 200) {
                    handleCartResponse(response.body());
                } else {
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialog_Help.getInstance().dismiss();
                t.printStackTrace();
                showMessage("Error");
            }
        });
    }

    private void handleCartResponse(ResponseBody body) {
        try {
            JSONObject jsonResponse = new JSONObject(body.string());
            if (!jsonResponse.optString("status").equals("200")) {
                showMessage(errorText(jsonResponse));
                return;
            }
            // The TypeToken keeps the element type, so Gson builds a List of items from the
            // "products" array rather than generic maps.
            List<items> list = new Gson().fromJson(jsonResponse.getJSONArray("products").toString(), new TypeToken<List<items>>(){}.getType());
            // On a parse failure the method returns before this point's list reaches the adapter,
            // so the screen keeps whatever it showed before.
            cartItems = new ArrayList<>();
            for (items item : list) {
                // OrderSummaryActivity and OrderAdapter parse these without null checks.
                if (item.getQuantity() == null) item.setQuantity("1");
                if (item.getDelivery_charges() == null) item.setDelivery_charges("0");
                if (item.getIs_voucher() == null) item.setIs_voucher("0");
                cartItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error");
            return;
        }
        // The adapter wraps cartItems itself, so ItemCallback's remove followed by
        // notifyDataSetChanged is enough to drop the row.
        lvCartProducts.setAdapter(new CartAdapter(this, cartItems));
        updateTotals();
        if (cartItems.isEmpty()) {
            Toast.makeText(this, getString(R.string.mob_cart_empty), Toast.LENGTH_LONG).show();
        }
    }

    /** Same rule as the order summary: vouchers pay shipping once, other items per unit. */
    private void updateTotals() {
        // Example: quantity 2, 150 points each, shipping 10 gives 2×150 + 2×10 = 320 for a normal
        // item, but 300 + 10 = 310 for a voucher. A row whose quantity or shipping does not parse
        // adds to neither total.
        double totalPoints = 0, totalItems = 0;
        for (items item : cartItems) {
            try {
                int quantity = Integer.valueOf(item.getQuantity());
                double shipping = Double.valueOf(item.getDelivery_charges());
                totalItems += quantity;
                totalPoints += quantity * Double.valueOf(item.getPrice_in_points()) + (item.getIs_voucher().equals("1") ? shipping : quantity * shipping);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // "#,###" groups thousands and shows no fraction, using half-even rounding: 1234.5 becomes
        // "1,234".
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        tvTotal.setText(String.format("%s Points", decimalFormat.format(totalPoints)));
        tvTotalItems.setText(String.format("%s item(s)", decimalFormat.format(totalItems)));
    }

    private void onProceedClick() {
        if (cartItems.isEmpty()) {
            showMessage(getString(R.string.mob_cart_empty));
            return;
        }
        Intent intent = new Intent(this, DeliveryAddressActivity.class);
        // Gson turns the list into a JSON array that includes the defaults set in
        // handleCartResponse; the address screen receives it as the "products" extra.
        intent.putExtra("products", new Gson().toJson(cartItems));
        startActivityForResult(intent, REQUEST_CHECKOUT);
    }

    private void removeFromCart(final items item) {
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        // The server is sent the item's id as a string; ItemCallback carries the item and the
        // toast text for the success case.
        MainRetrofitHelper.getInstance().getApi().removeFromCart("YOUR_API_KEY", Sign_Sync.getCurrentCredential(this), String.valueOf(item.getId())).enqueue(new ItemCallback(item, R.string.mob_cart_item_removed));
    }

    private void moveToFavorites(final items item) {
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        MainRetrofitHelper.getInstance().getApi().moveToFavorites("YOUR_API_KEY", Sign_Sync.getCurrentCredential(this), String.valueOf(item.getId())).enqueue(new ItemCallback(item, R.string.mob_cart_moved_to_favorites));
    }

    /** On status "200" the item leaves the cart on this screen and the totals are redone. */
    private class ItemCallback implements Callback<ResponseBody> {
        /**
         * The row's item, removed from cartItems once the server answers status "200".
         */
        private final items item;
        private final int successText;

        ItemCallback(items item, int successText) {
            this.item = item;
            this.successText = successText;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Dialog_Help.getInstance().dismiss();
            // The error body is not read here, so an HTTP error shows "Error" rather than the
            // server's message.
            if (response.body() == null) {
                showMessage("Error");
                return;
            }
            try {
                JSONObject jsonResponse = new JSONObject(response.body().string());
                if (jsonResponse.optString("status").equals("200")) {
                    cartItems.remove(item);
                    ((CartAdapter) lvCartProducts.getAdapter()).notifyDataSetChanged();
                    updateTotals();
                    Toast.makeText(MyCartActivity.this, getString(successText), Toast.LENGTH_LONG).show();
                } else {
                    showMessage(errorText(jsonResponse));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("Error");
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Dialog_Help.getInstance().dismiss();
            t.printStackTrace();
            showMessage("Error");
        }
    }

    /**
     * optString gives "" for a missing key, so both a missing and an empty "message" fall back to
     * "Error".
     */
    private static String errorText(JSONObject jsonResponse) {
        String message = jsonResponse.optString("message");
        return message.equals("") ? "Error" : message;
    }

    private void showMessage(String text) {
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, text, v -> dialog.dismiss(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHECKOUT) return;
        // Only results 1 and 2 close the cart; any other result, such as returning from the
        // address screen with no choice made, keeps this screen open with its list unchanged and
        // no new fetch.
        if (resultCode == 1) {
            // Continue shopping: back to the screen that opened the cart.
            setResult(1);
            finish();
        } else if (resultCode == 2) {
            // Back to home: the home tab, and a catalogue screen under this one closes on resume.
            if (MainActivity.tabHost != null) MainActivity.tabHost.setCurrentTab(0);
            SpendPointsDetailActivity.isFromSpendPointsScreen = true;
            setResult(2);
            finish();
        }
    }

    /** Cart rows (layout_cart): image, name, unit points, quantity, move to favourites, remove. */
    private class CartAdapter extends ArrayAdapter<items> {
        private final LayoutInflater layoutInflater;

        CartAdapter(Context context, List<items> objects) {
            super(context, R.layout.layout_cart, objects);
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text, the image and both click listeners are set again
            // on each call; otherwise a reused row would act on its previous item.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.layout_cart, parent, false);
            }
            final items item = getItem(position);
            DecimalFormat formatter = new DecimalFormat("#,###");
            ((TextView) convertView.findViewById(R.id.tv_product_title)).setText(item.getName());
            String points;
            try {
                // A price that is not a number is shown as the raw string, without the " Pts"
                // suffix.
                points = formatter.format(Double.valueOf(item.getPrice_in_points())) + " Pts";
            } catch (Exception e) {
                points = item.getPrice_in_points();
            }
            ((TextView) convertView.findViewById(R.id.tv_product_points)).setText(points);
            ((TextView) convertView.findViewById(R.id.tv_quantity)).setText(getString(R.string.mob_cart_quantity, item.getQuantity()));
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            // The cover image name is appended to a fixed base address and loaded into the row's
            // icon.
            Picasso.get().load("https://images.example/media/image/" + item.getCover_image()).into(icon);
            convertView.findViewById(R.id.btn_move_to_favorites).setOnClickListener(v -> moveToFavorites(item));
            convertView.findViewById(R.id.btn_remove).setOnClickListener(v -> removeFromCart(item));
            return convertView;
        }
    }
}
