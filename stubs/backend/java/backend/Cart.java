// The backend replacement for tests and the start command: each member's cart and the redemption of its products for points.
package backend;

import backend.Router.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "cart_items" holds {id, user_id, product_id, quantity, created_at}, one row per member and product.
 * Table "orders" holds the redemptions: {id, user_id, items: [{product_id, name, quantity, price_in_points,
 * delivery_charges, is_voucher, points}], total_points, transaction_id, address_1, address_2, country_id, area_id,
 * city_id, postal_code, partner_id, store_id, pos_id, status, created_at}.
 * An item costs price_in_points × quantity plus its delivery charges: once for a voucher, per unit otherwise
 * (the rule of the app's order summary).
 */
final class Cart {

    private final Store store;
    private final Catalogue catalogue;

    Cart(Store store, Catalogue catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    void register(Router router) {
        router.post("add-cart-new", this::addToCart);
        router.get("fetch-user-cart-new", this::cart);
        router.get("remove-from-cart", this::removeFromCart);
        router.get("move-to-favorites", this::moveToFavourites);
        router.get("move-to-cart-new/{user_id}", this::moveToCart);
        router.post("redeem-items-new", this::redeem);
    }

    /** Body {user_id, product_id, lang, country_id, network_id}: one more unit of the product in the cart. */
    private Object addToCart(Request r) {
        Map<String, Object> m = catalogue.member(r);
        Map<String, Object> p = catalogue.offeredProduct(r);
        long quantity = add(m, p);
        Map<String, Object> out = Router.ok();
        out.put("message", "\"" + p.get("name") + "\" was added to your cart");
        out.put("quantity", quantity);
        return out;
    }

    /** Query user_id: {status, products: [items: id (the product's), name, ..., price_in_points, quantity, delivery_charges, is_voucher], total_items, total_points}. */
    private Object cart(Request r) {
        Map<String, Object> m = catalogue.member(r);
        List<Map<String, Object>> list = new ArrayList<>();
        long items = 0, points = 0;
        for (Map<String, Object> line : store.table("cart_items")) {
            Map<String, Object> p = Catalogue.mine(m, line) ? catalogue.product(line.get("product_id")) : null;
            if (p == null) continue;
            long quantity = Store.num(line.get("quantity"));
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> json = catalogue.productJson(p);
            row.put("id", json.get("id"));
            for (String key : new String[]{"name", "model", "sub_model", "cover_image", "description", "price_in_points"})
                row.put(key, json.get(key));
            row.put("quantity", String.valueOf(quantity));
            row.put("delivery_options", json.get("delivery_options"));
            row.put("delivery_charges", json.get("delivery_charges"));
            row.put("is_voucher", json.get("is_voucher"));
            list.add(row);
            items += quantity;
            points += cost(p, quantity);
        }
        Map<String, Object> out = Router.ok();
        out.put("products", list);
        out.put("total_items", items);
        out.put("total_points", points);
        return out;
    }

    /** Query user_id, product_id: the product's line leaves the cart. */
    private Object removeFromCart(Request r) {
        Map<String, Object> m = catalogue.member(r);
        Map<String, Object> line = line(m, catalogue.product(Catalogue.need(r, "product_id")));
        if (line == null) throw Catalogue.refused(404, "This product is not in your cart");
        store.table("cart_items").remove(line);
        Map<String, Object> out = Router.ok();
        out.put("message", "The product was removed from your cart");
        return out;
    }

    /** Query user_id, product_id: the product's line leaves the cart and the product joins the favourites. */
    private Object moveToFavourites(Request r) {
        Map<String, Object> m = catalogue.member(r);
        Map<String, Object> p = catalogue.product(Catalogue.need(r, "product_id"));
        Map<String, Object> line = line(m, p);
        if (line == null) throw Catalogue.refused(404, "This product is not in your cart");
        store.table("cart_items").remove(line);
        catalogue.addFavourite(m, p);
        Map<String, Object> out = Router.ok();
        out.put("message", "\"" + p.get("name") + "\" was moved to your favourites");
        return out;
    }

    /** Path user_id; query product_id, country_id, network_id: the favourite leaves the favourites and joins the cart. */
    private Object moveToCart(Request r) {
        Map<String, Object> m = catalogue.member(r);
        Map<String, Object> p = catalogue.product(Catalogue.need(r, "product_id"));
        if (catalogue.favourite(m, p) == null) throw Catalogue.refused(404, "This product is not in your favourites");
        if (!Catalogue.offered(p)) throw Catalogue.refused(404, "This product is not available");
        add(m, p);
        catalogue.removeFavourite(m, p);
        Map<String, Object> out = Router.ok();
        out.put("message", "\"" + p.get("name") + "\" was moved to your cart");
        return out;
    }

    /**
     * Body {user_id, ids: {"1": product id, ...}, qty: {"1": quantity, ...}, save_shipping_address ("1" = keep the
     * address on the member), country_id, city_id, area_id, postal_code, address_1, address_2, partner_id, store_id,
     * POS_id, network_id}. Refused (HTTP 200, status not 200, message) when a product or quantity is wrong, the stock is
     * short or the balance is lower than the total; else the points are deducted, a redeem transaction and an order
     * are recorded, the stock goes down and the member's cart is emptied: {status, message, order_id, total_points, balance}.
     */
    @SuppressWarnings("unchecked")
    private Object redeem(Request r) {
        Map<String, Object> m = catalogue.member(r);
        Object ids = r.body.get("ids"), qty = r.body.get("qty");
        if (!(ids instanceof Map) || ((Map<String, Object>) ids).isEmpty()) throw Catalogue.refused(422, "Your order has no products");
        Map<String, Object> quantities = qty instanceof Map ? (Map<String, Object>) qty : new LinkedHashMap<>();

        List<Map<String, Object>> items = new ArrayList<>();
        Map<Object, Long> wanted = new LinkedHashMap<>();
        long total = 0;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) ids).entrySet()) {
            Map<String, Object> p = catalogue.product(e.getValue());
            if (p == null || !Catalogue.offered(p)) throw Catalogue.refused(404, "Product " + Store.text(e.getValue()) + " is not available");
            long quantity = Catalogue.whole(Store.text(quantities.get(e.getKey())), "quantity of \"" + p.get("name") + "\"");
            if (quantity < 1) throw Catalogue.refused(422, "The quantity of \"" + p.get("name") + "\" must be at least 1");
            wanted.merge(p.get("id"), quantity, Long::sum);
            long stock = Store.num(p.get("qty"));
            if (!Store.text(p.get("qty")).isEmpty() && stock >= 0 && wanted.get(p.get("id")) > stock)
                throw Catalogue.refused(422, "Only " + stock + " of \"" + p.get("name") + "\" are left");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_id", p.get("id"));
            item.put("name", p.get("name"));
            item.put("quantity", quantity);
            item.put("price_in_points", Store.num(p.get("price_in_points")));
            item.put("delivery_charges", Store.num(p.get("delivery_charges")));
            item.put("is_voucher", "1".equals(Store.text(p.get("is_voucher"))) ? "1" : "0");
            item.put("points", cost(p, quantity));
            items.add(item);
            total += cost(p, quantity);
        }
        long balance = Store.num(m.get("balance"));
        if (total > balance)
            throw Catalogue.refused(422, "Your balance (" + balance + " points) is too low for this order (" + total + " points).");

        m.put("balance", balance - total);
        for (Map.Entry<Object, Long> e : wanted.entrySet()) {
            Map<String, Object> p = catalogue.product(e.getKey());
            if (!Store.text(p.get("qty")).isEmpty()) p.put("qty", Store.num(p.get("qty")) - e.getValue());
        }
        long orderId = catalogue.newId("orders", 7000);
        StringBuilder notes = new StringBuilder("Order #" + orderId + ":");
        for (Map<String, Object> item : items) notes.append(' ').append(item.get("quantity")).append(" x ").append(item.get("name")).append(',');
        notes.setLength(notes.length() - 1);
        Map<String, Object> t = Points.record(store, m, "redeem", -total, r.str("partner_id"), r.str("store_id"), notes.toString());
        t.put("pos_id", r.str("POS_id") == null ? "" : r.str("POS_id"));
        t.put("ref_number", "ORD" + orderId);

        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", orderId);
        order.put("user_id", m.get("id"));
        order.put("items", items);
        order.put("total_points", total);
        order.put("transaction_id", t.get("id"));
        for (String key : new String[]{"address_1", "address_2", "country_id", "area_id", "city_id", "postal_code", "partner_id", "store_id"})
            order.put(key, r.str(key) == null ? "" : r.str(key));
        order.put("pos_id", t.get("pos_id"));
        order.put("status", "placed");
        order.put("created_at", t.get("created_at"));
        store.table("orders").add(order);

        if ("1".equals(r.str("save_shipping_address"))) {
            for (String key : new String[]{"address_1", "address_2", "postal_code"}) if (r.str(key) != null) m.put(key, r.str(key));
            for (String key : new String[]{"country_id", "area_id", "city_id"}) if (Store.num(r.str(key)) > 0) m.put(key, Store.num(r.str(key)));
            m.put("updated_at", store.now());
        }
        for (Iterator<Map<String, Object>> it = store.table("cart_items").iterator(); it.hasNext(); )
            if (Catalogue.mine(m, it.next())) it.remove();

        Map<String, Object> out = Router.ok();
        out.put("message", "Your order #" + orderId + " of " + total + " points was placed.");
        out.put("order_id", orderId);
        out.put("total_points", total);
        out.put("balance", balance - total);
        return out;
    }

    /** What {@code quantity} units of the product cost in points, delivery included. */
    static long cost(Map<String, Object> p, long quantity) {
        long price = Store.num(p.get("price_in_points")), shipping = Math.max(0, Store.num(p.get("delivery_charges")));
        return price * quantity + ("1".equals(Store.text(p.get("is_voucher"))) ? shipping : shipping * quantity);
    }

    /** One more unit of the product in the member's cart (refused beyond the stock); returns the line's quantity. */
    private long add(Map<String, Object> m, Map<String, Object> p) {
        Map<String, Object> line = line(m, p);
        long quantity = line == null ? 1 : Store.num(line.get("quantity")) + 1;
        if (!Store.text(p.get("qty")).isEmpty() && quantity > Store.num(p.get("qty")))
            throw Catalogue.refused(422, "Only " + Math.max(0, Store.num(p.get("qty"))) + " of \"" + p.get("name") + "\" are left");
        if (line == null) {
            line = new LinkedHashMap<>();
            line.put("id", catalogue.newId("cart_items", 0));
            line.put("user_id", m.get("id"));
            line.put("product_id", p.get("id"));
            line.put("created_at", store.now());
            store.table("cart_items").add(line);
        }
        line.put("quantity", quantity);
        return quantity;
    }

    private Map<String, Object> line(Map<String, Object> m, Map<String, Object> p) {
        if (p == null) return null;
        for (Map<String, Object> l : store.table("cart_items"))
            if (Catalogue.mine(m, l) && Store.text(l.get("product_id")).equals(Store.text(p.get("id")))) return l;
        return null;
    }
}
