/*
 * Shows the member's points statement for a period chosen from a list. onCreate shows the default
 * period and calls populatePartners, whose callback calls populateTransactions on success and on
 * failure. Partners are therefore fetched once per screen, and transactions again on each period
 * change. handleTransactionsResponse relabels each line, swaps the member's rows in the
 * Transactions table for the new ones, lists them newest first with partnersById, and fills the
 * totals. Each request opens the progress dialog and closes it in its own callback.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.selvizo.fnbrewards.Adapter.StatementAdapter;
import com.selvizo.fnbrewards.Database.Transactions;
import com.selvizo.fnbrewards.Database.TransactionsDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's statement for a chosen period: points earned and redeemed, the net of both, expired
 * and expiring points, the next expiry date (as user-transactions computes them) and the period's
 * transactions, kept in the Transactions table and listed with their partners' names.
 */
public class MyStatementActivity extends ControlActivity {

    private static final String apiKey = "YOUR_API_KEY";

    /** Positions in R.array.mob_statement_periods. */
    private static final int THIS_MONTH = 0, LAST_3_MONTHS = 1, LAST_6_MONTHS = 2, THIS_YEAR = 3, ALL = 4;

    @BindView(R.id.tv_points_earned_value) TextView tvPointsEarnedValue;
    @BindView(R.id.tv_points_redeemed_value) TextView tvPointsRedeemedValue;
    @BindView(R.id.tv_net_balance) TextView tvNetBalance;
    @BindView(R.id.tv_period_selection_value) TextView tvPeriodSelectionValue;
    @BindView(R.id.lv_transactions) ListView lvTransactions;
    @BindView(R.id.tv_expired_points) TextView tvExpiredPoints;
    @BindView(R.id.tv_expiring_points) TextView tvExpiringPoints;
    @BindView(R.id.tv_next_expiry_date) TextView tvNextExpiryDate;
    @BindView(R.id.iv_back) ImageView ivBack;

    /**
     * Index into R.array.mob_statement_periods and into the branches of populateTransactions; it
     * starts at the last three months.
     */
    private int period = LAST_3_MONTHS;
    // partner id (as text) -> partner JSON, for the partner names of the rows
    private HashMap<String, JSONObject> partnersById = new HashMap<>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_mystatement);
        ButterKnife.bind(this);

        // The label at index period is shown before loading so it matches the default the first
        // request uses.
        tvPeriodSelectionValue.setText(getResources().getStringArray(R.array.mob_statement_periods)[period]);
        // The partners come first so the rows can show their names; the transactions follow.
        populatePartners();
    }

    @OnClick(R.id.tv_period_selection_value) public void onPeriodSelectionClick() {
        final String[] periods = getResources().getStringArray(R.array.mob_statement_periods);
        Dialog_Help.getInstance().displayList(this, getString(R.string.mob_statement_period_title), periods, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> {
                    // The dialog's index is stored as is, so the order of the array must match the
                    // period constants.
                    period = which;
                    tvPeriodSelectionValue.setText(periods[which]);
                    populateTransactions();
                }, null);
    }

    @OnClick(R.id.iv_back) public void onBackBtnClick() {
        onBackPressed();
    }

    public void populatePartners() {
        showProgressDialog();
        MainRetrofitHelper.getInstance().getApi().populatePartners(apiKey, "2020").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed before populateTransactions opens its own dialog.
                hideProgressDialog();
                // Without partners the rows just show no partner name, so the statement still loads.
                if (response.body() != null) {
                    try {
                        handlePartnersResponse(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                populateTransactions();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
                populateTransactions();
            }
        });
    }

    private void handlePartnersResponse(String responseString) throws Exception {
        // A missing results or data key throws before the map is replaced, so the earlier
        // partners, empty at first, stay in use.
        JSONArray data = new JSONObject(responseString).getJSONObject("results").getJSONArray("data");
        partnersById = new HashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject partner = data.getJSONObject(i);
            // optString turns a numeric id 7 into "7", the text form used for lookup; entries
            // without an id all share "" and the last one wins.
            partnersById.put(partner.optString("id"), partner);
        }
    }

    /** user-transactions of the member for the selected period (from / to as yyyy-MM-dd; "all" sends no from). */
    public void populateTransactions() {
        // Locale.US keeps the digits ASCII whatever the device language; both dates use the
        // device's time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar from = Calendar.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // to is formatted before from is moved, so both can come from one Calendar.
        params.put("to", day.format(from.getTime()));
        // Calendar.add clamps the day: from the 31st, going back three months into a 30-day month
        // gives its 30th.
        if (period == THIS_MONTH) from.set(Calendar.DAY_OF_MONTH, 1);
        else if (period == LAST_3_MONTHS) from.add(Calendar.MONTH, -3);
        else if (period == LAST_6_MONTHS) from.add(Calendar.MONTH, -6);
        else if (period == THIS_YEAR) from.set(Calendar.DAY_OF_YEAR, 1);
        // ALL sends only to, so the server's own lower bound applies.
        if (period != ALL) params.put("from", day.format(from.getTime()));

        showProgressDialog();
        MainRetrofitHelper.getInstance().getApi().getUserTransactions(Sign_Sync.getCurrentCredential(this), apiKey, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                try {
                    // A non-JSON error body throws and ends in the plain "Error" dialog.
                    if (response.body() != null)
                        handleTransactionsResponse(response.body().string());
                    else if (response.errorBody() != null)
                        showMessage(new JSONObject(response.errorBody().string()).optString("message"));
                    else
                        showMessage("Error. Code " + response.code());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
                showMessage("Error");
            }
        });
    }

    private void handleTransactionsResponse(String responseString) throws Exception {
        JSONObject mainObj = new JSONObject(responseString);
        // Compared as text, so a numeric or string 200 both pass.
        if (!mainObj.optString("status").equals("200")) {
            showMessage(mainObj.optString("message"));
            return;
        }
        // The TypeToken keeps the element type that erasure would drop, so Gson builds
        // Transactions objects rather than maps.
        List<Transactions> received = Gson_Sync.buildGetGson().fromJson(mainObj.getJSONArray("transactions").toString(),
                new TypeToken<List<Transactions>>() {}.getType());
        // label reads the server type before setType overwrites it, so relabelling a line twice
        // would lose the cashback case.
        for (Transactions t : received) t.setType(label(t));

        // The table keeps the member's statement of the period on show.
        String userId = Sign_Sync.getCurrentCredential(this);
        TransactionsDao dao = Sign_Sync.getInstance(this).getDaoSession().getTransactionsDao();
        // All of the member's rows are removed first so lines from a previously shown period do
        // not stay.
        dao.deleteInTx(dao.queryBuilder().where(TransactionsDao.Properties.User_id.eq(userId)).list());
        dao.insertOrReplaceInTx(received);
        // Read back from the table, so only rows whose User_id is the current credential are
        // listed, newest created_at first.
        List<Transactions> shown = dao.queryBuilder().where(TransactionsDao.Properties.User_id.eq(userId))
                .orderDesc(TransactionsDao.Properties.Created_at).list();
        lvTransactions.setAdapter(new StatementAdapter(this, R.layout.layout_statement, shown, partnersById));

        // optLong gives 0 when a total is missing; 12345 is shown as "12,345".
        tvPointsEarnedValue.setText(points(mainObj.optLong("points_earned")));
        tvPointsRedeemedValue.setText(points(mainObj.optLong("points_redeemed")));
        tvNetBalance.setText(points(mainObj.optLong("net_balance")));
        tvExpiredPoints.setText(points(mainObj.optLong("expired_points")));
        tvExpiringPoints.setText(points(mainObj.optLong("expiring_points")));
        String next = mainObj.optString("next_expiry_date");
        // A missing date shows the no-expiry text instead of an empty field.
        tvNextExpiryDate.setText(next.equals("") ? getString(R.string.mob_statement_no_expiry) : displayDay(next));
    }

    /**
     * The statement label of a line: StatementAdapter shows cashback and redeemed lines as deductions,
     * and the redeemed points of every line that is not a reward, so every debit (a redemption or a
     * transfer sent) is labelled redeemed.
     */
    private String label(Transactions t) {
        // Cashback wins over the reward flag: a cashback line is never labelled earned.
        if ("cashback".equals(t.getType())) return getString(R.string.mob_lbl_cashback);
        // Any Trx_reward other than "1", null included, makes the line a redemption.
        if (!"1".equals(t.getTrx_reward())) return getString(R.string.mob_lbl_redeemed);
        return getString(R.string.mob_lbl_earned);
    }

    private String points(long value) {
        return getString(R.string.mob_statement_points, new DecimalFormat("#,###").format(value));
    }

    /** "yyyy-MM-dd" shown as day/month/year, like the rows. */
    private String displayDay(String value) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value));
            // Calendar.MONTH counts from 0, hence the + 1; nothing is zero-padded, so day 5 of
            // month 3 shows as "5/3/" followed by the year.
            return c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
        } catch (Exception e) {
            // A value that does not parse is shown exactly as received.
            return value;
        }
    }

    private void showMessage(String message) {
        // A null or empty message, such as an error reply without one, still shows "Error".
        message = message == null || message.equals("") ? "Error" : message;
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);
    }
}
