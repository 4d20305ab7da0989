/*
 * Shows the pushed messages in the messages tab, first from the local pushes table and then
 * refreshed from the server. populatePushes fetches the list. savePushes rebuilds the table from
 * it and carries over the viewed flag from the ids PushDataSource_Help stores. showStoredPushes
 * then reloads the adapter's backing list from the table. Opening a row marks it viewed in both
 * stores and shows its text in a dialog on the tab host's window.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.selvizo.fnbrewards.Adapter.MessageAdapter;
import com.selvizo.fnbrewards.Database.pushes;
import com.selvizo.fnbrewards.Database.pushesDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.PushDataSource_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages tab: the pushes of mobile-app-pushes, kept in the pushes table, newest first. The
 * ids of opened messages are kept by PushDataSource_Help (pushesview), so the viewed mark outlives
 * each refresh of the table.
 */
public class MessagesActivity extends Activity {

    /**
     * The backing list MessageAdapter reads; it is cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private final ArrayList<pushes> pushesList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private View tv_empty;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_messages);

        tv_empty = findViewById(R.id.tv_empty);
        ListView lv_messages = (ListView) findViewById(R.id.lv_messages);
        messageAdapter = new MessageAdapter(this, R.layout.layout_message, pushesList);
        lv_messages.setAdapter(messageAdapter);
        lv_messages.setOnItemClickListener((parent, view, position, id) -> openMessage(pushesList.get(position)));

        // The stored rows are shown before the request so the tab fills at once, and the server's
        // answer later replaces them.
        showStoredPushes();
        populatePushes();
    }

    private pushesDao getPushesDao() {
        return Sign_Sync.getInstance(this).getDaoSession().getPushesDao();
    }

    private void showStoredPushes() {
        pushesList.clear();
        // Sorted by id descending, so the highest id comes first; an empty table shows tv_empty
        // instead of the list.
        pushesList.addAll(getPushesDao().queryBuilder().orderDesc(pushesDao.Properties.Id).list());
        messageAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(pushesList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void populatePushes() {
        MainRetrofitHelper.getInstance().getApi().getMobilePushes("YOUR_API_KEY", "2020", "1")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body goes to the same catch as a parse error, so both end
                            // in the generic error dialog and leave the table as it was.
                            if (response.body() == null) {
                                throw new Exception("no body");
                            }
                            savePushes(new JSONObject(response.body().string()).getJSONArray("pushes"));
                            showStoredPushes();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        showMessage("Error");
                    }
                });
    }

    /** Replaces the stored pushes by the server's list; push_time holds epoch milliseconds. */
    private void savePushes(JSONArray jsonArray) throws Exception {
        // These ids are read before the table is wiped, since the viewed flag lives on only
        // through them.
        Set<Long> viewedIds = getViewedIds();
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<pushes> received = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            long id = item.getLong("id");
            String createdAt = item.optString("created_at", "");
            String pushTime = null;
            // created_at may already be epoch milliseconds as digits, e.g. "123456" is kept as is.
            // Any other non-empty value is parsed with serverFormat in the device's default time
            // zone, and an empty or missing value leaves push_time null.
            if (createdAt.matches("\\d+")) {
                pushTime = createdAt;
            } else if (!createdAt.isEmpty()) {
                // A value that fits neither form throws ParseException, which aborts the whole
                // save before deleteAll, so the old table stays.
                pushTime = String.valueOf(serverFormat.parse(createdAt).getTime());
            }
            // Both a JSON null and an empty string end up as a null image.
            String image = item.isNull("image") ? null : item.optString("image", null);
            received.add(new pushes(id, pushTime, image == null || image.isEmpty() ? null : image,
                    item.optString("message", ""), null, viewedIds.contains(id)));
        }
        // Deleting only after every item has parsed keeps the old rows if any item fails; the
        // replace then writes the new list in one transaction.
        getPushesDao().deleteAll();
        getPushesDao().insertOrReplaceInTx(received);
    }

    private Set<Long> getViewedIds() {
        Set<Long> ids = new HashSet<>();
        PushDataSource_Help dataSource = new PushDataSource_Help(this);
        dataSource.open();
        for (pushes viewed : dataSource.getAllPushes()) {
            ids.add(viewed.getId());
        }
        dataSource.close();
        return ids;
    }

    /** Shows the whole message and marks it viewed. */
    private void openMessage(pushes push) {
        // Only the first opening writes anything: the flag on the row and the id in
        // PushDataSource_Help, which savePushes reads back on the next refresh.
        if (!push.isViewed()) {
            push.setViewed(true);
            getPushesDao().update(push);
            PushDataSource_Help dataSource = new PushDataSource_Help(this);
            dataSource.open();
            dataSource.createPush(String.valueOf(push.getId()));
            dataSource.close();
            messageAdapter.notifyDataSetChanged();
        }
        showMessage(push.getMessage());
    }

    /** Inside the main screen's tab host, dialogs need the host activity's window. */
    private void showMessage(String message) {
        // getParent() is the tab host when this tab runs inside MainActivity; on its own, this
        // activity serves as the host.
        Activity host = getParent() != null ? getParent() : this;
        // No dialog is shown once the host is finishing, since a network callback may arrive after
        // it closes.
        if (host.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(host);
        Dialog_Help.displayCustomAlert(host, dialog, message, v -> dialog.dismiss(), null);
    }
}
