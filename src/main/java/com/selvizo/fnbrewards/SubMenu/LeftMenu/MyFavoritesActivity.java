/*
 * Shows the user's favorite products, loaded from the server when the screen opens and filtered by
 * a search box; each row can be opened, deleted or moved to the cart. Each Retrofit call shows a
 * progress dialog, dismisses it in both callbacks, and shows an alert when something fails.
 * favoritesList holds the full server list and favoritesSearchResults the filtered subset the
 * adapter shows. Both lists, the context and the list view are static, so the static
 * deleteFromList can update them after a delete or a move to the cart succeeds. Coming back from
 * the cart screen closes this activity.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Adapter.FavoritesAdapter;
import com.selvizo.fnbrewards.Database.favorites;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.ProductActivity;
import com.selvizo.fnbrewards.Sync.API_Sync;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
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

public class MyFavoritesActivity extends Activity implements TextWatcher, FavoritesAdapter.OnItemClickListener {
    /**
     * Both lists are replaced as a whole on each load, and the filtered one is also replaced on
     * each search, rather than being edited in place.
     */
    private static ArrayList<favorites> favoritesList, favoritesSearchResults;
    private static Context context;

    private EditText etSearch;
    /**
     * Static so deleteFromList can refresh the adapter. It is cleared in onDestroy only by the
     * instance that last set context.
     */
    private static ListView lvFavoriteProducts;
    private ImageView ivBack;
    private ImageView ivGoToCart;

    @OnClick(R.id.iv_back) public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_go_to_cart) public void onGoToCartClick() {
        Intent intent = new Intent(this, MyCartActivity.class);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
    }

    /**
     * View creation during inflation for this activity goes through Font_Sync.
     */
    @Override public View onCreateView(String name, Context context, AttributeSet attrs) {
        Font_Sync font_Sync = new Font_Sync();
        return font_Sync.onCreateView(name, context, attrs);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the cart screen closes this activity, whatever the resultCode. Other
        // request codes are ignored.
        switch(requestCode) {
            case 100:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_myfavorites);

        // Binding has to come after setContentView because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        Keyboard_Help.setupUI(findViewById(R.id.my_favorites_main), MyFavoritesActivity.this);

        // Stored in a static field, so it points at the most recent instance created until that
        // instance is destroyed.
        context = this;
        etSearch = (EditText)findViewById(R.id.et_search);
        lvFavoriteProducts = (ListView)findViewById(R.id.lv_favorite_products);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        ivGoToCart = (ImageView)findViewById(R.id.iv_go_to_cart);

        // The load runs asynchronously. afterTextChanged can fire before the response arrives,
        // while favoritesList may still be null, which is why it checks for null.
        populateMyFavorites();

        etSearch.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that owns the static references clears them. Destroying an older
        // instance after a newer one was created leaves the newer one's references in place.
        if (context == this) {
            context = null;
            lvFavoriteProducts = null;
        }
    }

    public static void deleteFromList(int product_id) {
        // If no product id matches, favorite stays a new empty instance, so the removals below get
        // an object that was never added to either list.
        favorites favorite = new favorites();
        for (favorites mPoint : favoritesList) {
            // For example, deleteFromList(42) picks the first entry whose product id reads as 42.
            if (Integer.valueOf(mPoint.getProduct_id()).intValue() == product_id) {
                favorite = mPoint;
                break;
            }
        }
        favoritesList.remove(favorite);
        // It is removed from both lists because the adapter shows favoritesSearchResults, while
        // later searches rebuild from favoritesList.
        favoritesSearchResults.remove(favorite);
        // The view is null once the owning activity is destroyed, and then only the lists change.
        if (lvFavoriteProducts != null) {
            ((BaseAdapter)lvFavoriteProducts.getAdapter()).notifyDataSetChanged();
        }
    }

    public void populateMyFavorites() {
        Dialog_Help.getInstance().displayCustomProgress(context, "Loading...");
        String apiKey = Sign_Sync.getCurrentCredential(this);
        // On Android, Retrofit delivers these enqueue callbacks on the main thread, so views and
        // dialogs can be touched directly.
        MainRetrofitHelper.getInstance().getApi().getFavorites(apiKey, "YOUR_API_KEY", "6", "1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                // Retrofit gives a null body for non-2xx responses, so those show the generic
                // error.
                if (response.body() != null) {
                    handleFavoritesResponse(response.body());
                } else {
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialog_Help.getInstance().dismiss();
                showMessage("Error");
                t.printStackTrace();
            }
        });
    }

    private void handleFavoritesResponse(ResponseBody responseBody) {
        // The list is reset before parsing, so if reading or parsing throws it ends up empty
        // rather than keeping older data. The failure is only logged.
        favoritesList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            // The body must be a JSON object with a "favorites" array. Anything else is caught
            // below.
            jsonArray = new JSONObject(responseBody.string()).getJSONArray("favorites");
            favoritesList = Gson_Sync.buildGetGson().fromJson(jsonArray.toString(), new TypeToken<List<favorites>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // It starts as a full copy so every favorite shows until the user types.
        favoritesSearchResults = new ArrayList<>();
        favoritesSearchResults.addAll(favoritesList);
        if (lvFavoriteProducts != null) {
            lvFavoriteProducts.setAdapter(new FavoritesAdapter(this, R.layout.layout_favorites, favoritesSearchResults, this));
        }

        // An empty list covers both a real empty result and a failed parse.
        if (favoritesSearchResults.size() == 0) {
            Toast.makeText(this, getString(R.string.message_empty_list_of_favorites), Toast.LENGTH_LONG).show();
        }
        Sign_Sync.hideSoftKeyboard(this);
    }

    private void showMessage(String text) {
        Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, text, v -> dialog.dismiss(), null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Rebuilds from favoritesList on every edit with a case-insensitive substring match. For
        // example, typing "cof" keeps a product named "Coffee Mug".
        favoritesSearchResults = new ArrayList<>();
        if (favoritesList != null) {
            for (favorites mPoint : favoritesList) {
                if (mPoint.getName().toLowerCase().contains(editable.toString().toLowerCase())) {
                    favoritesSearchResults.add(mPoint);
                }
            }
        }
        // A new adapter is needed because favoritesSearchResults now points to a new list, not the
        // one the old adapter holds.
        lvFavoriteProducts.setAdapter(new FavoritesAdapter(this, R.layout.layout_favorites, favoritesSearchResults, this));
    }

    @Override
    public void onDeleteClick(String id) {
        removeFromFavorites(id);
    }

    @Override
    public void onAddToCartClick(String id) {
        addToCart(id);
    }

    @Override
    public void onMoreClick(favorites mPoint) {
        // Uses the static context, which is the most recently created instance, to open
        // ProductActivity with the favorite and a flag marking it as one.
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(ProductActivity.FAVORITE, mPoint);
        intent.putExtra(ProductActivity.IS_FAVORITE, true);
        context.startActivity(intent);
    }

    private void removeFromFavorites(String id) {
        Dialog_Help.getInstance().displayCustomProgress(context, "Loading...");
        MainRetrofitHelper.getInstance().getApi().removeFromFavorites("YOUR_API_KEY", Sign_Sync.getCurrentCredential(this), id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                if (response.body() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.body().string());
                        // Success is judged by the JSON "status" field reading "200", not by the
                        // HTTP code alone.
                        if (jsonResponse.optString("status").equals("200")) {
                            // A non-numeric id makes Integer.valueOf throw, which the catch below
                            // turns into the "Error" alert.
                            deleteFromList(Integer.valueOf(id));
                            Toast.makeText(MyFavoritesActivity.this, getString(R.string.mob_item_deleted), Toast.LENGTH_LONG).show();
                        } else {
                            String errorMessage = jsonResponse.optString("message");
                            // optString returns an empty string for a missing key, so the fallback
                            // text is used in that case.
                            if (errorMessage == null || errorMessage.equals("")) errorMessage = "Error";
                            showMessage(errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("Error");
                    }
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

    private void addToCart(String id) {
        Dialog_Help.getInstance().displayCustomProgress(context, "Loading...");
        HashMap<String, Object> apiParams = new HashMap<>();
        apiParams.put("user_id", Sign_Sync.getCurrentCredential(this));
        apiParams.put("product_id", String.valueOf(id));
        apiParams.put("country_id", API_Sync.mobile_country_id);
        apiParams.put("network_id", "1");

        MainRetrofitHelper.getInstance().getApi().moveToCart(Sign_Sync.getCurrentCredential(this), "YOUR_API_KEY", apiParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                // Unlike removeFromFavorites, this also requires HTTP 200 before it reads the
                // body.
                if (response.body() != null && response.code() == 200) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.body().string());
                        if (jsonResponse.optString("status").equals("200")) {
                            // A successful move to the cart also drops the item from the favorites
                            // shown, the same way a delete does.
                            deleteFromList(Integer.valueOf(id));
                            Toast.makeText(MyFavoritesActivity.this, getString(R.string.item_added_to_cart), Toast.LENGTH_LONG).show();
                        } else {
                            String errorMessage = jsonResponse.optString("message");
                            if (errorMessage == null || errorMessage.equals("")) errorMessage = "Error";
                            showMessage(errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("Error");
                    }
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
}
