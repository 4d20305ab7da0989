// The backend replacement for tests and the start command: its in-memory state (seed tables, members, SMS outbox) and shared helpers.
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** Every top-level array of the seed, by name ("countries", "areas", "members", ...); rows are maps. */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** SMS sent, oldest first: {to (code digits + national), mobile (national), text, pin, sent_at}. */
    final List<Map<String, Object>> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final String seed;
    private long nextMemberId;

    Store(String seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the seed: all tables re-read, the outbox emptied. */
    @SuppressWarnings("unchecked")
    void reset() {
        tables.clear();
        outbox.clear();
        Map<String, Object> root = (Map<String, Object>) plain(Router.GSON.fromJson(seed, Map.class));
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (!(e.getValue() instanceof List)) continue;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<Object>) e.getValue()) rows.add((Map<String, Object>) row);
            tables.put(e.getKey(), rows);
        }
        List<Map<String, Object>> seeded = new ArrayList<>(table("members"));
        table("members").clear();
        nextMemberId = 1000;
        for (Map<String, Object> m : seeded) nextMemberId = Math.max(nextMemberId, num(m.get("id")));
        for (Map<String, Object> m : seeded) addMember(m);
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of {@code table} whose id reads as {@code id}, or null. */
    Map<String, Object> find(String table, Object id) {
        String key = text(id);
        for (Map<String, Object> row : table(table)) if (text(row.get("id")).equals(key)) return row;
        return null;
    }

    // ---- values ----

    /** Gson reads every JSON number as a Double: whole ones become Long, recursively. */
    @SuppressWarnings("unchecked")
    static Object plain(Object value) {
        if (value instanceof Double) {
            double d = (Double) value;
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : value;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), plain(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(plain(o));
            return out;
        }
        return value;
    }

    static String text(Object value) {
        if (value == null) return "";
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        if (value instanceof Map || value instanceof List) return Router.GSON.toJson(value);
        return String.valueOf(value);
    }

    /** A whole number, 0 when blank, -1 when not a number. */
    static long num(Object value) {
        String s = text(value).trim();
        if (s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String stripZeros(String digits) {
        return digits.replaceFirst("^0+", "");
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newPin() {
        return String.format("%04d", random.nextInt(10000));
    }

    // ---- mobiles ----

    /** Telephone code digits + national digits without leading zeros, from a number given as code + digits. */
    String fullNumber(String number) {
        String d = digits(number);
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> c : table("countries")) codes.add(digits(text(c.get("telephone_code"))));
        codes.sort(Comparator.comparingInt(String::length).reversed());
        for (String code : codes) if (!code.isEmpty() && d.startsWith(code)) return code + stripZeros(d.substring(code.length()));
        return d;
    }

    Map<String, Object> memberByFullNumber(String number) {
        String full = fullNumber(number);
        for (Map<String, Object> m : table("members")) if (text(m.get("normalized_mobile")).equals(full)) return m;
        return null;
    }

    /** Members whose mobile is {@code credential}: national digits as typed, or "+"/code followed by the digits. */
    List<Map<String, Object>> membersByMobile(String credential) {
        String d = digits(credential);
        List<Map<String, Object>> out = new ArrayList<>();
        if (d.isEmpty()) return out;
        for (Map<String, Object> m : table("members"))
            if (stripZeros(digits(text(m.get("mobile")))).equals(stripZeros(d))) out.add(m);
        Map<String, Object> byFull = memberByFullNumber(d);
        if (byFull != null && !out.contains(byFull)) out.add(byFull);
        return out;
    }

    Map<String, Object> member(long id) {
        return find("members", id);
    }

    // ---- members ----

    /** Adds a member from the given fields, filling every users column the app reads; returns the stored map. */
    Map<String, Object> addMember(Map<String, Object> given) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> country = find("countries", given.get("country_id"));
        String code = given.containsKey("telephone_code") ? text(given.get("telephone_code"))
                : country == null ? "" : text(country.get("telephone_code"));
        String mobile = stripZeros(digits(text(given.get("mobile"))));
        long id = given.containsKey("id") ? num(given.get("id")) : ++nextMemberId;
        String now = now();
        m.put("id", id);
        m.put("email", "");
        m.put("username", "");
        m.put("verified", "1");
        m.put("confirm_passcode", "0");
        m.put("title", "");
        m.put("balance", 0L);
        m.put("first_name", "");
        m.put("middle_name", "");
        m.put("last_name", "");
        m.put("marital_status", "");
        m.put("status", "active");
        m.put("mobile", mobile);
        m.put("normalized_mobile", digits(code) + mobile);
        m.put("telephone_code", code);
        m.put("dob", "");
        m.put("gender", "");
        m.put("address_1", "");
        m.put("address_2", "");
        m.put("postal_code", "");
        m.put("country_id", num(given.get("country_id")));
        m.put("area_id", 0L);
        m.put("city_id", 0L);
        m.put("occupation_id", 0L);
        m.put("income_bracket", "");
        m.put("num_children", "0");
        m.put("profile_image", "");
        m.put("ucid", String.valueOf(700000000000L + id));
        m.put("tag", "");
        m.put("draft", "0");
        m.put("created_at", now);
        m.put("updated_at", now);
        m.put("ref_account", "0");
        m.put("blocked", "0");
        m.put("blocked_date", "");
        m.put("deleted_at", "");
        m.put("login_token", String.format("%016x%016x", random.nextLong(), random.nextLong()));
        m.put("pin", "");
        for (Map.Entry<String, Object> e : given.entrySet())
            if (!e.getKey().equals("mobile") && !e.getKey().equals("telephone_code")) m.put(e.getKey(), e.getValue());
        table("members").add(m);
        return m;
    }

    /** The member as the app reads it ("user"): all columns but the PIN, plus addres_1, birth_date, personal, country, area, city. */
    Map<String, Object> memberJson(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.remove("pin");
        out.put("addres_1", m.get("address_1"));
        out.put("birth_date", m.get("dob"));
        Map<String, Object> personal = new LinkedHashMap<>();
        personal.put("full_number", text(m.get("telephone_code")) + text(m.get("mobile")));
        personal.put("mobile", m.get("mobile"));
        personal.put("telephone_code", m.get("telephone_code"));
        out.put("personal", personal);
        out.put("country", place("countries", m.get("country_id"), null, null));
        Map<String, Object> area = place("areas", m.get("area_id"), "country_id", m.get("country_id"));
        out.put("area", area);
        out.put("city", place("cities", m.get("city_id"), "area_id", area.get("id")));
        return out;
    }

    /** A copy of the row, or {id: 0, name: "", parentKey: parent} when there is none, so readers always find the object. */
    private Map<String, Object> place(String table, Object id, String parentKey, Object parent) {
        Map<String, Object> row = find(table, id);
        if (row != null) return new LinkedHashMap<>(row);
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("id", 0L);
        none.put("name", "");
        if (parentKey != null) none.put(parentKey, num(parent));
        return none;
    }

    /** Records an SMS to the member's mobile, and prints it (the phone of a manual run). */
    void sms(Map<String, Object> m, String text, String pin) {
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("to", m.get("normalized_mobile"));
        sms.put("mobile", m.get("mobile"));
        sms.put("text", text);
        sms.put("pin", pin);
        sms.put("sent_at", now());
        outbox.add(sms);
        System.out.println("backend: SMS to " + m.get("telephone_code") + m.get("mobile") + ": " + text);
    }

    /** The last SMS to {@code mobile} (national digits, or code + digits), or null. */
    Map<String, Object> lastSms(String mobile) {
        String d = stripZeros(digits(mobile));
        String full = fullNumber(mobile);
        List<Map<String, Object>> sent = new ArrayList<>(outbox);
        Collections.reverse(sent);
        for (Map<String, Object> sms : sent)
            if (text(sms.get("to")).equals(full) || stripZeros(text(sms.get("mobile"))).equals(d)) return sms;
        return null;
    }
}
