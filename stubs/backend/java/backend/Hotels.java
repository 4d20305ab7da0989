// The backend replacement for tests and the start command: hotel stays paid with points (destinations, search, offers, checkout, order).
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
import java.util.Locale;
import java.util.Map;

/**
 * Table "hotel_destinations": {code, name, country}. Table "hotels": {code, name, destination (code),
 * stars, type, address, latitude, longitude, images [{original, thumbnail}], introduction, information,
 * facilities [text], rooms [{code, category, board, refundable (boolean), points_per_night (a room for up
 * to two adults), extra_adult_points, child_points (per night), max_adults, max_children, additional_info}]}.
 * A search ("hotel_searches": {code, destination, arrival, departure (yyyy-MM-dd), rooms [{adults,
 * children, ages}]}) prices every room type of the destination's hotels that takes each room asked for:
 * one offer ("hotel_offers": {code, search, hotel, room, price_in_points, status}) per hotel and room type.
 * An order ("hotel_orders") books an offer once and takes its points from the member's balance. The OTP
 * (middleware-otp, verify-user-otp) is Flights'. Money is points / Cars.POINTS_PER_UNIT.
 */
final class Hotels {

    private final Store store;

    Hotels(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("search-by-destination", this::destinations);
        router.post("hotels", this::search);
        router.get("hotel", this::hotel);
        router.post("check-provision-hotel-pro/{code}", this::provision);
        router.get("hotel-checkout", this::checkout);
        router.post("confirm-hotel-order", this::confirm);
    }

    /** ?code=<typed text> → [{code, name, country}]: destinations whose code is the text, or whose "name, country" holds it. */
    private Object destinations(Request r) {
        String typed = r.str("code") == null ? "" : r.str("code").trim().toLowerCase(Locale.ENGLISH);
        List<Object> out = new ArrayList<>();
        if (typed.isEmpty()) return out;
        for (Map<String, Object> d : store.table("hotel_destinations")) {
            String shown = (Store.text(d.get("name")) + ", " + Store.text(d.get("country"))).toLowerCase(Locale.ENGLISH);
            if (shown.contains(typed) || Store.text(d.get("code")).equalsIgnoreCase(typed)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("code", d.get("code"));
                row.put("name", d.get("name"));
                row.put("country", d.get("country"));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Form {city (destination code), arrival_date, departure_date (yyyy-MM-dd), rooms[i][adults],
     * rooms[i][children], rooms[i][children_ages][j]} → {status, data: {search_code, nights, items: [hotel]}}:
     * the destination's hotels with a room type for every room asked for, each at its cheapest offer.
     */
    private Object search(Request r) {
        Map<String, Object> destination = destination(r.need("city"));
        Date arrival = day(r.need("arrival_date"), "arrival_date"), departure = day(r.need("departure_date"), "departure_date");
        if (arrival.before(today())) throw new ApiError(422, "The arrival date has passed");
        if (!departure.after(arrival)) throw new ApiError(422, "The departure date must be after the arrival date");
        List<Object> rooms = new ArrayList<>();
        for (int i = 0; r.has("rooms[" + i + "][adults]"); i++) {
            long adults = Store.num(r.need("rooms[" + i + "][adults]")), children = Store.num(r.str("rooms[" + i + "][children]"));
            if (adults < 1) throw new ApiError(422, "Each room needs an adult");
            List<Object> ages = new ArrayList<>();
            for (int j = 0; j < children; j++) {
                long age = Store.num(r.str("rooms[" + i + "][children_ages][" + j + "]"));
                if (age < 1 || age > 17) throw new ApiError(422, "Each child's age must be from 1 to 17");
                ages.add(age);
            }
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("adults", adults);
            room.put("children", children);
            room.put("ages", ages);
            rooms.add(room);
        }
        if (rooms.isEmpty()) throw new ApiError(422, "The rooms field is required");

        Map<String, Object> search = new LinkedHashMap<>();
        search.put("code", "HS" + (1000 + store.table("hotel_searches").size() + 1));
        search.put("destination", destination.get("code"));
        search.put("arrival", r.need("arrival_date"));
        search.put("departure", r.need("departure_date"));
        search.put("rooms", rooms);
        store.table("hotel_searches").add(search);

        List<Object> items = new ArrayList<>();
        for (Map<String, Object> hotel : store.table("hotels")) {
            if (!Store.text(hotel.get("destination")).equals(Store.text(destination.get("code")))) continue;
            long cheapest = -1;
            for (Map<String, Object> type : roomTypes(hotel)) {
                long price = price(search, type);
                if (price < 0) continue;
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("code", "HO" + (1000 + store.table("hotel_offers").size() + 1));
                offer.put("search", search.get("code"));
                offer.put("hotel", hotel.get("code"));
                offer.put("room", type.get("code"));
                offer.put("price_in_points", price);
                offer.put("status", "offered");
                store.table("hotel_offers").add(offer);
                if (cheapest < 0 || price < cheapest) cheapest = price;
            }
            if (cheapest < 0) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("hotel_code", hotel.get("code"));
            item.put("search_code", search.get("code"));
            item.put("calculated_price", money(cheapest));
            item.put("price_in_points", String.valueOf(cheapest));
            item.put("address", hotel.get("address"));
            item.put("stars", Store.text(hotel.get("stars")));
            item.put("image", firstImage(hotel));
            item.put("name", hotel.get("name"));
            item.put("type", hotel.get("type"));
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("search_code", search.get("code"));
        data.put("nights", nights(search));
        data.put("items", items);
        Map<String, Object> out = Router.ok();
        out.put("data", data);
        return out;
    }

    /** ?hotel_code&search_code → {status, data: {info, offers}}: the hotel and its offers of that search. */
    private Object hotel(Request r) {
        Map<String, Object> search = row("hotel_searches", r.need("search_code"), "No such search");
        Map<String, Object> hotel = row("hotels", r.need("hotel_code"), "No such hotel");
        List<Object> offers = new ArrayList<>();
        for (Map<String, Object> o : store.table("hotel_offers"))
            if (o.get("search").equals(search.get("code")) && o.get("hotel").equals(hotel.get("code"))) offers.add(offerJson(o));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info(hotel));
        data.put("offers", offers);
        Map<String, Object> out = Router.ok();
        out.put("data", data);
        return out;
    }

    /** POST check-provision-hotel-pro/{code} → {status, provision: {code, available, price_in_points, additional_info}}. */
    private Object provision(Request r) {
        Map<String, Object> offer = bookable(r.need("code"));
        Map<String, Object> provision = new LinkedHashMap<>();
        provision.put("code", offer.get("code"));
        provision.put("available", true);
        provision.put("price_in_points", offer.get("price_in_points"));
        provision.put("additional_info", Store.text(roomType(offer).get("additional_info")));
        Map<String, Object> out = Router.ok();
        out.put("provision", provision);
        return out;
    }

    /** ?code=<offer> → {status, data: {offer, hotel_info, invoice: {price_in_points, pay_in_points, pay_in_cash, balance}}} for the signed-in member. */
    private Object checkout(Request r) {
        Map<String, Object> m = signedIn(r);
        Map<String, Object> offer = bookable(r.need("code"));
        long price = Store.num(offer.get("price_in_points"));
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("price_in_points", price);
        invoice.put("pay_in_points", price);
        invoice.put("pay_in_cash", 0);
        invoice.put("balance", Store.num(m.get("balance")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("offer", offerJson(offer));
        data.put("hotel_info", info(row("hotels", offer.get("hotel"), "No such hotel")));
        data.put("invoice", invoice);
        Map<String, Object> out = Router.ok();
        out.put("data", data);
        return out;
    }

    /**
     * Form {code, first_name, last_name, email, mobile_number, country_id, street_number, city, store_id,
     * pos_id, pay_in_points, pay_in_cash, visitors[adults|children][i][first_name, last_name, room_number,
     * (age)]} → {status, data: {transaction: {id, status, message, points, balance}}}: books the offer for
     * the signed-in member, named guests filling the rooms as searched, and takes its points.
     */
    private Object confirm(Request r) {
        Map<String, Object> m = signedIn(r);
        if (!"active".equals(Store.text(m.get("status")))) throw new ApiError(403, "Your account is not active");
        Map<String, Object> offer = bookable(r.need("code"));
        r.need("first_name");
        r.need("last_name");
        long price = Store.num(offer.get("price_in_points"));
        if (r.str("pay_in_points") != null && Store.num(r.str("pay_in_points")) != price)
            throw new ApiError(422, "The price of this stay is " + price + " points");
        if (Store.num(r.str("pay_in_cash")) != 0) throw new ApiError(422, "This stay is paid in points only");
        Map<String, Object> search = row("hotel_searches", offer.get("search"), "No such search");
        List<Object> guests = guests(r, search);
        long balance = Store.num(m.get("balance"));
        if (price > balance) throw new ApiError(422, "Your balance (" + balance + " points) is too low for this booking (" + price + " points).");

        m.put("balance", balance - price);
        offer.put("status", "booked");
        Map<String, Object> hotel = row("hotels", offer.get("hotel"), "No such hotel");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", 8000L + store.table("hotel_orders").size() + 1);
        order.put("user_id", m.get("id"));
        order.put("offer", offer.get("code"));
        order.put("hotel", hotel.get("code"));
        order.put("arrival", search.get("arrival"));
        order.put("departure", search.get("departure"));
        order.put("points", price);
        order.put("booker", booker(r));
        order.put("guests", guests);
        order.put("store_id", Store.text(r.str("store_id")));
        order.put("pos_id", Store.text(r.str("pos_id")));
        order.put("status", "confirmed");
        order.put("created_at", store.now());
        store.table("hotel_orders").add(order);
        Map<String, Object> t = Points.record(store, m, "redeem", -price, "", r.str("store_id"),
                "Hotel: " + hotel.get("name") + ", " + search.get("arrival") + " to " + search.get("departure"));
        t.put("pos_id", Store.text(r.str("pos_id")));
        t.put("ref_number", "HTL" + order.get("id"));

        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("id", order.get("id"));
        transaction.put("status", 200);
        transaction.put("message", "Your stay is booked");
        transaction.put("points", price);
        transaction.put("balance", balance - price);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transaction", transaction);
        Map<String, Object> out = Router.ok();
        out.put("data", data);
        return out;
    }

    /** The visitors sent: every room as searched (its adults and children, named; children's ages as searched). */
    private List<Object> guests(Request r, Map<String, Object> search) {
        List<Object> rooms = list(search.get("rooms"));
        long[] adults = new long[rooms.size()], children = new long[rooms.size()];
        List<Object> out = new ArrayList<>();
        for (String kind : new String[]{"adults", "children"}) {
            for (int i = 0; r.has("visitors[" + kind + "][" + i + "][first_name]"); i++) {
                String key = "visitors[" + kind + "][" + i + "]";
                long room = Store.num(r.str(key + "[room_number]"));
                if (room < 1 || room > rooms.size()) throw new ApiError(422, "Guest " + (i + 1) + " has no room of this stay");
                Map<String, Object> guest = new LinkedHashMap<>();
                guest.put("type", kind);
                guest.put("room", room);
                guest.put("first_name", r.need(key + "[first_name]"));
                guest.put("last_name", r.need(key + "[last_name]"));
                if (kind.equals("children")) {
                    guest.put("age", Store.num(r.str(key + "[age]")));
                    children[(int) room - 1]++;
                } else {
                    adults[(int) room - 1]++;
                }
                out.add(guest);
            }
        }
        for (int i = 0; i < rooms.size(); i++) {
            Map<String, Object> room = map(rooms.get(i));
            if (adults[i] != Store.num(room.get("adults")) || children[i] != Store.num(room.get("children")))
                throw new ApiError(422, "Please give the name of every guest of room " + (i + 1));
        }
        return out;
    }

    private static Map<String, Object> booker(Request r) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String key : new String[]{"first_name", "last_name", "email", "mobile_number", "country_id", "street_number", "city", "postal_code"})
            b.put(key, Store.text(r.str(key)));
        return b;
    }

    /** The offer, while it is still offered and its arrival date has not passed. */
    private Map<String, Object> bookable(String code) {
        Map<String, Object> offer = null;
        for (Map<String, Object> o : store.table("hotel_offers")) if (Store.text(o.get("code")).equals(code)) offer = o;
        if (offer == null) throw new ApiError(404, "No such offer: " + code);
        if (!"offered".equals(offer.get("status"))) throw new ApiError(409, "This offer is already booked");
        Map<String, Object> search = row("hotel_searches", offer.get("search"), "No such search");
        if (day(Store.text(search.get("arrival")), "arrival").before(today())) throw new ApiError(410, "This offer has expired");
        return offer;
    }

    /** An offer as the app's Offer reads it; one room per room searched, priced for its guests. */
    private Map<String, Object> offerJson(Map<String, Object> offer) {
        Map<String, Object> search = row("hotel_searches", offer.get("search"), "No such search");
        Map<String, Object> type = roomType(offer);
        List<Object> rooms = new ArrayList<>();
        for (Object o : list(search.get("rooms"))) {
            Map<String, Object> asked = map(o);
            long adults = Store.num(asked.get("adults")), children = Store.num(asked.get("children"));
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("category", type.get("category"));
            room.put("description", type.get("category") + " (" + adults + (adults == 1 ? " adult" : " adults")
                    + (children == 0 ? "" : ", " + children + (children == 1 ? " child" : " children")) + ")");
            room.put("price_in_points", roomPrice(type, adults, children) * nights(search));
            rooms.add(room);
        }
        long price = Store.num(offer.get("price_in_points"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", offer.get("code"));
        out.put("rooms", rooms);
        out.put("original_price", Double.parseDouble(money(price)));
        out.put("original_currency", "USD");
        out.put("calculated_price", Double.parseDouble(money(price)));
        out.put("price_in_points", price);
        out.put("is_refundable", Boolean.TRUE.equals(type.get("refundable")) ? "Refundable" : "Non-refundable");
        out.put("meal_type", type.get("board"));
        out.put("checkin_date", search.get("arrival"));
        out.put("checkout_date", search.get("departure"));
        return out;
    }

    /** The hotel as the app's HotelInfo reads it. */
    private static Map<String, Object> info(Map<String, Object> hotel) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("code", hotel.get("code"));
        info.put("address", hotel.get("address"));
        info.put("stars", Store.text(hotel.get("stars")));
        info.put("name", hotel.get("name"));
        info.put("hotel_type", hotel.get("type"));
        info.put("images", hotel.get("images") == null ? new ArrayList<>() : hotel.get("images"));
        info.put("introduction", hotel.get("introduction"));
        info.put("information", hotel.get("information"));
        info.put("facilities", hotel.get("facilities"));
        info.put("latitude", hotel.get("latitude"));
        info.put("longitude", hotel.get("longitude"));
        return info;
    }

    /** The stay's points for this room type, or -1 when it does not take every room asked for. */
    private long price(Map<String, Object> search, Map<String, Object> type) {
        long total = 0;
        for (Object o : list(search.get("rooms"))) {
            Map<String, Object> asked = map(o);
            long adults = Store.num(asked.get("adults")), children = Store.num(asked.get("children"));
            if (adults > Store.num(type.get("max_adults")) || children > Store.num(type.get("max_children"))) return -1;
            total += roomPrice(type, adults, children) * nights(search);
        }
        return total;
    }

    /** Points a night: the room for up to two adults, each further adult and each child extra. */
    private static long roomPrice(Map<String, Object> type, long adults, long children) {
        return Store.num(type.get("points_per_night")) + Math.max(0, adults - 2) * Store.num(type.get("extra_adult_points"))
                + children * Store.num(type.get("child_points"));
    }

    private static long nights(Map<String, Object> search) {
        long ms = day(Store.text(search.get("departure")), "departure").getTime() - day(Store.text(search.get("arrival")), "arrival").getTime();
        return Math.round(ms / 86400000.0);
    }

    private Map<String, Object> roomType(Map<String, Object> offer) {
        for (Map<String, Object> t : roomTypes(row("hotels", offer.get("hotel"), "No such hotel")))
            if (Store.text(t.get("code")).equals(Store.text(offer.get("room")))) return t;
        throw new ApiError(404, "No such room");
    }

    private static List<Map<String, Object>> roomTypes(Map<String, Object> hotel) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(hotel.get("rooms"))) out.add(map(o));
        return out;
    }

    private static String firstImage(Map<String, Object> hotel) {
        List<Object> images = list(hotel.get("images"));
        return images.isEmpty() ? "" : Store.text(map(images.get(0)).get("thumbnail"));
    }

    private Map<String, Object> destination(String code) {
        for (Map<String, Object> d : store.table("hotel_destinations")) if (Store.text(d.get("code")).equalsIgnoreCase(code.trim())) return d;
        throw new ApiError(404, "No such destination: " + code);
    }

    /** The row of {@code table} whose code is {@code code}, or a 404. */
    private Map<String, Object> row(String table, Object code, String missing) {
        for (Map<String, Object> row : store.table(table)) if (Store.text(row.get("code")).equals(Store.text(code))) return row;
        throw new ApiError(404, missing);
    }

    private Map<String, Object> signedIn(Request r) {
        String auth = r.authorization == null ? "" : r.authorization.replaceFirst("^Bearer\\s+", "").trim();
        for (Map<String, Object> m : store.table("members"))
            if (!auth.isEmpty() && auth.equals(m.get("login_token"))) return m;
        throw new ApiError(401, "Not signed in");
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date day(String value, String field) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            throw new ApiError(422, "Invalid " + field + " (yyyy-MM-dd)");
        }
    }

    private static String money(long points) {
        return String.format(Locale.ENGLISH, "%.2f", points / (double) Cars.POINTS_PER_UNIT);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }
}
