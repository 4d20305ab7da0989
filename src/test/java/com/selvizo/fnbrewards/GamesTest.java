/*
 * Robolectric tests cover the puzzle game on the main screen's game tab and the lucky draw that
 * follows it, against a Backend reset before each test. game() builds the game from the tab's
 * content intent and waits for its START dialog. Dialog helpers read and press views of whatever
 * dialog is showing. board() reads the puzzle as a nine-digit string, and solve() searches it
 * breadth-first and taps the moves. Timers are driven by advancing the main looper's clock, and
 * draw results are checked through the server's member balance.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Helpers.PuzzleGame_Help;
import com.selvizo.fnbrewards.SubMenu.Game.GameActivity;
import com.selvizo.fnbrewards.SubMenu.Game.LuckyActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.ChangePinActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.logIn;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private Backend server;

    @Before
    public void server() {
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }

    /** Opens the game tab of the main screen; the game, its START dialog showing, nothing started yet. */
    private static GameActivity game(MainActivity main) {
        tap(main, R.id.ll_game);
        // The game tab's content intent is read through the TabHost shadow, and GameActivity is
        // built from it directly.
        Intent page = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(MainActivity.tabHost).getCurrentTabSpec())).getContentAsIntent();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, page).setup().get();
        waitFor(() -> "START".equals(button(R.id.btn_ok)));
        shadowOf(game).clearNextStartedActivities(); // the main screen's location permission request
        return game;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing, so callers can
        // assert that no dialog is up.
        return d != null && d.isShowing() ? d : null;
    }

    /** The text of view {@code id} of the dialog on screen, null when none shows or it has no such view. */
    private static String button(int id) {
        TextView v = dialog() == null ? null : dialog().findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static void press(int id) {
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void seconds(int s) {
        // Advancing the looper clock runs the game's timer callbacks that fall due within s
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private static String board() {
        StringBuilder b = new StringBuilder();
        // Nine cells, row by row; any negative value, the empty square, becomes 0, so a solved
        // board reads "123456780".
        for (int i = 0; i < 9; i++) b.append(Math.max(0, PuzzleGame_Help.getTileAt(i)));
        return b.toString();
    }

    private static void tapTile(GameActivity game, int position) {
        GridView grid = game.findViewById(R.id.gv_puzzle);
        assertNotNull(grid.getChildAt(position));
        // The item click is sent to the grid cell at that position, then posted work runs so the
        // board reflects the move.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a shortest way to the solved board (BFS; a move taps a tile next to the empty square); the taps made. */
    private static int solve(GameActivity game) {
        // from maps each reached board to the board it came from (null for the start), and tapped
        // maps it to the position tapped to reach it.
        Map<String, String> from = new HashMap<>();
        Map<String, Integer> tapped = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        queue.add(board());
        from.put(board(), null);
        while (!from.containsKey("123456780")) {
            String s = queue.poll();
            int e = s.indexOf('0');
            // Neighbours of the empty square: above and below (±3, dropped when outside 0..8),
            // left only when not in the first column, right only when not in the last; -1 marks a
            // missing side.
            for (int n : new int[]{e - 3, e + 3, e % 3 > 0 ? e - 1 : -1, e % 3 < 2 ? e + 1 : -1}) {
                if (n < 0 || n > 8) continue;
                char[] c = s.toCharArray();
                // The tapped tile moves into the empty square and leaves the empty square where it
                // was. For example, on "123456708" the empty square is at 7, and tapping 8 gives
                // "123456780".
                c[e] = c[n];
                c[n] = '0';
                String t = new String(c);
                if (from.containsKey(t)) continue;
                from.put(t, s);
                tapped.put(t, n);
                queue.add(t);
            }
        }
        LinkedList<Integer> moves = new LinkedList<>();
        // Walks back from the solved board to the start, prepending each tap so the moves replay
        // in order.
        for (String s = "123456780"; from.get(s) != null; s = from.get(s)) moves.addFirst(tapped.get(s));
        for (int position : moves) tapTile(game, position);
        assertEquals("123456780", board());
        return moves.size();
    }

    private long balance(String mobile) {
        return ((Number) server.member(mobile).get("balance")).longValue();
    }

    /** Builds the lucky draw screen (it draws on opening) and waits for the server's answer. */
    private static LuckyActivity draw() {
        LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class).setup().get();
        // The draw runs when the screen opens; the wait ends once no progress dialog is showing.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        return lucky;
    }

    @Test
    public void solveThePuzzleWithinTheTimeAndReachTheLuckyDraw() throws Exception {
        GameActivity game = game(next(logIn("70123456", "1234"), MainActivity.class));
        // The start message reports 120 seconds, and 30 seconds after START the timer shows 90.
        assertEquals(game.getString(R.string.game_start_message, 120), alert());
        press(R.id.btn_ok);
        seconds(30);
        assertEquals("Time left: 90 s", ((TextView) game.findViewById(R.id.tv_game_timer)).getText().toString());
        int taps = solve(game);
        // The board is mixed by eight moves, so a shortest solution takes at most eight taps.
        assertTrue(taps > 0 && taps <= 8); // mixed by the member's 8 moves
        assertEquals("Congratulations!", button(R.id.txt_dialog_Title));
        assertEquals("PROCEED", button(R.id.btn_ok));
        press(R.id.btn_ok);
        next(game, LuckyActivity.class);
    }

    @Test
    public void aWinningDrawCreditsTheMemberOnceADay() throws Exception {
        MainActivity main = next(logIn("70123456", "1234"), MainActivity.class);
        draw();
        // A winning draw raises the balance from 12,500 to 12,750.
        assertEquals(12750, balance("70123456"));

        // The day's draw is made: the next round offers none, and another draw is refused.
        GameActivity game = game(main);
        press(R.id.btn_ok);
        solve(game);
        assertEquals("Great!", button(R.id.txt_dialog_Title));
        assertEquals("PLAY AGAIN", button(R.id.btn_ok));
        assertEquals("QUIT GAME", button(R.id.Activity_M40_v5));
        press(R.id.btn_ok);
        assertNull(shadowOf(game).getNextStartedActivity());
        draw();
        assertEquals("Error", alert());
        assertEquals(12750, balance("70123456"));
    }

    @Test
    public void aLosingDrawCreditsNothing() throws Exception {
        // This member lands on the change-PIN screen after login; the PIN is changed first and the
        // next screen awaited before drawing.
        ChangePinActivity change = next(logIn("71234567", "4321"), ChangePinActivity.class);
        type(change, R.id.et_current_pin, "4321");
        type(change, R.id.et_new_pin, "5678");
        type(change, R.id.et_confirm_new_pin, "5678");
        tap(change, R.id.btn_change_pin);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        draw();
        assertNull(alert());
        assertEquals(300, balance("71234567"));
    }

    @Test
    public void tilesMoveOnlyAfterStartAndOnlyNextToTheEmptySquare() throws Exception {
        GameActivity game = game(next(logIn("70123456", "1234"), MainActivity.class));
        int empty = PuzzleGame_Help.findNegOne();
        // near is the square left of the empty one, or right of it when the empty square is in the
        // first column. far is the first square that is neither empty nor one step away. For
        // example, with the empty square at 4, near is 3 and far is 0.
        int near = empty % 3 > 0 ? empty - 1 : empty + 1;
        int far = 0;
        while (far == empty || Math.abs(far / 3 - empty / 3) + Math.abs(far % 3 - empty % 3) == 1) far++;
        String before = board();
        // Before START, a tap next to the empty square moves nothing, and the timer stays at 120
        // even after five seconds.
        tapTile(game, near);
        seconds(5);
        assertEquals(before, board());
        assertEquals("Time left: 120 s", ((TextView) game.findViewById(R.id.tv_game_timer)).getText().toString());

        press(R.id.btn_ok);
        // After START a far tap still moves nothing, while the near tap swaps that tile into the
        // empty square.
        tapTile(game, far);
        assertEquals(before, board());
        tapTile(game, near);
        char[] moved = before.toCharArray();
        moved[empty] = moved[near];
        moved[near] = '0';
        assertEquals(new String(moved), board());
    }

    @Test
    public void whenTheTimeIsUpTheGameOffersPlayAgainOrQuit() throws Exception {
        GameActivity game = game(next(logIn("70123456", "1234"), MainActivity.class));
        press(R.id.btn_ok);
        // No dialog is up at 119 seconds; the time's-up dialog appears at 120.
        seconds(119);
        assertNull(dialog());
        seconds(1);
        assertEquals("Time's up!", button(R.id.txt_dialog_Title));
        assertEquals("PLAY AGAIN", button(R.id.btn_ok));
        assertEquals("QUIT GAME", button(R.id.Activity_M40_v5));

        // Play again brings back the START dialog within a second; starting again and letting the
        // time run out leads to the quit button.
        press(R.id.btn_ok);
        seconds(1);
        waitFor(() -> "START".equals(button(R.id.btn_ok)));
        press(R.id.btn_ok);
        seconds(120);
        // Quitting returns the main screen to tab 0 and starts no other screen.
        press(R.id.Activity_M40_v5);
        assertEquals(0, MainActivity.tabHost.getCurrentTab());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
