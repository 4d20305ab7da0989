/*
 * Runs a three-reel slot animation whose outcome comes from the server. onCreate binds the views,
 * places them relative to screen height and calls getGamePoints, which fills isWinner and points
 * from the reply's "settings" object. A SPIN tap picks step counts for each reel with gen_win_seq
 * or gen_lose_seq, starts every ViewFlipper through spinner and launches ListenEnd. Each reel's
 * out-animation listener counts its slot field down and stops the reel at zero. ListenEnd waits in
 * the background until all three counters reach zero, pauses two seconds, then shows a win or lose
 * dialog whose buttons finish the activity.
 */
package com.selvizo.fnbrewards.SubMenu.Game;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import java.util.HashMap;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LuckyActivity extends ControlActivity {
    @BindView(R.id.lucky_main)
    LinearLayout lucky_main;
    @BindView(R.id.LuckyActivity_LinearLayout)
    LinearLayout LuckyActivity_LinearLayout;

    @BindView(R.id.view_flipper_1)
    ViewFlipper view_flipper_1;

    @BindView(R.id.view_flipper_2)
    ViewFlipper view_flipper_2;

    @BindView(R.id.view_flipper_3)
    ViewFlipper view_flipper_3;

    @BindView(R.id.btn_spin)
    Button btnSpin;

    @BindView(R.id.LuckyActivity_text)
    TextView LuckyActivity_text;
    @BindView(R.id.LuckyActivity_back_highlight)
    ImageView LuckyActivity_back_highlight;
    /**
     * Prompt shown under the reels from onCreate until the result dialog replaces the screen.
     */
    final String GET_LUCKY = "Press the SPIN button for a chance to win extra points or a surprise gift.";
    /**
     * Reward amount read from the server reply; it appears only in the win dialog text.
     */
    private int points;
    /**
     * Stays false until a reply whose "isWinner" string equals "1" is parsed, so a spin before
     * that plays the lose sequence.
     */
    private boolean isWinner;

    /**
     * Remaining reel steps per reel. Each finished out-animation lowers one by one, and the reel
     * stops when its count is already 0. ListenEnd waits for all three to reach 0 (volatile: it
     * reads them off the UI thread).
     */
    private volatile int slot_1, slot_2, slot_3;
    /**
     * Watcher for the current spin; the button is disabled after one tap, so at most one is
     * started per activity.
     */
    private ListenEnd listenEnd;

    /**
     * Loads fresh in and out animations on every call and flips every 200 ms. The listener goes on
     * the out animation of the flipper picked by vfNumber, not on the viewFlipper argument, so
     * callers must pass matching pairs; any vfNumber other than 1 or 2 selects reel 3.
     * getOutAnimation returns the animation set just above, so the listener must be attached after
     * setOutAnimation.
     */
    public void spinner(ViewFlipper viewFlipper, final int stop_point, final int vfNumber) {

        Animation in = AnimationUtils.loadAnimation(this, R.anim.in_from_bot);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.out_from_top);

        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        viewFlipper.setFlipInterval(200);
        viewFlipper.setAnimationCacheEnabled(true);
        viewFlipper.setDrawingCacheEnabled(true);
        viewFlipper.startFlipping();
        if (vfNumber == 1)
            view_flipper_1.getOutAnimation().setAnimationListener(setAnimListener(1));
        else if (vfNumber == 2)
            view_flipper_2.getOutAnimation().setAnimationListener(setAnimListener(2));
        else
            view_flipper_3.getOutAnimation().setAnimationListener(setAnimListener(3));


    }

    /**
     * Each end of an out animation means the reel has advanced once. With a count of 3, three ends
     * lower it to 0 and the fourth end calls stopFlipping, so that reel advances four times. The
     * counter then stays at 0, which is what ListenEnd waits for.
     */
    private Animation.AnimationListener setAnimListener(final int vfNumber) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (vfNumber == 1) {
                    if (slot_1 == 0) view_flipper_1.stopFlipping();
                    else slot_1--;
                } else if (vfNumber == 2) {
                    if (slot_2 == 0) view_flipper_2.stopFlipping();
                    else slot_2--;
                } else {
                    if (slot_3 == 0) view_flipper_3.stopFlipping();
                    else slot_3--;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lucky);
        ButterKnife.bind(this);

        new Font_Help(this);
        Font_Help.setupFont(findViewById(R.id.lucky_main));

        view_flipper_1.setAnimationCacheEnabled(true);
        view_flipper_1.setDrawingCacheEnabled(true);

        view_flipper_2.setAnimationCacheEnabled(true);
        view_flipper_2.setDrawingCacheEnabled(true);

        view_flipper_3.setAnimationCacheEnabled(true);
        view_flipper_3.setDrawingCacheEnabled(true);

        // Offsets are fractions of the screen height, e.g. on a 1920 px screen the reels sit at
        // 0.03125 * 1920 = 60 px and the text at 0.6 * 1920 = 1152 px.
        int hi = getResources().getDisplayMetrics().heightPixels;

        LuckyActivity_LinearLayout.setY((float) (0.03125 * hi));
        LuckyActivity_back_highlight.setY((float) (0.03125 * hi));

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LuckyActivity_text.setY((float) (hi * 0.6));

        LuckyActivity_text.setText(GET_LUCKY);
        // The request is started at creation so the result is known before the player spins; the
        // button is not disabled while it runs.
        getGamePoints();

        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One spin per draw.
                btnSpin.setEnabled(false);
                // The step counts must be set before spinner runs, because the listeners read the
                // slot fields from the first animation end onward.
                if (isWinner) gen_win_seq();
                else gen_lose_seq();
                spinner(view_flipper_1, slot_1, 1);
                spinner(view_flipper_2, slot_2, 2);
                spinner(view_flipper_3, slot_3, 3);
                // Started after all three reels, so the counters already hold their new values
                // when the background loop first reads them.
                listen();
            }
        });

        LuckyActivity_LinearLayout.setDrawingCacheEnabled(true);
        LuckyActivity_LinearLayout.setAnimationCacheEnabled(true);
        lucky_main.setDrawingCacheEnabled(true);
        lucky_main.setAnimationCacheEnabled(true);
        LuckyActivity_LinearLayout.setDrawingCacheEnabled(true);
        LuckyActivity_LinearLayout.setAnimationCacheEnabled(true);
        view_flipper_1.setDrawingCacheEnabled(true);
        view_flipper_1.setAnimationCacheEnabled(true);
        view_flipper_2.setDrawingCacheEnabled(true);
        view_flipper_2.setAnimationCacheEnabled(true);
        view_flipper_3.setDrawingCacheEnabled(true);
        view_flipper_3.setAnimationCacheEnabled(true);
        btnSpin.setDrawingCacheEnabled(true);
        LuckyActivity_text.setDrawingCacheEnabled(true);
        LuckyActivity_back_highlight.setDrawingCacheEnabled(true);
    }

    /**
     * Sends the current user's credential with fixed game, draw, partner, store and POS ids. The
     * progress dialog shown here is hidden in both callbacks. Retrofit delivers enqueue callbacks
     * on the Android main thread, so the fields set from them are ready for the click handler.
     */
    private void getGamePoints() {
        HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("user_id", Sign_Sync.getCurrentCredential(this));
        inputMap.put("game_id", "1");
        inputMap.put("draw", "1");
        inputMap.put("partner_id", "2020");
        inputMap.put("store_id", "4985");
        inputMap.put("pos_id", "1003");

        showProgressDialog();
        MainRetrofitHelper.getInstance().getApi()
                .getGamePoints("YOUR_API_KEY", inputMap)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        ResponseBody responseBody = response.body();
                        // Retrofit gives a null body for non-2xx responses, so server errors land
                        // in the error branch as well.
                        if (responseBody != null) {
                            handleGamePointsResponse(responseBody);
                        } else {
                            showErrorDialog("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorDialog("Error");
                    }
                });
    }

    /**
     * Reads the body once as a string and takes the nested "settings" object. Any value of
     * "isWinner" other than "1" counts as a loss. If "points" is missing or not a number, isWinner
     * has already been updated, and the catch shows an error dialog.
     */
    private void handleGamePointsResponse(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            jsonObject = jsonObject.getJSONObject("settings");
            isWinner = jsonObject.getString("isWinner").equals("1");
            points = jsonObject.getInt("points");
            Dialog_Help.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Error");
        }
    }

    /**
     * A new task is created each time because an AsyncTask instance can be executed only once.
     */
    private void listen() {
        listenEnd = new ListenEnd();
        listenEnd.execute();
    }

    /**
     * Makes the three reels differ in step count before the offsets. After slot_2 += 1 and slot_3
     * += 2, equal raw values would give the winning pattern. For example, raw 2,2 rules out 2 for
     * slot_3 and yields 2,3,3 or 2,3,5, never the winning 2,3,4 from raw 2,2,2.
     */
    private void gen_lose_seq() {
        int[] slots = {1, 2, 3};
        Random rand = new Random();
        slot_1 = slots[rand.nextInt(slots.length)];
        slot_2 = slots[rand.nextInt(slots.length)];

        if (slot_1 == slot_2) {
            // Exactly two of the three values differ from slot_1, so both initial entries are
            // overwritten; e.g. slot_1 = slot_2 = 3 gives {1, 2}.
            int[] result = {1, 1};
            int j = 0;
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != slot_1) {
                    result[j] = slots[i];
                    j++;
                }
            }
            slot_3 = result[rand.nextInt(result.length)];
        } else {
            // When the first two raw values differ, the winning equal-raw pattern is already
            // impossible, so any third value is allowed; e.g. raw 1,3,2 becomes 1,4,4.
            slot_3 = slots[rand.nextInt(slots.length)];
        }

        slot_2 += 1;
        slot_3 += 2;

    }

    /**
     * Uses one random base for all reels so they get base, base + 1 and base + 2; e.g. index 1
     * gives 2,3,4. With equal flip intervals, reel 3 takes the most steps and stops last.
     */
    private void gen_win_seq() {
        int[] slots = {1, 2, 3};

        Random rand = new Random();
        int index = rand.nextInt(slots.length);
        slot_1 = slots[index];
        slot_2 = slots[index] + 1;
        slot_3 = slots[index] + 2;
    }

    /**
     * Bridges the end of the animations to the result dialog: the waiting happens off the UI
     * thread and the dialog is built in onPostExecute on the UI thread.
     */
    class ListenEnd extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Waits on the volatile counters the UI thread writes. The loop exits only when all
            // three are 0, so a reel that never finishes keeps this task running.
            while (true) {
                if (slot_1 == 0 && slot_2 == 0 && slot_3 == 0) break;
            }
            try {
                // A counter reaches 0 one animation end before its reel actually stops, so this
                // pause lets the last reel come to rest before the dialog appears.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (isWinner == true) {
                final Dialog dialog = new Dialog(LuckyActivity.this);
                // points is inserted as a number, e.g. 50 gives "Congratulation! You have won 50
                // extra points!".
                String copy = "Congratulation! You have won " + points + " extra points!" +
                        " You can try again tomorrow for another chance to win or choose to continue playing the game.";
                Dialog_Help.displayGameResultDialog(LuckyActivity.this, dialog, copy, "Yey!", new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                LuckyActivity.this.finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                MainActivity.tabHost.setCurrentTab(0);
                                LuckyActivity.this.finish();
                            }
                        });
            } else {
                final Dialog dialog = new Dialog(LuckyActivity.this);
                String copy = "Sorry, you didn't win extra points! " +
                        " Try again tomorrow for another chance to win or you may choose to continue playing the game.";
                Dialog_Help.displayGameResultDialog(LuckyActivity.this, dialog, copy, "Better Luck Next Time!", new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                LuckyActivity.this.finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                MainActivity.tabHost.setCurrentTab(0);
                                LuckyActivity.this.finish();
                            }
                        });
            }

        }
    }
    /**
     * The back key is swallowed; the shown code leaves the screen only through the result dialog
     * buttons, which call finish.
     */
    @Override
    public void onBackPressed() {};

    /**
     * Creates a new Dialog on each call, with a dismiss-only handler and null for the second
     * handler.
     */
    private void showErrorDialog(String error) {
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, error, v -> dialog.dismiss(), null);
    }
}
