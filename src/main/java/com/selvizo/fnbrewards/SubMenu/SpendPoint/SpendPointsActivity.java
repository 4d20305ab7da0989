/*
 * Shows the spend-points category grid. On create it fetches the category tree from the API,
 * flattens it into rows on three levels, and replaces the stored category table with them. It then
 * shows the level-2 rows read back from the database. The network callback dismisses the progress
 * dialog before any parsing, and error responses or failures appear as an alert. Tapping a
 * category opens SpendPointsDetailActivity with that category's id, and a result code of 24 from
 * it closes this screen too, passing the same code back; the bottom buttons switch MainActivity's
 * static tab host and finish this activity.
 */
package com.selvizo.fnbrewards.SubMenu.SpendPoint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Adapter.CategoryAdapter;
import com.selvizo.fnbrewards.Database.categories;
import com.selvizo.fnbrewards.Database.categoriesDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpendPointsActivity extends Activity {

    /**
     * Holds the flattened tree after parsing, then is replaced with the level-2 rows read back
     * from the database; the grid adapter and the item click handler both read this list.
     */
    private ArrayList<categories> categories;
    @BindView(R.id.gv_categories) GridView gvCategories;
    @BindView(R.id.iv_back) ImageView ivBack;

    /**
     * Hands each view the layout inflater creates to Font_Sync, so widgets in this screen are
     * built through it.
     */
    @Override public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_spendpoints);
        // Binding after setContentView lets the views exist; populateСategories needs gvCategories
        // bound because its callback fills the grid.
        ButterKnife.bind(this);

        populateСategories();
    }

    @OnClick(R.id.iv_back) public void onBackBtnClick() {
        onBackPressed();
    }

    public void populateСategories() {

        // Both callbacks dismiss this dialog first, so it closes whatever the outcome.
        Dialog_Help.getInstance().displayCustomProgress(this, "Loading...");

        MainRetrofitHelper.getInstance()
            .getApi()
            .getCategories("YOUR_API_KEY", "1")
            .enqueue(new Callback<ResponseBody>() {

                // Retrofit delivers this callback on the main thread, so the grid can be updated
                // directly from here.
                @Override public void onResponse(Call<ResponseBody> call,
                    Response<ResponseBody> resp) {

                    Dialog_Help.getInstance().dismiss();

                    // A non-null body means a successful HTTP status. Otherwise the error body's
                    // JSON "message" field is shown, falling back to "Error" when the body is
                    // missing or cannot be read or parsed.
                    if (resp.body() != null) {
                        handleGetCategoriesResponse(resp.body());
                    } else {
                        if (resp.errorBody() != null) {
                            String messageToShow = "Error";
                            try {
                                JSONObject jsonObject =
                                    new JSONObject(resp.errorBody().string());
                                messageToShow = jsonObject.getString("message");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showMessage(messageToShow);
                        } else {
                            showMessage("Error");
                        }
                    }
                }

                @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Dialog_Help.getInstance().dismiss();
                    t.printStackTrace();
                    showMessage("Error");
                }
            });
    }

    /**
     * Null or empty messages are replaced so the alert is never blank; the alert's button only
     * dismisses it.
     */
    private void showMessage(String message) {
        if (message == null || message.equals("")) {
            message = "Error";
        }
        final Dialog dial = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dial, message, v -> dial.dismiss(), null);
    }

    /**
     * Flattens up to three levels: each top-level entry becomes a level-1 row with parent -1, its
     * children become level-2 rows whose parent is its id, and their children become level-3 rows.
     * For example, entry 5 with child 7 that has child 9 gives rows (5, level 1, parent -1), (7,
     * 2, 5) and (9, 3, 7).
     */
    private void handleGetCategoriesResponse(ResponseBody responseBody) {

        try {
            String bodyAsString = responseBody.string();
            JSONArray jsonArray =
                new JSONObject(bodyAsString).getJSONArray("categories");

            categories = new ArrayList<>();

            for(int i = 0; i < jsonArray.length(); i++) {

                JSONObject category = jsonArray.getJSONObject(i);
                categories level1Category = new categories(category.getLong("id")
                    , category.getString("name"), category.getString("children"), 1, -1L);
                this.categories.add(level1Category);

                // The children value is read as text and reparsed as an array. A failure here or
                // in a top-level field escapes to the outer catch and skips the save entirely.
                if(category.getString("children") != null) {
                    JSONArray categoryChildren = new JSONArray(
                        category.getString("children"));

                    for (int j = 0; j < categoryChildren.length(); j++) {
                        // A malformed level-2 entry is logged and skipped without stopping its
                        // siblings; level-3 entries get the same treatment below.
                        try {
                            JSONObject obj = categoryChildren.getJSONObject(j);
                            categories level2Category =
                                new categories(obj.getLong("id"), obj.getString("name"),
                                    obj.getString("children"), 2, category.getLong("id"));
                            this.categories.add(level2Category);

                            if(obj.getString("children") != null) {
                                JSONArray categoryChildren2 = new JSONArray(
                                    obj.getString("children"));
                                for (int k = 0; k < categoryChildren2.length(); k++) {
                                    try {
                                        JSONObject obj2 =
                                            categoryChildren2.getJSONObject(k);
                                        categories level3Category = new categories(
                                            obj2.getLong("id"), obj2.getString("name"),
                                            obj2.getString("children"), 3, obj.getLong("id"));
                                        this.categories.add(level3Category);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Reached only if the whole response parsed; any earlier exception leaves the stored
            // table as it was.
            saveCategoriesToDatabase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the grid then shows whatever categories were stored
        // before.
        populateCategoriesList();
    }

    /**
     * Clears the table and inserts every parsed row inside one transaction, so the table ends up
     * holding either the old set or the complete new one.
     */
    private void saveCategoriesToDatabase() {
        try {
            Sign_Sync.getInstance(this).getDaoSession().getDatabase().beginTransaction();
            Sign_Sync.getInstance(this).getDaoSession().getCategoriesDao().deleteAll();
            for (categories category : categories) {
                Sign_Sync.getInstance(this)
                    .getDaoSession()
                    .getCategoriesDao()
                    .insert(category);
            }
            Sign_Sync.getInstance(this)
                .getDaoSession()
                .getDatabase()
                .setTransactionSuccessful();
        } catch (Exception sqle) {
            // failures are ignored; the transaction is rolled back below
        } finally {
            Sign_Sync.getInstance(this).getDaoSession().getDatabase().endTransaction();
        }
    }

    /**
     * Reloads from the database rather than reusing the parsed list, and keeps only level-2 rows,
     * so the grid lists second-tier categories.
     */
    private void populateCategoriesList() {
        categories = new ArrayList<>();
        categories.addAll(Sign_Sync.getInstance(this)
            .getDaoSession()
            .getCategoriesDao()
            .queryBuilder()
            .where(categoriesDao.Properties.Level.eq(2))
            .list());
        // Sets Sign_Sync's refresh-categories flag to true once the list has been loaded.
        Sign_Sync.setCheckRefreshCategories(this, true);

        CategoryAdapter categoryAdapter =
            new CategoryAdapter(SpendPointsActivity.this, R.layout.layout_category, categories);
        gvCategories.setAdapter(categoryAdapter);
        // The position indexes the same list given to the adapter. The id travels as a string
        // extra, and the detail screen is started for a result with request code 0.
        gvCategories.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent i = new Intent(SpendPointsActivity.this
                , SpendPointsDetailActivity.class);
            i.putExtra(SpendPointsDetailActivity.CATEGORY_ID,
                String.valueOf(categories.get(position).getId()));

            startActivityForResult(i, 0);

        });
    }

    /**
     * Each bottom-bar button selects a tab on MainActivity's static tab host by index, from 0 to
     * 4, and finishes this screen.
     */
    @OnClick(R.id.ll_home) public void onHomeClick() {
        MainActivity.tabHost.setCurrentTab(0);
        finish();
    }

    @OnClick(R.id.ll_pin) public void onPinClick() {
        MainActivity.tabHost.setCurrentTab(1);
        finish();
    }

    @OnClick(R.id.ll_card) public void onCardClick(){
        MainActivity.tabHost.setCurrentTab(2);
        // The card button also sets two static flags on MainActivity before finishing.
        MainActivity.card = true;
        MainActivity.SpendPoints = true;
        finish();
    }

    @OnClick(R.id.ll_game) public void onGameClick() {
        MainActivity.tabHost.setCurrentTab(3);
        finish();
    }

    @OnClick(R.id.ll_messages) public void onMessageClick() {
        MainActivity.tabHost.setCurrentTab(4);
        finish();
    }

    /**
     * Only result code 24 is acted on, whatever the request code. It is passed to this activity's
     * own caller before closing, so the code travels back through both screens; other results
     * leave this screen open.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }
}
