// The backend replacement for tests and the start command: flights (airports, fares over its own inventory), points limits and booking codes (OTP).
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Table "airports": {code, name, city, country, state}. Table "flight_schedules": one leg flown every
 * day {id, carrier, carrier_name, from, to, baggage, fares {cabin class: money per adult},
 * segments [{flight_number, from, to, depart "HH:mm", minutes, layover (minutes before the next),
 * aircraft, booking_class}]}. A return trip pairs a leg with a leg of the same carrier flown back.
 * Children pay CHILD_SHARE and infants INFANT_SHARE of an adult fare. Table "convert_intervals":
 * {partner_id, name, points_min, points_max}. Table "travel_otps": the booking codes sent by SMS.
 * The booking itself is Cars' new-travel-transaction, which deducts the points.
 */
final class Flights {

    static final double CHILD_SHARE = 0.75;
    static final double INFANT_SHARE = 0.10;

    private final Store store;

    Flights(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("airports-search", this::airports);
        router.get("flight-fares", this::fares);
        router.get("convert-interval", this::convertInterval);
        router.get("middleware-otp", this::otp);
        router.post("verify-user-otp", this::verifyOtp);
    }

    /** {message "OK", airports [{name, city, country, state, code}]}: the airports whose code, name or city holds term. */
    private Object airports(Request r) {
        String term = r.need("term").toLowerCase(Locale.ENGLISH);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> a : store.table("airports")) {
            if (Store.text(a.get("code")).toLowerCase(Locale.ENGLISH).equals(term)) found.add(0, a);
            else if ((Store.text(a.get("name")) + " " + Store.text(a.get("city"))).toLowerCase(Locale.ENGLISH).contains(term)) found.add(a);
        }
        Map<String, Object> out = Router.ok();
        out.put("message", "OK");
        out.put("airports", found);
        return out;
    }

    /**
     * {from, to, start, end? (dd-MM-yyyy), cabin, adults, children, infants, return 1/0, direct 1/0} →
     * {status, results: JSON text of {GetFaresResponse: {GetFaresResult: {Fares: {Fare: [fare]}}}}}.
     */
    private Object fares(Request r) {
        String from = airport(r.need("from")), to = airport(r.need("to"));
        if (from.equals(to)) throw new ApiError(422, "Departure and arrival must differ");
        boolean isReturn = "1".equals(r.str("return")), direct = "1".equals(r.str("direct"));
        Date start = date(r.need("start"), "start");
        Date end = isReturn ? date(r.need("end"), "end") : null;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (start.before(today.getTime())) throw new ApiError(422, "The departure date has passed");
        if (end != null && end.before(start)) throw new ApiError(422, "The return date is before the departure date");
        String cabin = r.need("cabin");
        long adults = Store.num(r.need("adults")), children = Store.num(r.str("children")), infants = Store.num(r.str("infants"));
        if (adults < 1 || children < 0 || infants < 0) throw new ApiError(422, "Invalid passenger counts");
        double share = adults + children * CHILD_SHARE + infants * INFANT_SHARE;

        List<Object> fares = new ArrayList<>();
        for (Map<String, Object> out : legs(from, to, cabin, direct)) {
            if (!isReturn) {
                fares.add(fare(out, null, start, null, cabin, share));
                continue;
            }
            for (Map<String, Object> back : legs(to, from, cabin, direct))
                if (Store.text(back.get("carrier")).equals(Store.text(out.get("carrier"))))
                    fares.add(fare(out, back, start, end, cabin, share));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("Fare", fares);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Fares", list);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("GetFaresResult", result);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("GetFaresResponse", response);
        Map<String, Object> body = Router.ok();
        body.put("results", Router.GSON.toJson(root));
        return body;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> legs(String from, String to, String cabin, boolean direct) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.table("flight_schedules")) {
            List<Object> segments = (List<Object>) s.get("segments");
            if (!Store.text(s.get("from")).equals(from) || !Store.text(s.get("to")).equals(to)) continue;
            if (direct && segments.size() > 1) continue;
            if (!((Map<String, Object>) s.get("fares")).containsKey(cabin)) continue;
            out.add(s);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> fare(Map<String, Object> out, Map<String, Object> back, Date start, Date end, String cabin, double share) {
        double adult = Double.parseDouble(Store.text(((Map<String, Object>) out.get("fares")).get(cabin)));
        if (back != null) adult += Double.parseDouble(Store.text(((Map<String, Object>) back.get("fares")).get(cabin)));
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("Id", Store.text(out.get("id")) + (back == null ? "" : "+" + Store.text(back.get("id"))));
        fare.put("Price", Math.round(adult * share * 100) / 100.0);
        fare.put("Currency", "USD");
        fare.put("CabinClass", cabin);
        fare.put("Outbound", leg(out, start, cabin));
        if (back != null) fare.put("Inbound", leg(back, end, cabin));
        return fare;
    }

    /** One way of a trip on a day: {Carrier, CarrierName, From, To, Depart, Arrive, Minutes, Stops, Baggage, Segments [...]}. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> leg(Map<String, Object> s, Date day, String cabin) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        List<Object> segments = new ArrayList<>();
        Calendar at = Calendar.getInstance();
        Date first = null, last = null;
        for (Object o : (List<Object>) s.get("segments")) {
            Map<String, Object> g = (Map<String, Object>) o;
            String[] hm = Store.text(g.get("depart")).split(":");
            Calendar dep = Calendar.getInstance();
            dep.setTime(day);
            dep.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            dep.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            dep.set(Calendar.SECOND, 0);
            if (last != null && dep.getTime().before(last)) dep.add(Calendar.DATE, 1);
            at.setTime(dep.getTime());
            at.add(Calendar.MINUTE, (int) Store.num(g.get("minutes")));
            Map<String, Object> seg = new LinkedHashMap<>();
            seg.put("FlightNumber", g.get("flight_number"));
            seg.put("Carrier", s.get("carrier"));
            seg.put("From", g.get("from"));
            seg.put("To", g.get("to"));
            seg.put("Depart", iso.format(dep.getTime()));
            seg.put("Arrive", iso.format(at.getTime()));
            seg.put("Minutes", Store.num(g.get("minutes")));
            seg.put("Aircraft", g.get("aircraft"));
            seg.put("BookingClass", g.get("booking_class"));
            seg.put("CabinClass", cabin);
            seg.put("Baggage", s.get("baggage"));
            segments.add(seg);
            if (first == null) first = dep.getTime();
            last = at.getTime();
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("Carrier", s.get("carrier"));
        leg.put("CarrierName", s.get("carrier_name"));
        leg.put("From", s.get("from"));
        leg.put("FromName", name(Store.text(s.get("from"))));
        leg.put("To", s.get("to"));
        leg.put("ToName", name(Store.text(s.get("to"))));
        leg.put("Depart", iso.format(first));
        leg.put("Arrive", iso.format(last));
        leg.put("Minutes", (last.getTime() - first.getTime()) / 60000);
        leg.put("Stops", segments.size() - 1);
        leg.put("Baggage", s.get("baggage"));
        leg.put("Segments", segments);
        return leg;
    }

    /** {status, convert_interval [{name, points_min, points_max}]}: the points limits of partner_id (all when absent). */
    private Object convertInterval(Request r) {
        String partner = r.str("partner_id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : store.table("convert_intervals"))
            if (partner == null || partner.isEmpty() || Store.text(c.get("partner_id")).equals(partner)) rows.add(c);
        Map<String, Object> out = Router.ok();
        out.put("convert_interval", rows);
        return out;
    }

    /** GET middleware-otp: a new booking code for the signed-in member (Bearer token), sent by SMS → {status, otp, message}. */
    private Object otp(Request r) {
        Map<String, Object> m = signedIn(r);
        String otp = store.newPin();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", m.get("id"));
        row.put("otp", otp);
        row.put("created_at", store.now());
        store.table("travel_otps").add(row);
        store.sms(m, "Your booking code is " + otp, otp);
        Map<String, Object> out = Router.ok();
        out.put("otp", otp);
        out.put("message", "A booking code was sent by SMS");
        return out;
    }

    /** POST verify-user-otp {otp}: 200 when it is the last code sent to the signed-in member, else 422. */
    private Object verifyOtp(Request r) {
        Map<String, Object> m = signedIn(r);
        String given = r.need("otp"), last = null;
        store.table("travel_otp_checks").add(new LinkedHashMap<>(Collections.singletonMap("otp", given)));
        for (Map<String, Object> row : store.table("travel_otps"))
            if (Store.text(row.get("user_id")).equals(Store.text(m.get("id")))) last = Store.text(row.get("otp"));
        if (last == null || !last.equals(given)) throw new ApiError(422, "The code is not right");
        Map<String, Object> out = Router.ok();
        out.put("message", "OK");
        return out;
    }

    private Map<String, Object> signedIn(Request r) {
        String auth = r.authorization == null ? "" : r.authorization.replaceFirst("^Bearer\\s+", "").trim();
        for (Map<String, Object> m : store.table("members"))
            if (!auth.isEmpty() && auth.equals(m.get("login_token"))) return m;
        throw new ApiError(401, "Not signed in");
    }

    private String airport(String code) {
        for (Map<String, Object> a : store.table("airports"))
            if (Store.text(a.get("code")).equalsIgnoreCase(code.trim())) return Store.text(a.get("code"));
        throw new ApiError(404, "No such airport: " + code);
    }

    private String name(String code) {
        for (Map<String, Object> a : store.table("airports"))
            if (Store.text(a.get("code")).equals(code)) return Store.text(a.get("name"));
        return code;
    }

    private static Date date(String value, String field) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            throw new ApiError(422, "Invalid " + field + " (dd-MM-yyyy)");
        }
    }
}
