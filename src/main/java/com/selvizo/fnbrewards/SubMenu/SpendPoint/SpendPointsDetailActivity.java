/*
 * Shows a paged list of reward products, either for one category or for the hot-deals section. The
 * user can narrow the list with a points slider, a name search, or a sub-category read from the
 * local database, and can add a product to the cart or to favorites. onCreate picks the mode from
 * the intent extras and calls findPageSize, which asks the server for the page count.
 * parseFindPageSizeResponse then sends one request per page, and each reply is appended to
 * TotalProductList. The search watcher and the category picker rebuild the base lists, and
 * filterOnSliderChange applies the points limit before refilling the adapter. Bottom-tab clicks
 * and result code 24 close this screen back to MainActivity's tab host.
 */
package com.selvizo.fnbrewards.SubMenu.SpendPoint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.selvizo.fnbrewards.Adapter.SpendPointsAdapter;
import com.selvizo.fnbrewards.Database.categories;
import com.selvizo.fnbrewards.Database.categoriesDao;
import com.selvizo.fnbrewards.Database.products;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyCartActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.API_Sync;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpendPointsDetailActivity extends ControlActivity {
    /**
     * Static so dialogStartEnd, which is static, can show the progress dialog on this screen; it
     * is reassigned on every onCreate.
     */
    private static Context context;
    /**
     * Maps sub-category display names to their database rows. It is filled each time the category
     * button is pressed and read by filterBySelectedCategory. The search watcher also reads it:
     * when the typed text equals a known sub-category name, the watcher keeps the category list
     * instead of rebuilding search results.
     */
    private final HashMap<String, categories> categoriesMap = new HashMap<>();
    /**
     * Both extra keys are prefixed with the class name, so they cannot clash with extras that
     * other screens use under the same short name.
     */
    public static final String CATEGORY_ID = SpendPointsDetailActivity.class.getName() + ".CATEGORY_ID";
    public static final String HOTDEALS = SpendPointsDetailActivity.class.getName() + ".HOTDEALS";
    /**
     * When this is true at resume, the screen finishes with result 24. onCreate clears it so a new
     * instance does not close at once.
     */
    public static boolean isFromSpendPointsScreen;
    private SpendPointsAdapter spendPointsAdapter;
    /**
     * Output of the text search. Only the hot-deals branch of filterOnSliderChange reads it, so
     * the hot-deals slider filters search results.
     */
    private ArrayList<products> productsList;
    @BindView(R.id.lv_products_list)
    ListView lvProducts;
    /**
     * Holds every product downloaded so far. It stays null until the page-count reply arrives,
     * which is why the search watcher checks for null before using it.
     */
    private ArrayList<products> TotalProductList;
    @BindView(R.id.button_filter_by_category)
    Button buttonFilterBycategory;
    /**
     * Base list for the slider on screens other than hot deals. It is replaced by each page reply
     * (all products), by a search (matching names) or by a category pick (matching ids).
     */
    private ArrayList<products> currentFilterByProductList;
    boolean isHotDealScreen = false;
    boolean isFilteredByCategory = false;
    @BindView(R.id.seek_bar_filter_by_points)
    SeekBar seekBarFilterByPoints;
    @BindView(R.id.tv_filter_by_points_value)
    TextView tvFilterByPointsValue;
    private int currentSeekBarValue = 0;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Starts at 1. Each page request uses the current value as its page number and then increments
     * it. Each parsed response decrements it, and so does a failed category page request.
     */
    int pageCounter = 1;
    /**
     * Set from last_page in the first reply; it is the number of page requests sent.
     */
    private int pageSize = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.iv_go_to_cart)
    ImageView ivGoToCart;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Hands view creation during layout inflation to Font_Sync; a null result lets the framework
     * create the view itself.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        this.setContentView(R.layout.activity_spendpointlist);
        // Binding must come after setContentView so the @BindView fields find their views; the
        // adapter setup below already uses lvProducts.
        ButterKnife.bind(this);
        Keyboard_Help.setupUI(findViewById(R.id.spend_points_main), this);
        SpendPointsDetailActivity.context = this;

        isFromSpendPointsScreen = false;
        // The adapter starts empty and is filled once page replies arrive. Its item callbacks send
        // the tapped product to addToCart, to addToFavorites, or to ProductActivity as an extra.
        spendPointsAdapter = new SpendPointsAdapter(this, R.layout.layout_spendpointsdetail, new ArrayList<>(), new SpendPointsAdapter.OnProductItemClickListener() {
            @Override
            public void onAddToCartClick(products product) {
                addToCart(product);
            }

            @Override
            public void onAddToFavoritesClick(products product) {
                addToFavorites(product);
            }

            @Override
            public void onMoreClick(products product) {
                Intent productIntent = new Intent(SpendPointsDetailActivity.this, ProductActivity.class);
                productIntent.putExtra(ProductActivity.PRODUCT, product);
                startActivity(productIntent);
            }
        });
        lvProducts.setAdapter(spendPointsAdapter);

        // One specific category id hides the filter bar and sets a fixed title. Otherwise the
        // HOTDEALS flag selects hot-deals mode, which hides the category button. isHotDealScreen
        // must be set here because findPageSize reads it next.
        if (getIntent().hasExtra(CATEGORY_ID) && getIntent().getStringExtra(CATEGORY_ID).equals("1352")) {
            filter.setVisibility(View.GONE);
            tvTitle.setText("Education Rewards");
            isHotDealScreen = false;
        } else if ((getIntent().getBooleanExtra(HOTDEALS, false))) {
            tvTitle.setText("Hot Deals");
            isHotDealScreen = true;
            buttonFilterBycategory.setVisibility(View.GONE);
        } else {
            isHotDealScreen = false;
        }
        // Must follow the mode choice above, since the request sends either section or cat
        // depending on isHotDealScreen.
        findPageSize();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Does nothing until at least one page has loaded. Text that is not a known
                // sub-category name rebuilds productsList with a case-insensitive substring match:
                // "cof" matches "Coffee Mug", and an empty string matches every product.
                if (TotalProductList != null && TotalProductList.size() > 0) {
                    if (!categoriesMap.containsKey(s.toString())) {
                        productsList = new ArrayList<>();
                        for (products product : TotalProductList) {
                            if (product.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                                productsList.add(product);
                            }
                        }
                        currentFilterByProductList = new ArrayList<>();
                        currentFilterByProductList.addAll(productsList);
                    }
                    if (s.toString().length() > 0) {
                        isFilteredByCategory = true;
                    } else if (s.toString().length() == 0) {
                        isFilteredByCategory = false;
                    }


                    // Reapplies the current slider limit to the list just rebuilt and refreshes
                    // the adapter.
                    filterOnSliderChange(seekBarFilterByPoints);
                }
            }
        });

        seekBarFilterByPoints.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label changes while dragging; filtering waits for onStopTrackingTouch.
                // Each step is 1000 points, so progress 25 shows "25,000 Pts".
                DecimalFormat myFormatter = new DecimalFormat("#,###");

                String formattedValue = myFormatter.format(progress * 1000);

                tvFilterByPointsValue.setText(formattedValue + " Pts");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                filterOnSliderChange(seekBar);
            }
        });

        this.buttonFilterBycategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists the sub-categories whose ParentID equals this screen's category extra. The
                // dialog returns the tapped index, which maps back through names to a row in
                // categoriesMap.
                final ArrayList<categories> _categories = new ArrayList<>();

                _categories.addAll(Sign_Sync.getInstance(SpendPointsDetailActivity.this).getDaoSession().getCategoriesDao().queryBuilder()
                        .where(categoriesDao.Properties.ParentID.eq(getIntent().getStringExtra(CATEGORY_ID))).list());
                final ArrayList<String> names = new ArrayList<String>();
                for (categories category : _categories) {
                    names.add(category.getName());
                    categoriesMap.put(category.getName(), category);
                }
                Dialog_Help.getInstance().displayList(SpendPointsDetailActivity.this, "Sub Categories", names, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        filterBySelectedCategory(dialog, which, names);
                    }
                }, null);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_go_to_cart)
    public void onCartClick() {
        startActivity(new Intent(this, MyCartActivity.class));
    }

    /**
     * Appending and then removing a space fires the search watcher twice and leaves the text
     * unchanged. The second pass reruns the search and the slider filter against the updated
     * TotalProductList.
     */
    private void forceRefreshByFakingACallToChangeText() {
        etSearch.setText(etSearch.getText().toString() + " ");
        etSearch.setText(etSearch.getText().toString().substring(0, etSearch.getText().toString().length() - 1));
    }

    /**
     * Sends one request only to learn how many pages exist. The progress dialog opened here stays
     * up until the page replies close it, or closes at once if this request fails.
     */
    public void findPageSize() {

        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        HashMap<String, Object> inputParams = new HashMap<>();

        inputParams.put("country_id", API_Sync.mobile_country_id);
        inputParams.put("sort", "newest");
        inputParams.put("network_id", "1");
        if (Language_Help.isDefault(this)) {
            inputParams.put("lang", "en");
        } else {
            inputParams.put("lang", "ar");
        }
        // Hot deals are requested by section; every other screen is requested by its category id.
        if (isHotDealScreen) {
            inputParams.put("section", "deals");
        } else {
            inputParams.put("cat", getIntent().getStringExtra(CATEGORY_ID));
        }
        String tz = "2020";
        String key = "YOUR_API_KEY";
        // The same endpoint serves the page count and each page. Retrofit on Android delivers
        // enqueue callbacks on the main thread, so the callbacks below may touch views.
        Call<ResponseBody> call = MainRetrofitHelper.getInstance().getApi().getPartnerProducts(tz, key, inputParams);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             // Only an HTTP 200 with a body goes on to the page requests. Anything
                             // else closes the dialog, shows the error, and sends no page
                             // requests.
                             if (response.body() != null && response.code() == 200) {
                                 try {
                                     parseFindPageSizeResponse(response.body().string());
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     Dialog_Help.getInstance().dismiss();
                                     showErrorDialog("Error");
                                 }
                             } else {
                                 Dialog_Help.getInstance().dismiss();
                                 showErrorDialog("Error");
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {
                             Dialog_Help.getInstance().dismiss();
                             showErrorDialog("Error");
                         }
                     }

        );
    }

    /**
     * A null or empty message falls back to "Error"; the dialog's button just closes it.
     */
    private void showErrorDialog(String message) {
        if (message == null || message.equals("")) {
            message = "Error";
        }
        final Dialog customAlert = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, customAlert, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlert.dismiss();
            }
        }, null);
    }

    /**
     * Resets both lists, then fires all page requests in a row without waiting for any reply. With
     * last_page 3, pages 1, 2 and 3 are requested and pageCounter ends at 4 before the first reply
     * arrives. A JSON error here leaves the lists empty, closes the progress dialog and shows the
     * generic error.
     */
    private void parseFindPageSizeResponse(String response) {

        try {
            TotalProductList = new ArrayList<>();

            productsList = new ArrayList<>();

            JSONObject jsonResponse = new JSONObject(response);
            JSONObject result = jsonResponse.getJSONObject("results");

            // The loops below send exactly pageSize requests, each through populateHotDeals or
            // populateProducts.
            pageSize = result.getInt("last_page");
            if (isHotDealScreen) {
                for (int i = 1; i <= pageSize; i++) {
                    populateHotDeals();
                    System.out.println(pageCounter);
                }
            } else {
                for (int i = 1; i <= pageSize; i++) {
                    populateProducts();
                    System.out.println(pageCounter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Dialog_Help.getInstance().dismiss();
            showErrorDialog("Error");
        }

    }

    /**
     * Sends one page request for this category. The page number is read before pageCounter is
     * incremented, so successive calls in the loop ask for consecutive pages. When a request
     * fails, the toast appears and pageCounter is counted down here.
     */
    public void populateProducts() {
        HashMap<String, Object> inputParams = new HashMap<>();

        inputParams.put("country_id", API_Sync.mobile_country_id);
        inputParams.put("sort", "newest");
        if (Language_Help.isDefault(this)) {
            inputParams.put("lang", "en");
        } else {
            inputParams.put("lang", "ar");
        }
        inputParams.put("network_id", "1");
        inputParams.put("page", pageCounter);
        inputParams.put("cat", getIntent().getStringExtra(CATEGORY_ID));
        pageCounter++;

        String tz = "2020";
        String key = "YOUR_API_KEY";
        Call<ResponseBody> call = MainRetrofitHelper.getInstance().getApi().getPartnerProducts(tz, key, inputParams);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             if (response.body() != null && response.code() == 200) {
                                 try {
                                     parsePopulateProductsResponse(response.body().string());
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     Toast.makeText(SpendPointsDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                                 }
                             } else {
                                 Toast.makeText(SpendPointsDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                                 pageCounter--;
                                 // When pageCounter returns to 1, the last outstanding request has
                                 // resolved, so the dialog closes.
                                 if (pageCounter == 1) {
                                     Dialog_Help.getInstance().dismiss();
                                 }
                             }
                             // Runs after every reply, successful or not.
                             Sign_Sync.hideSoftKeyboard(SpendPointsDetailActivity.this);
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {
                             Toast.makeText(SpendPointsDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                             pageCounter--;
                             if (pageCounter == 1) {
                                 Dialog_Help.getInstance().dismiss();
                             }
                         }
                     }

        );
    }

    /**
     * Parses results.data with Gson into products. If parsing fails, the list stays empty, but the
     * count-down below still runs so the dialog can close. Pages are appended in the order replies
     * arrive, which can differ from page order.
     */
    private void parsePopulateProductsResponse(String response) {

        ArrayList<products> productsList = new ArrayList<>();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray jsonArray = jsonResponse.getJSONObject("results").getJSONArray("data");
            productsList = Gson_Sync.buildGetGson().fromJson(jsonArray.toString(), new TypeToken<List<products>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Continuing the example, three replies take pageCounter from 4 to 1. Only the last reply
        // closes the dialog. A request that fails or returns non-200 is counted down in its
        // callback instead.
        pageCounter--;
        if (pageCounter == 1) {
            Dialog_Help.getInstance().dismiss();
        }

        TotalProductList.addAll(productsList);

        // Each reply resets the slider base list to every product loaded so far.
        currentFilterByProductList = new ArrayList<>();
        currentFilterByProductList.addAll(TotalProductList);

        populateProductsList();
    }

    /**
     * Shows the whole list unfiltered. Any slider or search filter is reapplied only by a later
     * call to filterOnSliderChange.
     */
    private void populateProductsList() {

        spendPointsAdapter.clear();
        spendPointsAdapter.addAll(TotalProductList);
        spendPointsAdapter.notifyDataSetChanged();

    }

    /**
     * Static entry point for other screens: 0 closes the progress dialog, 1 shows it on the most
     * recently created instance, and any other value does nothing.
     */
    public static void dialogStartEnd(int a) {
        if (a == 0) {
            Dialog_Help.getInstance().dismiss();
        } else if (a == 1) {
            Dialog_Help.getInstance().displayCustomProgress(context, "Loading...");
        }
    }

    /**
     * Sends one page of the deals section without a category. Unlike populateProducts, a failure
     * closes the dialog at once rather than counting down.
     */
    public void populateHotDeals() {
        HashMap<String, Object> inputParams = new HashMap<>();
        inputParams.put("section", "deals");
        if (Language_Help.isDefault(this)) {
            inputParams.put("lang", "en");
        } else {
            inputParams.put("lang", "ar");
        }
        inputParams.put("network_id", "1");
        inputParams.put("country_id", API_Sync.mobile_country_id);
        inputParams.put("sort", "newest");
        inputParams.put("page", pageCounter);
        pageCounter++;
        String tz = "2020";
        String key = "YOUR_API_KEY";
        Call<ResponseBody> call = MainRetrofitHelper.getInstance().getApi().getPartnerProducts(tz, key, inputParams);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             if (response.body() != null && response.code() == 200) {
                                 try {
                                     parseHotDealsResponse(response.body().string());
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 Dialog_Help.getInstance().dismiss();
                                 Toast.makeText(SpendPointsDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {
                             Dialog_Help.getInstance().dismiss();
                             Toast.makeText(SpendPointsDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                         }
                     }

        );
    }

    /**
     * Appends the page, then reruns the search through forceRefreshByFakingACallToChangeText so
     * that productsList, which the hot-deals slider reads, includes the new page. The rerun
     * happens only if parsing succeeded. The dialog closes on every reply, and
     * populateProductsList then refills the adapter with the full list.
     */
    private void parseHotDealsResponse(String response) {

        ArrayList<products> productsList = new ArrayList<>();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray jsonArray = jsonResponse.getJSONObject("results").getJSONArray("data");
            productsList = Gson_Sync.buildGetGson().fromJson(jsonArray.toString(), new TypeToken<List<products>>() {
            }.getType());
            TotalProductList.addAll(productsList);
            forceRefreshByFakingACallToChangeText();
        } catch (Exception e) {
            e.printStackTrace();
        }

        pageCounter--;
        Dialog_Help.getInstance().dismiss();

        currentFilterByProductList = new ArrayList<>();
        currentFilterByProductList.addAll(TotalProductList);

        populateProductsList();
    }

    /**
     * Each bottom-tab click selects a tab on MainActivity's static tab host and finishes with
     * result 24. Parent screens that handle 24 in onActivityResult, as this class does, also
     * finish.
     */
    @OnClick(R.id.ll_home)
    public void onHomeClick() {
        MainActivity.tabHost.setCurrentTab(0);
        SpendPointsDetailActivity.this.setResult(24);
        finish();
    }

    @OnClick(R.id.ll_pin)
    public void onPinClick() {
        MainActivity.tabHost.setCurrentTab(1);
        SpendPointsDetailActivity.this.setResult(24);
        finish();
    }

    @OnClick(R.id.ll_card)
    public void onCardClick() {
        MainActivity.tabHost.setCurrentTab(2);
        // Sets two MainActivity flags before leaving; this is the only tab click here that does
        // so.
        MainActivity.card = true;
        MainActivity.products = true;
        SpendPointsDetailActivity.this.setResult(24);
        finish();
    }

    @OnClick(R.id.ll_game)
    public void onGameClick() {
        MainActivity.tabHost.setCurrentTab(3);
        SpendPointsDetailActivity.this.setResult(24);
        finish();
    }

    @OnClick(R.id.ll_messages)
    public void onMessagesClick() {
        MainActivity.tabHost.setCurrentTab(4);
        SpendPointsDetailActivity.this.setResult(24);
        finish();
    }

    /**
     * A child screen returning 24 makes this screen return 24 and finish too, so the chain of
     * screens closes down to the tab host.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFromSpendPointsScreen) {
            SpendPointsDetailActivity.this.setResult(24);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance. An instance
        // created later, before this one is destroyed, keeps its own reference.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    public void filterOnSliderChange(SeekBar seekBar) {
        try {
            // Progress 0 and 100 both mean no limit. In between, only products with
            // price_in_points at or below progress × 1000 are kept, so progress 25 keeps prices up
            // to 25,000.
            currentSeekBarValue = seekBar.getProgress();
            // Hot deals filter productsList and return without changing the adapter if no search
            // has run yet. Other screens filter currentFilterByProductList; a null or empty base
            // gives an empty adapter.
            if (isHotDealScreen) {
                ArrayList<products> productsToFilterList = new ArrayList<>();
                if (productsList == null) {
                    return;
                }
                productsToFilterList.addAll(productsList);

                ArrayList filteredList = new ArrayList();
                if (seekBar.getProgress() == 0 || seekBar.getProgress() == 100) {
                    for (products product : productsToFilterList) {
                        filteredList.add(product);
                    }
                } else {
                    if (seekBar.getProgress() < 100) {
                        for (products product : productsToFilterList) {
                            // Integer.valueOf throws on a price that is not an integer. The catch
                            // below then logs to Crashlytics before the adapter is cleared, so the
                            // adapter keeps its old contents.
                            if (Integer.valueOf(product.getPrice_in_points()) <= (seekBar.getProgress() * 1000)) {
                                filteredList.add(product);
                            }
                        }
                    } else {
                        for (products product : productsToFilterList) {
                            filteredList.add(product);
                        }
                    }
                }
                spendPointsAdapter.clear();
                spendPointsAdapter.addAll(filteredList);
                spendPointsAdapter.notifyDataSetChanged();
            } else {
                ArrayList<products> productsToFilterList = new ArrayList<>();
                if (currentFilterByProductList != null && currentFilterByProductList.size() > 0) {
                    for (int i = 0; i < currentFilterByProductList.size(); i++) {
                        productsToFilterList.add(currentFilterByProductList.get(i));
                        System.out.println("@@@@2 : Category " + currentFilterByProductList.get(i).getCategory_id());
                    }
                }

                ArrayList filteredList = new ArrayList();
                if (seekBar.getProgress() == 0 || seekBar.getProgress() == 100) {
                    for (products product : productsToFilterList) {
                        filteredList.add(product);
                    }
                } else {
                    if (seekBar.getProgress() < 100) {
                        for (products product : productsToFilterList) {
                            if (Integer.valueOf(product.getPrice_in_points()) <= (seekBar.getProgress() * 1000)) {
                                filteredList.add(product);
                            }
                        }
                    } else {
                        for (products product : productsToFilterList) {
                            filteredList.add(product);
                        }
                    }
                }
                spendPointsAdapter.clear();
                spendPointsAdapter.addAll(filteredList);
                spendPointsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("Error in method filterOnSliderChange()");
            Crashlytics.logException(e);
        }
    }

    private void filterBySelectedCategory(DialogInterface dialog, int which, ArrayList<String> names) {

        // Keeps the products whose category_id string equals the picked category's id. The whole
        // loaded list is scanned, so any earlier search or category pick is discarded.
        ArrayList<products> allProductsList = new ArrayList<>();
        allProductsList.addAll(TotalProductList);

        currentFilterByProductList = new ArrayList<>();

        for (int i = 0; i < allProductsList.size(); i++) {
            products _product = allProductsList.get(i);
            if (_product.getCategory_id().equals(String.valueOf(categoriesMap.get(names.get(which)).getId()))) {
                currentFilterByProductList.add(_product);
            }
        }

        // Setting the name fires the search watcher. Because the text is a key in categoriesMap,
        // the watcher keeps the list built above and applies the slider to it. That is why the
        // list is built before this call.
        etSearch.setText(names.get(which));

        spendPointsAdapter.clear();
        spendPointsAdapter.addAll(currentFilterByProductList);
        spendPointsAdapter.notifyDataSetChanged();

        // The explicit slider pass below applies the points limit again to the category list.
        isFilteredByCategory = true;

        filterOnSliderChange(seekBarFilterByPoints);

    }

    /**
     * Shows progress and posts the product to the cart for the current user. Every callback path
     * closes the dialog before showing a result.
     */
    private void addToCart(products product) {

        Dialog_Help.getInstance().displayCustomProgress(this, getResources().getString(R.string.mob_loading));

        HashMap<String, Object> inputParams = new HashMap<>();
        inputParams.put("user_id", Sign_Sync.getCurrentCredential(this));
        inputParams.put("product_id", String.valueOf(product.getId()));
        if (Language_Help.isDefault(this)) {
            inputParams.put("lang", "en");
        } else {
            inputParams.put("lang", "ar");
        }
        inputParams.put("country_id", API_Sync.mobile_country_id);
        inputParams.put("network_id", "1");

        String key = "YOUR_API_KEY";
        Call<ResponseBody> call = MainRetrofitHelper.getInstance().getApi().addToCart(key, inputParams);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             Dialog_Help.getInstance().dismiss();
                             if (response.body() != null && response.code() == 200) {
                                 try {
                                     parseAddToCartResponse(response.body());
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
                             Dialog_Help.getInstance().dismiss();
                             t.printStackTrace();
                             showErrorDialog("Error");
                         }
                     }

        );
    }


    /**
     * Success is decided by the status field in the JSON body, separate from the HTTP code.
     * optString returns "" for a missing field, so a missing message falls back to the default
     * text.
     */
    private void parseAddToCartResponse(ResponseBody response) throws Exception {
        JSONObject jsonObject = new JSONObject(response.string());
        String status = jsonObject.optString("status");
        if (status.equals("200")) {
            Toast.makeText(SpendPointsDetailActivity.this, getResources().getString(R.string.mob_item_added), Toast.LENGTH_LONG).show();
        } else {
            String message = jsonObject.optString("message");
            if (message == null || message.equals("")) {
                message = getResources().getString(R.string.mob_item_not_added);
            }
            Toast.makeText(SpendPointsDetailActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same request and dialog pattern as addToCart, but sends to the favorites endpoint.
     */
    private void addToFavorites(products product) {

        Dialog_Help.getInstance().displayCustomProgress(this, getResources().getString(R.string.mob_loading));

        HashMap<String, Object> inputParams = new HashMap<>();
        inputParams.put("product_id", String.valueOf(product.getId()));
        if (Language_Help.isDefault(this)) {
            inputParams.put("lang", "en");
        } else {
            inputParams.put("lang", "ar");
        }
        inputParams.put("user_id", Sign_Sync.getCurrentCredential(this));
        inputParams.put("country_id", API_Sync.mobile_country_id);
        inputParams.put("network_id", "1");
        String key = "YOUR_API_KEY";
        Call<ResponseBody> call = MainRetrofitHelper.getInstance().getApi().addToFavorites(key, inputParams);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             Dialog_Help.getInstance().dismiss();
                             if (response.body() != null && response.code() == 200) {
                                 try {

                                     parseAddToFavoritesResponse(response.body());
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
                             Dialog_Help.getInstance().dismiss();
                             t.printStackTrace();
                             showErrorDialog("Error");
                         }
                     }

        );
    }

    /**
     * When the reply carries a non-empty favorite field that is a string, the toast shows that
     * text instead of the default added message.
     */
    private void parseAddToFavoritesResponse(ResponseBody response) throws Exception {
        JSONObject jsonObject = new JSONObject(response.string());
        String status = jsonObject.optString("status");
        if (status.equals("200")) {
            String _message = getResources().getString(R.string.mob_item_added);
            if (!jsonObject.optString("favorite", "").equals("") && jsonObject.get("favorite") instanceof String) {
                _message = jsonObject.getString("favorite");
            }
            Toast.makeText(SpendPointsDetailActivity.this, _message, Toast.LENGTH_LONG).show();
        } else {
            String message = jsonObject.optString("message");
            if (message == null || message.equals("")) {
                message = getResources().getString(R.string.mob_item_not_added);
            }
            Toast.makeText(SpendPointsDetailActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
