// The backend replacement for tests and the start command: car rental (rc-* endpoints over its own inventory) and travel bookings paid with points.
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Table "rental_locations": {code, name, country, city, lat, lng} (countries and cities are those of
 * the locations). Table "rental_cars": {id, name, image, supplier, doors, seats, aircon (boolean),
 * gearbox, price_per_day (money), min_driver_age, location (code), lat, lng (the supplier's desk)}.
 * Table "travel_bookings": one row per new-travel-transaction. The app turns money into points at
 * POINTS_PER_UNIT (CarSearchResultActivity: price x 102).
 */
final class Cars {

    static final int POINTS_PER_UNIT = 102;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Store store;

    Cars(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("rc-country-list", this::countries);
        router.get("rc-city-list/{country}", this::cities);
        router.post("rc-location-list", this::locations);
        router.post("rc-get-cars", this::getCars);
        router.post("new-travel-transaction/{user_id}", this::newTravelTransaction);
    }

    /** {"0": country, "1": ...}: the countries with a rental location, by name. */
    private Object countries(Request r) {
        TreeSet<String> names = new TreeSet<>();
        for (Map<String, Object> l : store.table("rental_locations")) names.add(Store.text(l.get("country")));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : names) out.put(String.valueOf(out.size()), name);
        return out;
    }

    /** [city, ...]: the cities of {country} with a rental location, by name. */
    private Object cities(Request r) {
        String country = r.need("country");
        TreeSet<String> names = new TreeSet<>();
        for (Map<String, Object> l : store.table("rental_locations"))
            if (Store.text(l.get("country")).equalsIgnoreCase(country)) names.add(Store.text(l.get("city")));
        if (names.isEmpty()) throw new ApiError(404, "No rental locations in " + country);
        return new ArrayList<>(names);
    }

    /** {code: name, ...}: the locations of {country, city}. */
    private Object locations(Request r) {
        String country = r.need("country"), city = r.need("city");
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> l : store.table("rental_locations"))
            if (Store.text(l.get("country")).equalsIgnoreCase(country) && Store.text(l.get("city")).equalsIgnoreCase(city))
                out.put(Store.text(l.get("code")), l.get("name"));
        if (out.isEmpty()) throw new ApiError(404, "No rental locations in " + city + ", " + country);
        return out;
    }

    /**
     * {location, location_drop?, sameCarLocation?, driver_age, pickuptime, dropofftime ("MM/dd/yyyy hh:mm AM")}
     * → {MatchList: {Match: [offer]}}: the cars at the pick-up location the driver is old enough for,
     * priced for the rental (price_per_day x days, each begun 24 hours a day, at least one).
     */
    private Object getCars(Request r) {
        Map<String, Object> pickUp = location(r.need("location"));
        Map<String, Object> dropOff = pickUp;
        if (!"1".equals(r.str("sameCarLocation")) && r.str("location_drop") != null && !r.str("location_drop").trim().isEmpty()) {
            dropOff = location(r.str("location_drop").trim());
            if (!Store.text(dropOff.get("country")).equals(Store.text(pickUp.get("country"))))
                throw new ApiError(422, "The car must be returned in the country it was picked up in");
        }
        Date from = time(r.need("pickuptime"), "pickuptime"), to = time(r.need("dropofftime"), "dropofftime");
        if (from.before(new Date())) throw new ApiError(422, "The pick-up time has passed");
        if (to.before(from)) throw new ApiError(422, "The drop-off time is before the pick-up time");
        long days = Math.max(1, (to.getTime() - from.getTime() + DAY_MS - 1) / DAY_MS);
        long age = Store.num(r.need("driver_age"));
        if (age < 18) throw new ApiError(422, "Invalid driver_age");

        List<Object> matches = new ArrayList<>();
        for (Map<String, Object> car : store.table("rental_cars")) {
            if (!Store.text(car.get("location")).equals(Store.text(pickUp.get("code")))) continue;
            if (Store.num(car.get("min_driver_age")) > age) continue;
            matches.add(match(car, pickUp, dropOff, days));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("Match", matches);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("MatchList", list);
        return out;
    }

    /** One offer in the JSON form of the supplier's XML (attributes under "@attributes"). */
    private Map<String, Object> match(Map<String, Object> car, Map<String, Object> pickUp, Map<String, Object> dropOff, long days) {
        Map<String, Object> vehicle = node(attrs("id", car.get("id"), "doors", car.get("doors"), "seats", car.get("seats"),
                "aircon", Boolean.TRUE.equals(car.get("aircon")) ? "Yes" : "No", "gearbox", car.get("gearbox")));
        vehicle.put("Name", car.get("name"));
        vehicle.put("ImageURL", car.get("image"));
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("PickUp", end(pickUp));
        route.put("DropOff", end(dropOff));
        double perDay = Double.parseDouble(Store.text(car.get("price_per_day")));
        Map<String, Object> price = node(attrs("currency", "USD", "days", days, "perDay", money(perDay)));
        price.put("Total", money(perDay * days));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Vehicle", vehicle);
        m.put("Supplier", node(attrs("name", car.get("supplier"), "lat", car.get("lat"), "lng", car.get("lng"))));
        m.put("Route", route);
        m.put("Price", price);
        return m;
    }

    /**
     * {points, travel_type, reference, source, partner_id, store_id, POS_id, note (JSON text)} →
     * {transaction: {status 200, message, id, points, balance}} (also under data for the module's
     * newer screens). A refusal (account not active, points not a whole positive number, balance too
     * low, a car no longer offered or priced higher) is a 200 whose transaction has another status.
     */
    @SuppressWarnings("unchecked")
    private Object newTravelTransaction(Request r) {
        Map<String, Object> m = Store.num(r.need("user_id")) > 0 ? store.member(Store.num(r.need("user_id"))) : null;
        if (m == null) throw new ApiError(404, "No such user");
        if (!"active".equals(Store.text(m.get("status")))) return refusal(403, "Your account is not active");
        long points;
        try {
            double given = Double.parseDouble(r.need("points"));
            points = (long) given;
            if (given != points || points <= 0) return refusal(422, "The points must be a whole positive number");
        } catch (NumberFormatException e) {
            return refusal(422, "The points must be a whole positive number");
        }
        Object note = r.str("note");
        try {
            note = Store.plain(Router.GSON.fromJson(r.str("note"), Map.class));
        } catch (RuntimeException notJson) {
            // kept as the text sent
        }
        if ("Car".equalsIgnoreCase(r.str("travel_type")) && note instanceof Map) {
            Map<String, Object> n = (Map<String, Object>) note;
            Map<String, Object> car = store.find("rental_cars", n.get("vehicleId"));
            if (car == null) return refusal(404, "This car is no longer offered");
            long price = carPoints(car, Store.text(n.get("pickup")), Store.text(n.get("dropoff")));
            if (points < price) return refusal(422, "The price of this rental is " + price + " points");
        }
        long balance = Store.num(m.get("balance"));
        if (points > balance) return refusal(422, "Your balance (" + balance + " points) is too low for this booking (" + points + " points).");

        m.put("balance", balance - points);
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("id", 7000L + store.table("travel_bookings").size() + 1);
        booking.put("user_id", m.get("id"));
        booking.put("travel_type", Store.text(r.str("travel_type")));
        booking.put("reference", Store.text(r.str("reference")));
        booking.put("points", points);
        booking.put("source", Store.text(r.str("source")));
        booking.put("partner_id", Store.text(r.str("partner_id")));
        booking.put("store_id", Store.text(r.str("store_id")));
        booking.put("pos_id", Store.text(r.str("POS_id")));
        booking.put("note", note);
        booking.put("status", "confirmed");
        booking.put("created_at", store.now());
        store.table("travel_bookings").add(booking);
        Map<String, Object> row = Points.record(store, m, "redeem", -points, r.str("partner_id"), r.str("store_id"), Store.text(r.str("reference")));
        row.put("pos_id", Store.text(r.str("POS_id")));
        row.put("ref_number", "TRV" + booking.get("id"));

        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("status", 200);
        transaction.put("message", "Your booking is confirmed");
        transaction.put("id", booking.get("id"));
        transaction.put("points", points);
        transaction.put("balance", balance - points);
        return answer(transaction);
    }

    /**
     * The points of a car for the note's pick-up and drop-off ("EEE, dd MMM yyyy" then "hh:mm AM", as
     * CarDetailActivity shows them), as the app computes them (money truncated after x POINTS_PER_UNIT);
     * 0 (no check) when the dates cannot be read.
     */
    private static long carPoints(Map<String, Object> car, String pickup, String dropoff) {
        SimpleDateFormat shown = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a", Locale.ENGLISH);
        try {
            Date from = shown.parse(pickup.trim().replaceAll("\\s+", " "));
            Date to = shown.parse(dropoff.trim().replaceAll("\\s+", " "));
            long days = Math.max(1, (to.getTime() - from.getTime() + DAY_MS - 1) / DAY_MS);
            double total = Double.parseDouble(money(Double.parseDouble(Store.text(car.get("price_per_day"))) * days));
            return (long) (total * POINTS_PER_UNIT);
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> refusal(int status, String message) {
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("status", status);
        transaction.put("message", message);
        Map<String, Object> out = answer(transaction);
        out.put("status", status);
        out.put("message", message);
        return out;
    }

    private static Map<String, Object> answer(Map<String, Object> transaction) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transaction", transaction);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transaction", transaction);
        out.put("data", data);
        return out;
    }

    private Map<String, Object> location(String code) {
        for (Map<String, Object> l : store.table("rental_locations")) if (Store.text(l.get("code")).equals(code)) return l;
        throw new ApiError(404, "No such rental location: " + code);
    }

    private static Date time(String value, String name) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            throw new ApiError(422, "Invalid " + name + " (MM/dd/yyyy hh:mm AM)");
        }
    }

    private static Map<String, Object> end(Map<String, Object> location) {
        Map<String, Object> end = new LinkedHashMap<>();
        end.put("Location", node(attrs("id", location.get("code"), "locName", location.get("name"),
                "lat", location.get("lat"), "lng", location.get("lng"))));
        return end;
    }

    private static Map<String, Object> node(Map<String, Object> attributes) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("@attributes", attributes);
        return node;
    }

    /** Attributes as XML gives them: every value text. */
    private static Map<String, Object> attrs(Object... keyValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) out.put(String.valueOf(keyValues[i]), Store.text(keyValues[i + 1]));
        return out;
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
