// The backend replacement for tests and the start command: partners, their stores (by partner, or near a point), home banners per country, pushes.
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Places {

    /** stores-nearby answers the stores at most this far (km, great-circle) from userlat/userlon. */
    static final double REACH_KM = 10.0;
    private static final double EARTH_RADIUS_KM = 6371.0;

    private final Store store;

    Places(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("partner-channels-mobile", this::partners);
        router.get("partner-stores", this::partnerStores);
        router.get("stores-nearby", this::storesNearby);
        router.get("mobile-banners", this::banners);
        router.get("mobile-app-pushes", this::pushes);
    }

    /** {status, results: {data: [partners of the network partner_id]}}; all partners when no partner_id is given. */
    private Object partners(Request r) {
        String network = r.str("partner_id");
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> p : store.table("partners"))
            if (network == null || network.trim().isEmpty() || Store.text(p.get("partner_id")).equals(network.trim())) data.add(stringCopy(p));
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("total", data.size());
        results.put("data", data);
        Map<String, Object> out = Router.ok();
        out.put("results", results);
        return out;
    }

    /** {status, stores: [the stores of partner_id]}. */
    private Object partnerStores(Request r) {
        String partner = r.need("partner_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : store.table("stores"))
            if (Store.text(s.get("partner_id")).equals(partner)) found.add(stringCopy(s));
        if (found.isEmpty() && store.find("partners", partner) == null) throw new ApiError(404, "No such partner");
        Map<String, Object> out = Router.ok();
        out.put("stores", found);
        return out;
    }

    /**
     * {status, stores: [...]}: the stores of the network partner_id (its own and its partners') within
     * REACH_KM of userlat/userlon, nearest first, each with its "distance" in km. A point of 0,0 is what
     * the app sends when it does not know where it is: then every store of the network, without distance.
     */
    private Object storesNearby(Request r) {
        double lat = coordinate(r, "userlat", 90);
        double lng = coordinate(r, "userlon", 180);
        String network = r.str("partner_id") == null ? "" : r.str("partner_id").trim();
        boolean unknown = lat == 0 && lng == 0;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : store.table("stores")) {
            String owner = Store.text(s.get("partner_id"));
            Map<String, Object> partner = store.find("partners", owner);
            boolean inNetwork = network.isEmpty() || owner.equals(network)
                    || (partner != null && Store.text(partner.get("partner_id")).equals(network));
            if (!inNetwork) continue;
            Map<String, Object> copy = stringCopy(s);
            if (!unknown) {
                double km = haversineKm(lat, lng, Double.parseDouble(Store.text(s.get("lat"))), Double.parseDouble(Store.text(s.get("lng"))));
                if (km > REACH_KM) continue;
                copy.put("distance", Math.round(km * 100) / 100.0);
            }
            found.add(copy);
        }
        if (!unknown) found.sort(Comparator.comparingDouble(s -> (Double) s.get("distance")));
        Map<String, Object> out = Router.ok();
        out.put("stores", found);
        return out;
    }

    /**
     * {status, banners: [{id, country_id, title, url}]}: the banners of country_id.
     */
    private Object banners(Request r) {
        String country = r.need("country_id");
        if (store.find("countries", country) == null) throw new ApiError(404, "Unknown country");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : store.table("banners")) {
            if (!Store.text(b.get("country_id")).equals(country)) continue;
            found.add(b);
        }
        Map<String, Object> out = Router.ok();
        out.put("banners", found);
        return out;
    }

    /** {status, pushes: [newest first]}, each with the Database.pushes fields (push_time, media_id, message, activity) too. */
    private Object pushes(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : store.table("pushes")) {
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.put("push_time", p.get("created_at"));
            copy.put("media_id", p.get("image"));
            if (!copy.containsKey("activity")) copy.put("activity", "");
            found.add(copy);
        }
        found.sort((a, b) -> Store.text(b.get("created_at")).compareTo(Store.text(a.get("created_at"))));
        Map<String, Object> out = Router.ok();
        out.put("pushes", found);
        return out;
    }

    /** A copy with every value but the id as text: the app's entities hold them as Strings (partner_id, lat, lng, ...). */
    private static Map<String, Object> stringCopy(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet())
            out.put(e.getKey(), e.getKey().equals("id") || e.getValue() == null ? e.getValue() : Store.text(e.getValue()));
        return out;
    }

    private static double coordinate(Request r, String key, double limit) {
        String value = r.str(key);
        if (value == null || value.trim().isEmpty()) return 0;
        try {
            double d = Double.parseDouble(value.trim());
            if (Math.abs(d) <= limit) return d;
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new ApiError(422, "Invalid " + key);
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
