// The backend replacement for tests and the start command: the rewards catalogue — categories, partner products, favourites.
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Table "product_categories" holds the category tree: {id, name, children: [same, ...]} (ids unique over all levels).
 * Table "products" holds {id, partner_id, name, category_id, price_in_points, delivery_charges, hot_deal "0"/"1",
 * is_voucher "0"/"1", qty (stock), created_at, ...}; the other columns of the app's products entity are filled in.
 * Table "favorites" holds {id, user_id, product_id, created_at}. Member lists are shared with {@link Cart}.
 */
final class Catalogue {

    static final int PAGE_SIZE = 10;

    /** The columns of the app's products entity (Database/products.java). */
    private static final String[] PRODUCT_COLUMNS = {"ucid", "name", "brand_id", "model", "sub_model", "cover_image", "description",
            "display_online", "hot_deal", "category_id", "qty", "price_in_points", "price_in_usd", "sales_tax_in_usd", "weight",
            "volume", "status", "pickup_address", "updated_at", "end_date", "delivery_options", "delivery_charges", "deleted_at",
            "draft", "start_date", "created_at", "image_name"};

    private final Store store;
    private final Map<String, Long> lastIds = new HashMap<>();

    Catalogue(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("product-categories", this::categories);
        router.get("partner-products-new/{partner_id}", this::partnerProducts);
        router.get("favorites-new/{user_id}", this::favorites);
        router.post("add-favourite", this::addFavourite);
        router.get("remove-from-favorites", this::removeFavourite);
        new Cart(store, this).register(router);
    }

    /** {status, categories: [{id, name, children: [...]}]}: every node has "children", [] when it has none. */
    private Object categories(Request r) {
        Map<String, Object> out = Router.ok();
        out.put("categories", tree(store.table("product_categories")));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tree(Object nodes) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!(nodes instanceof List)) return out;
        for (Map<String, Object> node : (List<Map<String, Object>>) nodes) {
            Map<String, Object> copy = new LinkedHashMap<>();
            copy.put("id", node.get("id"));
            copy.put("name", node.get("name"));
            copy.put("children", tree(node.get("children")));
            out.add(copy);
        }
        return out;
    }

    /**
     * Query: cat (a category id: it and its sub-categories) or section=deals (hot deals), search (name contains),
     * min_points / max_points (inclusive), sort (newest = latest created first; otherwise by id), page (from 1).
     * {status, results: {current_page, last_page (at least 1), per_page, total, from, to, data: [products]}}.
     */
    private Object partnerProducts(Request r) {
        String partner = r.str("partner_id");
        Set<String> cats = null;
        if (has(r, "cat")) {
            cats = new TreeSet<>();
            collect(store.table("product_categories"), r.str("cat").trim(), false, cats);
        }
        boolean deals = "deals".equals(r.str("section"));
        String search = has(r, "search") ? r.str("search").trim().toLowerCase() : null;
        long min = has(r, "min_points") ? whole(r.str("min_points"), "min_points") : Long.MIN_VALUE;
        long max = has(r, "max_points") ? whole(r.str("max_points"), "max_points") : Long.MAX_VALUE;

        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : store.table("products")) {
            long points = Store.num(p.get("price_in_points"));
            if (!Store.text(p.get("partner_id")).equals(partner) || !offered(p)) continue;
            if (cats != null && !cats.contains(Store.text(p.get("category_id")))) continue;
            if (deals && !"1".equals(Store.text(p.get("hot_deal")))) continue;
            if (search != null && !Store.text(p.get("name")).toLowerCase().contains(search)) continue;
            if (points < min || points > max) continue;
            found.add(p);
        }
        if ("newest".equals(r.str("sort")))
            found.sort((a, b) -> {
                int byDate = Store.text(b.get("created_at")).compareTo(Store.text(a.get("created_at")));
                return byDate != 0 ? byDate : Long.compare(Store.num(b.get("id")), Store.num(a.get("id")));
            });
        else found.sort((a, b) -> Long.compare(Store.num(a.get("id")), Store.num(b.get("id"))));

        long page = has(r, "page") ? whole(r.str("page"), "page") : 1;
        if (page < 1) throw new ApiError(422, "The page must be 1 or more");
        int lastPage = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> data = new ArrayList<>();
        int from = (int) Math.min((page - 1) * PAGE_SIZE, found.size());
        for (int i = from; i < Math.min(from + PAGE_SIZE, found.size()); i++) data.add(productJson(found.get(i)));
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("current_page", page);
        results.put("last_page", lastPage);
        results.put("per_page", PAGE_SIZE);
        results.put("total", found.size());
        results.put("from", data.isEmpty() ? null : from + 1);
        results.put("to", data.isEmpty() ? null : from + data.size());
        results.put("data", data);
        Map<String, Object> out = Router.ok();
        out.put("results", results);
        return out;
    }

    /** Adds to {@code into} the id {@code wanted} if it names a category, and the ids of all categories below it. */
    @SuppressWarnings("unchecked")
    private static void collect(Object nodes, String wanted, boolean below, Set<String> into) {
        if (!(nodes instanceof List)) return;
        for (Map<String, Object> node : (List<Map<String, Object>>) nodes) {
            boolean hit = below || Store.text(node.get("id")).equals(wanted);
            if (hit) into.add(Store.text(node.get("id")));
            collect(node.get("children"), wanted, hit, into);
        }
    }

    /** {status, favorites: [the app's favorites entity: id, product_id, user_id, name, ..., price_in_points, category_id]}, newest first. */
    private Object favorites(Request r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : store.table("favorites")) {
            Map<String, Object> p = mine(m, f) ? product(f.get("product_id")) : null;
            if (p == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.get("id"));
            row.put("product_id", Store.text(p.get("id")));
            row.put("user_id", Store.text(m.get("id")));
            for (String key : new String[]{"name", "model", "sub_model", "cover_image", "description", "price_in_points", "category_id"})
                row.put(key, Store.text(p.get(key)));
            row.put("created_at", Store.text(f.get("created_at")));
            row.put("updated_at", Store.text(f.get("created_at")));
            list.add(0, row);
        }
        Map<String, Object> out = Router.ok();
        out.put("favorites", list);
        return out;
    }

    /** Body {user_id, product_id, lang, country_id, network_id}: {status, message, favorite (the text to show)}. */
    private Object addFavourite(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> p = offeredProduct(r);
        if (favourite(m, p) != null) throw refused(409, "\"" + p.get("name") + "\" is already in your favourites");
        addFavourite(m, p);
        Map<String, Object> out = Router.ok();
        out.put("message", "\"" + p.get("name") + "\" was added to your favourites");
        out.put("favorite", out.get("message"));
        return out;
    }

    /** Query user_id, product_id: {status, message}. */
    private Object removeFavourite(Request r) {
        Map<String, Object> m = member(r);
        Map<String, Object> f = favourite(m, product(need(r, "product_id")));
        if (f == null) throw refused(404, "This product is not in your favourites");
        store.table("favorites").remove(f);
        Map<String, Object> out = Router.ok();
        out.put("message", "The product was removed from your favourites");
        return out;
    }

    // ---- shared with Cart ----

    /** The product as the app's products entity reads it: every column present (strings), id a number, plus is_voucher and partner_id. */
    Map<String, Object> productJson(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", Store.num(p.get("id")));
        for (String key : PRODUCT_COLUMNS) out.put(key, Store.text(p.get(key)));
        if (out.get("display_online").equals("")) out.put("display_online", "1");
        if (out.get("status").equals("")) out.put("status", "active");
        if (out.get("hot_deal").equals("")) out.put("hot_deal", "0");
        if (out.get("delivery_charges").equals("")) out.put("delivery_charges", "0");
        if (out.get("draft").equals("")) out.put("draft", "0");
        if (out.get("ucid").equals("")) out.put("ucid", "P" + p.get("id"));
        if (out.get("image_name").equals("")) out.put("image_name", out.get("cover_image"));
        if (out.get("updated_at").equals("")) out.put("updated_at", out.get("created_at"));
        out.put("is_voucher", "1".equals(Store.text(p.get("is_voucher"))) ? "1" : "0");
        out.put("partner_id", Store.text(p.get("partner_id")));
        return out;
    }

    Map<String, Object> product(Object id) {
        return Store.num(id) > 0 ? store.find("products", id) : null;
    }

    /** The product named by product_id, when it is on offer; else refused. */
    Map<String, Object> offeredProduct(Request r) {
        Map<String, Object> p = product(need(r, "product_id"));
        if (p == null || !offered(p)) throw refused(404, "This product is not available");
        return p;
    }

    static boolean offered(Map<String, Object> p) {
        String online = Store.text(p.get("display_online")), status = Store.text(p.get("status")), draft = Store.text(p.get("draft"));
        return (online.isEmpty() || online.equals("1")) && (status.isEmpty() || status.equals("active"))
                && !draft.equals("1") && Store.text(p.get("deleted_at")).isEmpty();
    }

    /** The member named by user_id (path, body or query); else refused. */
    Map<String, Object> member(Request r) {
        Map<String, Object> m = store.member(Store.num(need(r, "user_id")));
        if (m == null) throw refused(404, "No such member");
        return m;
    }

    Map<String, Object> favourite(Map<String, Object> m, Map<String, Object> p) {
        if (p == null) return null;
        for (Map<String, Object> f : store.table("favorites"))
            if (mine(m, f) && Store.text(f.get("product_id")).equals(Store.text(p.get("id")))) return f;
        return null;
    }

    void addFavourite(Map<String, Object> m, Map<String, Object> p) {
        if (favourite(m, p) != null) return;
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", newId("favorites", 0));
        f.put("user_id", m.get("id"));
        f.put("product_id", p.get("id"));
        f.put("created_at", store.now());
        store.table("favorites").add(f);
    }

    void removeFavourite(Map<String, Object> m, Map<String, Object> p) {
        for (Iterator<Map<String, Object>> it = store.table("favorites").iterator(); it.hasNext(); ) {
            Map<String, Object> f = it.next();
            if (mine(m, f) && Store.text(f.get("product_id")).equals(Store.text(p.get("id")))) it.remove();
        }
    }

    /** An id above every id the table has held since the server started (rows removed do not give theirs back). */
    long newId(String table, long floor) {
        long id = Math.max(floor, lastIds.getOrDefault(table, 0L));
        for (Map<String, Object> row : store.table(table)) id = Math.max(id, Store.num(row.get("id")));
        lastIds.put(table, id + 1);
        return id + 1;
    }

    static boolean mine(Map<String, Object> m, Map<String, Object> row) {
        return Store.text(row.get("user_id")).equals(Store.text(m.get("id")));
    }

    /** A refusal the app reads from a 2xx body: HTTP 200 with {status, message}. */
    static ApiError refused(int status, String message) {
        return new ApiError(200, status, message);
    }

    static boolean has(Request r, String key) {
        String v = r.str(key);
        return v != null && !v.trim().isEmpty();
    }

    /** Like Request.need, refused as a 2xx body. */
    static String need(Request r, String key) {
        if (!has(r, key)) throw refused(422, "The " + key + " field is required");
        return r.str(key).trim();
    }

    static long whole(String value, String name) {
        try {
            double d = Double.parseDouble(value.trim());
            if (d == Math.rint(d)) return (long) d;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refused(422, "The " + name + " must be a whole number");
    }
}
