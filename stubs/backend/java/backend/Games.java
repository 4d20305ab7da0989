// The backend replacement for tests and the start command: the puzzle game's settings per member and the lucky draw (game-points).
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed tables: "games" (id, partner_id, timer in seconds, shuffle_moves, draws_per_day, prizes),
 * "game_members" (user_id, game_id and any of those keys, overriding the game's for that member) and
 * "game_draws" (the draws made). The outcome of a draw is no chance: a member's n-th draw of a game
 * (n counted from 0 over all the member's draws of it) wins prizes[n % prizes.length] points, and a
 * prize of 0 is a loss. A member may draw draws_per_day times a calendar day; 0 means never. A win
 * is credited to the member's balance and recorded in "transactions" (Points.record).
 */
final class Games {

    private final Store store;

    Games(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("game-settings/{user_id}", this::settings);
        router.post("game-points", this::draw);
    }

    /** {status, settings: {game_id, partner_id, timer, shuffle_moves, draws_per_day, draws_left, lucky_allowed "1"/"0"}}. */
    private Object settings(Request r) {
        Map<String, Object> m = member(r.need("user_id"));
        Map<String, Object> game = game(r);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("game_id", game.get("id"));
        settings.put("partner_id", Store.text(game.get("partner_id")));
        settings.put("timer", Store.num(setting(m, game, "timer")));
        settings.put("shuffle_moves", Store.num(setting(m, game, "shuffle_moves")));
        settings.put("draws_per_day", Store.num(setting(m, game, "draws_per_day")));
        long left = drawsLeft(m, game);
        settings.put("draws_left", left);
        settings.put("lucky_allowed", left > 0 ? "1" : "0");
        Map<String, Object> out = Router.ok();
        out.put("settings", settings);
        return out;
    }

    /** {status, settings: {isWinner "1"/"0", points, balance, draws_left}}; the points won are added to the balance. */
    private Object draw(Request r) {
        Map<String, Object> m = member(r.need("user_id"));
        Map<String, Object> game = game(r);
        if (drawsLeft(m, game) <= 0) throw new ApiError(403, "No lucky draw left today");
        List<Object> prizes = prizes(m, game);
        long points = prizes.isEmpty() ? 0 : Math.max(0, Store.num(prizes.get(drawsOf(m, game, null).size() % prizes.size())));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", (long) store.table("game_draws").size() + 1);
        row.put("user_id", m.get("id"));
        row.put("game_id", game.get("id"));
        row.put("partner_id", Store.text(game.get("partner_id")));
        row.put("store_id", r.str("store_id") == null ? "" : r.str("store_id"));
        row.put("pos_id", r.str("pos_id") == null ? "" : r.str("pos_id"));
        row.put("draw", r.str("draw") == null ? "" : r.str("draw"));
        row.put("points", points);
        row.put("is_winner", points > 0 ? "1" : "0");
        row.put("created_at", store.now());
        store.table("game_draws").add(row);
        if (points > 0) {
            m.put("balance", Store.num(m.get("balance")) + points);
            m.put("updated_at", store.now());
            // The member's statement shows the win as points earned.
            Points.record(store, m, "earn", points, Store.text(game.get("partner_id")), r.str("store_id"), "Lucky draw win");
        }
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("isWinner", points > 0 ? "1" : "0");
        settings.put("points", points);
        settings.put("balance", Store.num(m.get("balance")));
        settings.put("draws_left", drawsLeft(m, game));
        Map<String, Object> out = Router.ok();
        out.put("settings", settings);
        out.put("message", points > 0 ? "You won " + points + " points" : "No points this time");
        return out;
    }

    private Map<String, Object> member(String id) {
        Map<String, Object> m = Store.num(id) > 0 ? store.member(Store.num(id)) : null;
        if (m == null) throw new ApiError(404, "No such user");
        return m;
    }

    /** The game of game_id (required), refused when partner_id is given and is not the game's. */
    private Map<String, Object> game(Request r) {
        Map<String, Object> game = store.find("games", r.need("game_id"));
        String partner = r.str("partner_id");
        if (game == null || (partner != null && !partner.trim().isEmpty() && !Store.text(game.get("partner_id")).equals(partner.trim())))
            throw new ApiError(404, "No such game");
        return game;
    }

    /** The member's own value of {@code key} for the game (game_members), else the game's. */
    private Object setting(Map<String, Object> m, Map<String, Object> game, String key) {
        for (Map<String, Object> own : store.table("game_members"))
            if (Store.num(own.get("user_id")) == Store.num(m.get("id")) && Store.num(own.get("game_id")) == Store.num(game.get("id"))
                    && own.containsKey(key)) return own.get(key);
        return game.get(key);
    }

    @SuppressWarnings("unchecked")
    private List<Object> prizes(Map<String, Object> m, Map<String, Object> game) {
        Object prizes = setting(m, game, "prizes");
        return prizes instanceof List ? (List<Object>) prizes : new ArrayList<>();
    }

    /** The member's draws of the game, only those made on {@code day} ("yyyy-MM-dd") when it is given. */
    private List<Map<String, Object>> drawsOf(Map<String, Object> m, Map<String, Object> game, String day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.table("game_draws"))
            if (Store.num(d.get("user_id")) == Store.num(m.get("id")) && Store.num(d.get("game_id")) == Store.num(game.get("id"))
                    && (day == null || Store.text(d.get("created_at")).startsWith(day))) out.add(d);
        return out;
    }

    private long drawsLeft(Map<String, Object> m, Map<String, Object> game) {
        long perDay = Store.num(setting(m, game, "draws_per_day"));
        return Math.max(0, perDay - drawsOf(m, game, store.now().substring(0, 10)).size());
    }
}
