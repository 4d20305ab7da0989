// The backend replacement for tests and the start command: member points — transfers between members and the statement of a period.
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "transactions" holds one row per movement of a member's points:
 * {id, user_id, partner_id, store_id, pos_id, type (earn | redeem | transfer), points (signed: + credited,
 * - debited), notes, ref_number, created_at "yyyy-MM-dd HH:mm:ss", expires_at "yyyy-MM-dd" (credited rows)}.
 * Seed rows may give "days_ago" instead of created_at and "expires_in_days" instead of expires_at
 * (relative to the day the server reads them); credited rows without either expire a year after they were made.
 */
final class Points {

    static final long MIN_TRANSFER = 100;
    /** expiring_points: credited points whose expiry date falls within this many days after today. */
    static final int EXPIRING_WITHIN_DAYS = 90;
    static final int VALID_DAYS = 365;

    private final Store store;

    Points(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post("transfer-points", this::transferPoints);
        router.get("user-transactions/{user_id}", this::userTransactions);
    }

    /** {user_id, user_pin, trans_amount, dest_mobile (telephone code digits + number), partner_id, store_id, network_id}. */
    private Object transferPoints(Request r) {
        Map<String, Object> from = memberOf(r.need("user_id"));
        if (!r.need("user_pin").equals(Store.text(from.get("pin")))) throw new ApiError(401, "The PIN is incorrect");
        long amount;
        try {
            double given = Double.parseDouble(r.need("trans_amount"));
            if (given != Math.rint(given)) throw new ApiError(422, "The amount must be a whole number of points");
            amount = (long) given;
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The amount must be a number of points");
        }
        if (amount < MIN_TRANSFER) throw new ApiError(422, "The minimum amount to be transferred is " + MIN_TRANSFER + " points.");
        long balance = Store.num(from.get("balance"));
        if (amount > balance) throw new ApiError(422, "Your balance (" + balance + " points) is too low for this transfer.");
        Map<String, Object> to = store.memberByFullNumber(r.need("dest_mobile"));
        if (to == null || "1".equals(Store.text(to.get("draft"))))
            throw new ApiError(404, "No member is registered with this mobile number");
        if (to == from) throw new ApiError(422, "You cannot transfer points to yourself");
        if (!"active".equals(Store.text(to.get("status")))) throw new ApiError(422, "The recipient's account is not active");

        from.put("balance", balance - amount);
        to.put("balance", Store.num(to.get("balance")) + amount);
        String ref = "TRF" + (nextId(store) + 1);
        String partner = r.str("partner_id"), storeId = r.str("store_id");
        record(store, from, "transfer", -amount, partner, storeId, "Transfer to " + fullMobile(to)).put("ref_number", ref);
        record(store, to, "transfer", amount, partner, storeId, "Transfer from " + fullMobile(from)).put("ref_number", ref);
        Map<String, Object> out = Router.ok();
        out.put("message", amount + " points were transferred to " + fullMobile(to));
        out.put("balance", balance - amount);
        return out;
    }

    /**
     * Query from / to ("yyyy-MM-dd", both days included, each optional). {status, transactions: [newest first],
     * points_earned, points_redeemed, net_balance (earned - redeemed), expired_points (credited points whose expiry
     * date, today or before, falls in the period), expiring_points (credited points expiring in the next
     * EXPIRING_WITHIN_DAYS days), next_expiry_date ("yyyy-MM-dd" or "")}.
     */
    private Object userTransactions(Request r) {
        Map<String, Object> m = memberOf(r.need("user_id"));
        String fromDay = day(r.str("from"), "from"), toDay = day(r.str("to"), "to");
        String today = format(new Date(), "yyyy-MM-dd"), horizon = format(addDays(new Date(), EXPIRING_WITHIN_DAYS), "yyyy-MM-dd");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : rows()) if (Store.text(t.get("user_id")).equals(Store.text(m.get("id")))) mine.add(t);
        mine.sort((a, b) -> Store.text(b.get("created_at")).compareTo(Store.text(a.get("created_at"))));

        long earned = 0, redeemed = 0, expired = 0, expiring = 0;
        long after = Store.num(m.get("balance"));   // the balance after the row being read (newest first)
        String nextExpiry = "";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : mine) {
            long points = Store.num(t.get("points"));
            String made = Store.text(t.get("created_at")).substring(0, 10), expires = Store.text(t.get("expires_at"));
            if (within(made, fromDay, toDay)) {
                if (points > 0) earned += points; else redeemed -= points;
                list.add(json(t, after));
            }
            after -= points;
            if (points <= 0 || expires.isEmpty()) continue;
            if (expires.compareTo(today) <= 0 && within(expires, fromDay, toDay)) expired += points;
            if (expires.compareTo(today) > 0) {
                if (expires.compareTo(horizon) <= 0) expiring += points;
                if (nextExpiry.isEmpty() || expires.compareTo(nextExpiry) < 0) nextExpiry = expires;
            }
        }
        Map<String, Object> out = Router.ok();
        out.put("transactions", list);
        out.put("points_earned", earned);
        out.put("points_redeemed", redeemed);
        out.put("net_balance", earned - redeemed);
        out.put("expired_points", expired);
        out.put("expiring_points", expiring);
        out.put("next_expiry_date", nextExpiry);
        return out;
    }

    /** Appends a movement of {@code points} (signed) to the member's transactions; returns the stored row. */
    static Map<String, Object> record(Store store, Map<String, Object> m, String type, long points, String partnerId, String storeId, String notes) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", nextId(store) + 1);
        t.put("user_id", m.get("id"));
        t.put("partner_id", partnerId == null ? "" : partnerId);
        t.put("store_id", storeId == null ? "" : storeId);
        t.put("type", type);
        t.put("points", points);
        t.put("notes", notes);
        t.put("created_at", store.now());
        if (points > 0) t.put("expires_at", format(addDays(new Date(), VALID_DAYS), "yyyy-MM-dd"));
        store.table("transactions").add(t);
        return t;
    }

    /** The rows, with seed-relative dates made absolute on first read. */
    private List<Map<String, Object>> rows() {
        List<Map<String, Object>> rows = store.table("transactions");
        Date now = new Date();
        for (Map<String, Object> t : rows) {
            if (!t.containsKey("created_at"))
                t.put("created_at", format(addDays(now, -(int) Store.num(t.get("days_ago"))), "yyyy-MM-dd HH:mm:ss"));
            if (!t.containsKey("expires_at") && Store.num(t.get("points")) > 0) {
                Date made = parse(Store.text(t.get("created_at")).substring(0, 10));
                t.put("expires_at", t.containsKey("expires_in_days")
                        ? format(addDays(now, (int) Store.num(t.get("expires_in_days"))), "yyyy-MM-dd")
                        : format(addDays(made, VALID_DAYS), "yyyy-MM-dd"));
            }
        }
        return rows;
    }

    private static long nextId(Store store) {
        long max = 5000;
        for (Map<String, Object> t : store.table("transactions")) max = Math.max(max, Store.num(t.get("id")));
        return max;
    }

    /** A row as the app's Transactions entity reads it (every column a string), plus type and expires_at. */
    private Map<String, Object> json(Map<String, Object> t, long balanceAfter) {
        long points = Store.num(t.get("points"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", Store.text(t.get("id")));
        out.put("partner_id", Store.text(t.get("partner_id")));
        out.put("store_id", Store.text(t.get("store_id")));
        out.put("pos_id", Store.text(t.get("pos_id")));
        out.put("user_id", Store.text(t.get("user_id")));
        out.put("ref_number", Store.text(t.get("ref_number")));
        out.put("invoice_number", "");
        out.put("total_amount", "0");
        out.put("points_rewarded", String.valueOf(Math.max(points, 0)));
        out.put("points_redeemed", String.valueOf(Math.max(-points, 0)));
        out.put("points_balance", String.valueOf(balanceAfter));
        out.put("trx_reward", points > 0 ? "1" : "0");
        out.put("trx_redeem", points < 0 ? "1" : "0");
        out.put("voided", "0");
        out.put("quantity", "1");
        out.put("notes", Store.text(t.get("notes")));
        out.put("created_at", Store.text(t.get("created_at")));
        out.put("updated_at", Store.text(t.get("created_at")));
        out.put("type", Store.text(t.get("type")));
        out.put("expires_at", Store.text(t.get("expires_at")));
        return out;
    }

    private Map<String, Object> memberOf(String id) {
        Map<String, Object> m = Store.num(id) > 0 ? store.member(Store.num(id)) : null;
        if (m == null) throw new ApiError(404, "No such member");
        return m;
    }

    private static String fullMobile(Map<String, Object> m) {
        return Store.text(m.get("telephone_code")) + Store.text(m.get("mobile"));
    }

    /** A "yyyy-MM-dd" day from the query (blank = no bound); anything else is refused. */
    private static String day(String value, String name) {
        if (value == null || value.trim().isEmpty()) return null;
        String v = value.trim();
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}") || parse(v) == null) throw new ApiError(422, "The " + name + " date must be yyyy-MM-dd");
        return v;
    }

    private static boolean within(String day, String from, String to) {
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
