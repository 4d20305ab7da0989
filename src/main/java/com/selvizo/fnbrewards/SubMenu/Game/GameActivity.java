package com.selvizo.fnbrewards.SubMenu.Game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Adapter.GameAdapter;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.ImageResource_Help;
import com.selvizo.fnbrewards.Helpers.PuzzleGame_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The game tab: a 3x3 sliding puzzle against the clock. Each round reads the member's game settings
 * (timer, whether a lucky draw may follow), mixes the solved puzzle with random moves by the
 * puzzle's own rules and waits for START. Solved in time: GameAdapter's congrats dialog, whose
 * PROCEED opens LuckyActivity. Time up: play again or quit.
 */
public class GameActivity extends ControlActivity implements AdapterView.OnItemClickListener {

    public static GameDetails gameDetails;

    /**
     * Set when a round ends (time up or solved); tiles do not move while it is set. The PLAY AGAIN
     * buttons clear it (GameAdapter's too), and the next tick then deals a new round.
     */
    public static boolean lost;

    private static final int[] TILES = {R.drawable.puzzle_1, R.drawable.puzzle_2, R.drawable.puzzle_3, R.drawable.puzzle_4,
            R.drawable.puzzle_5, R.drawable.puzzle_6, R.drawable.puzzle_7, R.drawable.puzzle_8};

    private GridView gvPuzzle;
    private TextView tvTimer;
    private GameAdapter gameAdapter;
    private final List<ImageResource_Help> pieces = new ArrayList<>();
    private final Random random = new Random();
    private final Handler handler = new Handler();
    private boolean running, over, loading;
    private int remaining;

    /** One second of the round: counts down while the puzzle is on screen; after a round, waits for PLAY AGAIN. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running && gvPuzzle.isShown()) {
                remaining--;
                showTime();
                if (remaining <= 0) timeUp();
            } else if (over && !lost && !loading) {
                newRound();
            }
            handler.postDelayed(this, 1000);
        }
    };

    /** True when the member's settings allow a lucky draw after solving the puzzle. */
    public static boolean checkGetLuckyAllow() {
        return gameDetails != null && gameDetails.isLuckyAllowed();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_game);
        gvPuzzle = (GridView) findViewById(R.id.gv_puzzle);
        tvTimer = (TextView) findViewById(R.id.tv_game_timer);
        gvPuzzle.setOnItemClickListener(this);
        newRound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    /** Dialogs need the window of the tab host when this screen is a tab. */
    private Activity host() {
        return getParent() != null ? getParent() : this;
    }

    private void newRound() {
        over = false;
        running = false;
        loading = true;
        Dialog_Help.getInstance().displayCustomProgress(host(), getString(R.string.mob_loading));
        MainRetrofitHelper.getInstance().getApi()
                .getGameSettings(Sign_Sync.getCurrentCredential(this), "YOUR_API_KEY", "1", "2020")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loading = false;
                        Dialog_Help.getInstance().dismiss();
                        try {
                            ResponseBody body = response.body() != null ? response.body() : response.errorBody();
                            JSONObject json = new JSONObject(body.string());
                            if (!json.optString("status").equals("200")) {
                                roundFailed(json.optString("message", getString(R.string.game_error)));
                                return;
                            }
                            gameDetails = new GameDetails(json.getJSONObject("settings"));
                            deal();
                        } catch (Exception e) {
                            e.printStackTrace();
                            roundFailed(getString(R.string.game_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loading = false;
                        Dialog_Help.getInstance().dismiss();
                        t.printStackTrace();
                        roundFailed(getString(R.string.game_error));
                    }
                });
    }

    /** No settings: the round is over at once; closing the message tries again. */
    private void roundFailed(String message) {
        over = true;
        lost = true;
        tvTimer.setText(R.string.game_play_again_hint);
        final Dialog dialog = new Dialog(host());
        dialog.setCancelable(false);
        Dialog_Help.displayCustomAlert(host(), dialog, message, v -> {
            dialog.dismiss();
            lost = false;
        }, null);
    }

    /** Mixes the solved puzzle by random moves that the puzzle allows (never undoing the last one), then offers START. */
    private void deal() {
        PuzzleGame_Help.setSequence(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, -1)));
        int previousEmpty = -1;
        for (int move = 0; move < gameDetails.getShuffleMoves() || PuzzleGame_Help.checkFinish(); move++) {
            int empty = PuzzleGame_Help.findNegOne();
            List<Integer> choices = new ArrayList<>();
            for (int next : new int[]{empty - 3, empty + 3, empty - 1, empty + 1})
                if (next >= 0 && next < 9 && next != previousEmpty && PuzzleGame_Help.allowedToMove(next + 1) != PuzzleGame_Help.DONT_MOVE)
                    choices.add(next);
            PuzzleGame_Help.updateSequence(choices.get(random.nextInt(choices.size())));
            previousEmpty = empty;
        }
        pieces.clear();
        for (int position = 0; position < 9; position++) pieces.add(piece(PuzzleGame_Help.getTileAt(position)));
        // The adapter words its congrats text with the timer of these settings.
        gameAdapter = new GameAdapter(this, R.layout.layout_puzzle_item, pieces);
        gvPuzzle.setAdapter(gameAdapter);
        remaining = gameDetails.getTimer();
        showTime();
        final Dialog dialog = new Dialog(host());
        dialog.setCancelable(false);
        Dialog_Help.displayCustomAlertAndButton(host(), dialog, getString(R.string.game_start_message, gameDetails.getTimer()),
                Dialog_Help.ButtonsType.START, v -> {
                    dialog.dismiss();
                    lost = false;
                    running = true;
                }, null);
    }

    private ImageResource_Help piece(int number) {
        if (number == -1) return new ImageResource_Help("", -1, null);
        return new ImageResource_Help("puzzle_" + number, number, getResources().getDrawable(TILES[number - 1]));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (over && lost && !loading) {
            // A finished puzzle: a tap plays again.
            lost = false;
            return;
        }
        if (!running || lost) return;
        if (PuzzleGame_Help.allowedToMove(position + 1) == PuzzleGame_Help.DONT_MOVE) return;
        int empty = PuzzleGame_Help.findNegOne();
        PuzzleGame_Help.updateSequence(position);
        pieces.set(empty, pieces.get(position));
        pieces.set(position, piece(-1));
        gameAdapter.notifyDataSetChanged();
        if (PuzzleGame_Help.checkFinish()) {
            running = false;
            over = true;
            lost = true;
            tvTimer.setText(R.string.game_play_again_hint);
            gameAdapter.showCongratsDialog(host());
        }
    }

    private void timeUp() {
        running = false;
        over = true;
        lost = true;
        tvTimer.setText(R.string.game_play_again_hint);
        final Dialog dialog = new Dialog(host());
        dialog.setCancelable(false);
        Dialog_Help.displayGameResultDialog(host(), dialog, getString(R.string.game_time_up_message),
                getString(R.string.game_time_up_title), v -> {
                    dialog.dismiss();
                    lost = false;
                }, v -> {
                    dialog.dismiss();
                    if (MainActivity.tabHost != null) MainActivity.tabHost.setCurrentTab(0);
                    else finish();
                });
    }

    private void showTime() {
        tvTimer.setText(getString(R.string.game_time_left, remaining));
    }
}
