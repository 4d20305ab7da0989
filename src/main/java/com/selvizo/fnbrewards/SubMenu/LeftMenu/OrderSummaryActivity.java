/*
 * Shows the items a user is about to redeem, their total points cost and the delivery address,
 * then submits the redemption to the server. onCreate reads the address text and a JSON product
 * list from the launching intent and builds the list rows and totals. The confirm button sends the
 * user, item ids, quantities and address fields, all read from that same intent. On success it
 * opens OrderConfirmActivity. When that screen returns result 1 or 2, this one passes the same
 * code to its own caller and closes.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Adapter.OrderAdapter;
import com.selvizo.fnbrewards.Database.items;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.OrderDetail_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSummaryActivity extends ControlActivity {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.lv_products)
    ListView lvProducts;
    @BindView(R.id.tv_total_items)
    TextView tvTotalItems;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Products decoded from the intent. orderProducts holds the row objects built from them, which
     * are both displayed and sent on confirm.
     */
    private ArrayList<items> products;
    private ArrayList<OrderDetail_Help> orderProducts;
    /**
     * totalPoints is the cost including delivery; balance holds the summed quantity of all
     * products and is shown as the item count.
     */
    private double totalPoints, balance;
    /**
     * Extra keys are prefixed with the class name to keep them distinct from keys used by other
     * screens.
     */
    public static final String DETAILS = OrderSummaryActivity.class.getName() + ".DETAILS";
    public static final String SAVE_SHIPPING_ADDRESS = OrderSummaryActivity.class.getName() + ".SAVE_SHIPPING_ADDRESS";
    public static final String COUNTRY_ID = OrderSummaryActivity.class.getName() + ".COUNTRY_ID";
    public static final String CITY_ID = OrderSummaryActivity.class.getName() + ".CITY_ID";
    public static final String AREA_ID = OrderSummaryActivity.class.getName() + ".AREA_ID";
    public static final String POSTAL_CODE = OrderSummaryActivity.class.getName() + ".POSTAL_CODE";
    public static final String ADD1 = OrderSummaryActivity.class.getName() + ".ADD1";
    public static final String ADD2 = OrderSummaryActivity.class.getName() + ".ADD2";

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Without the address details there is nothing to summarise.
        if (getIntent().getStringExtra(DETAILS) == null) {
            finish();
            return;
        }
        tvDetails.setText(getIntent().getStringExtra(DETAILS));
        totalPoints = 0;
        balance = 0;
        products = new ArrayList<>();
        orderProducts = new ArrayList<>();
        // The product list arrives as a JSON array string under "products". It is decoded with a
        // TypeToken because a generic List type cannot be passed as a plain class.
        String productData = getIntent().getStringExtra("products");
        Type itemType = new TypeToken<List<items>>() {
        }.getType();
        products = new Gson().fromJson(productData, itemType);
        for (items product : products) {
            orderProducts.add(new OrderDetail_Help(String.valueOf(product.getId()), product.getName(), product.getPrice_in_points(), product.getQuantity(), product.getDelivery_charges(), product.getCover_image(), product.getIs_voucher()));
            // The item count adds whole units, so 2 of one product and 3 of another give 5.
            balance += Integer.valueOf(product.getQuantity());
            try {
                // Vouchers carry a single delivery charge; other items are charged per unit
                if (product.getIs_voucher().equals("1")) {
                    // For a voucher with quantity 3, price 100 and delivery 20, this adds 3*100 +
                    // 20 = 320 points.
                    totalPoints += Integer.valueOf(product.getQuantity()) * Double.valueOf(product.getPrice_in_points()) + Double.valueOf(product.getDelivery_charges());
                } else {
                    // The same values for a non-voucher add 3*100 + 3*20 = 360 points.
                    totalPoints += (Integer.valueOf(product.getQuantity()) * Double.valueOf(product.getPrice_in_points())) + (Integer.valueOf(product.getQuantity()) * Double.valueOf(product.getDelivery_charges()));
                }
            } catch (Exception ex) {
                // A price or charge that fails to parse leaves out only that product's points; the
                // product still appears in the list and the item count.
                ex.printStackTrace();
            }
        }
        lvProducts.setAdapter(new OrderAdapter(this, R.layout.layout_orderdetail, orderProducts));
        // The "#,###" pattern groups thousands and drops decimals, so 12345.0 shows as "12,345
        // Points".
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        tvTotal.setText(String.format("%s Points", decimalFormat.format(totalPoints)));
        tvTotalItems.setText(String.format("%s item(s)", decimalFormat.format(balance)));
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClick() {
        confirm();
    }

    private void confirm() {
        // The dialog is shown before the call is queued, and each callback hides it first, so it
        // closes on both outcomes.
        showLoadingDialog();
        MainRetrofitHelper.getInstance().getApi().redeemItems("YOUR_API_KEY", getParamsForRedeemItems()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                hideLoadingDialog();
                // Success needs both an HTTP 200 and a body; the body's own status is checked next
                // in handleRedeemItemsResponse.
                if (response.body() != null && response.code() == 200) {
                    handleRedeemItemsResponse(response.body());
                } else {
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                hideLoadingDialog();
                showMessage("Error");
            }
        });
    }

    private void showLoadingDialog() {
        Dialog_Help.getInstance().displayCustomProgress(this, "Loading...");
    }

    private void hideLoadingDialog() {
        Dialog_Help.getInstance().dismiss();
    }

    private HashMap<String, Object> getParamsForRedeemItems() {
        // Loads the signed-in user whose Id matches the stored credential, parsed as a long.
        users user = Sign_Sync.getInstance(this).getDaoSession().getUsersDao().queryBuilder().where(usersDao.Properties.Id.eq(Long.valueOf(Sign_Sync.getCurrentCredential(this)))).unique();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", String.valueOf(user.getId()));
        HashMap<String, String> ids = new HashMap<>();
        HashMap<String, String> qty = new HashMap<>();
        // ids and qty are keyed by 1-based position strings, so the same key pairs each id with
        // its quantity. For example, two products give ids {"1": first id, "2": second id} and qty
        // keyed the same way.
        for (int i = 0; i < orderProducts.size(); i++) {
            try {
                ids.put(String.valueOf(i + 1), orderProducts.get(i).getId());
                qty.put(String.valueOf(i + 1), orderProducts.get(i).getQuantity());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        params.put("ids", ids);
        params.put("qty", qty);
        // save_shipping_address is sent only when the extra is exactly "true"; otherwise the key
        // is left out.
        if (getIntent().getStringExtra(SAVE_SHIPPING_ADDRESS).equals("true")) {
            params.put("save_shipping_address", "1");
        }
        params.put("country_id", getIntent().getStringExtra(COUNTRY_ID));
        params.put("city_id", getIntent().getStringExtra(CITY_ID));
        params.put("area_id", getIntent().getStringExtra(AREA_ID));
        params.put("postal_code", getIntent().getStringExtra(POSTAL_CODE));
        params.put("network_id", "1");
        params.put("address_1", getIntent().getStringExtra(ADD1));
        params.put("address_2", getIntent().getStringExtra(ADD2));
        params.put("partner_id", "2020");
        params.put("store_id", "4985");
        params.put("POS_id", "1003");

        return params;
    }

    private void handleRedeemItemsResponse(ResponseBody data) {
        try {
            // string() reads the whole response body, which OkHttp lets a caller consume only
            // once.
            JSONObject respObj = new JSONObject(data.string());
            // The API reports its own status inside the JSON; any value other than "200" shows the
            // server's message instead.
            if (respObj.optString("status").equals("200")) {
                // Request code 0 is not checked on return; onActivityResult acts on the result
                // code alone.
                startActivityForResult(new Intent(this, OrderConfirmActivity.class), 0);
            } else {
                showMessage(respObj.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showMessage("Error");
        }
    }

    private void showMessage(String message) {
        final Dialog alert = new Dialog(this);
        // The button handler dismisses the same Dialog instance that was handed to the helper.
        Dialog_Help.displayCustomAlert(this, alert, message, view -> {
            alert.dismiss();
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 from the confirmation screen are forwarded unchanged and this screen
        // closes too, so the caller learns the user's choice. Any other code leaves the summary
        // open.
        if (resultCode == 1) {
            setResult(1);
            this.finish();
        } else if (resultCode == 2) {
            setResult(2);
            this.finish();
        }
    }
}
