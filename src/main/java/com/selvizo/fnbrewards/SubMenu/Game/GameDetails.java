package com.selvizo.fnbrewards.SubMenu.Game;

import org.json.JSONObject;

/**
 * The puzzle game's settings for the signed-in member, as game-settings/{user_id} answers them.
 */
public class GameDetails {

    private int timer;
    private int shuffleMoves;
    private boolean luckyAllowed;

    /** Reads the "settings" object: timer (seconds), shuffle_moves, lucky_allowed ("1" = a lucky draw may follow). */
    public GameDetails(JSONObject settings) {
        timer = settings.optInt("timer", 60);
        shuffleMoves = settings.optInt("shuffle_moves", 40);
        luckyAllowed = settings.optString("lucky_allowed").equals("1");
    }

    /** Seconds the member has to solve the puzzle. */
    public int getTimer() {
        return timer;
    }

    /** Random moves (by the puzzle's rules) that mix the solved puzzle at the start of a round. */
    public int getShuffleMoves() {
        return shuffleMoves;
    }

    public boolean isLuckyAllowed() {
        return luckyAllowed;
    }
}
