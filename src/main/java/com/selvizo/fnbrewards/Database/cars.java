/*
 * Flattens one nested offer object into plain fields once, in the constructor, and keeps the
 * object itself in car_i. Every lookup goes through optJSONObject and the attributes helper, which
 * substitutes an empty object for a missing node. As a result, an absent Vehicle, Supplier or
 * Route yields empty strings and zero coordinates instead of an exception.
 */
package com.selvizo.fnbrewards.Database;

import org.json.JSONObject;

/**
 * One rental offer of the rc-get-cars answer (not a table): an element of MatchList.Match, the
 * JSON form of the supplier's XML, whose attributes sit in "@attributes" objects.
 */
public class cars {

    /**
     * The constructor does not set this; it stays 0 until setIndex is called.
     */
    private int index;
    private String title;
    private String imageUrl;
    private String doors;
    private String seats;
    private String auto;
    private String ac;
    private String price;
    private String supplier;
    private double latitude_p;
    private double longitude_p;
    private String pick_locName;
    private String drop_locName;
    private JSONObject car_i;

    /**
     * Reads Vehicle{@attributes{id, doors, seats, aircon "Yes"/"No", gearbox}, Name, ImageURL},
     * Supplier{@attributes{name, lat, lng}}, Route{PickUp|DropOff{Location{@attributes{id,
     * locName}}}} and Price{@attributes{currency, days, perDay}, Total} (the rental's whole price).
     */
    public cars(JSONObject match) {
        this.car_i = match;
        JSONObject vehicle = match.optJSONObject("Vehicle");
        JSONObject v = attributes(vehicle);
        this.title = vehicle == null ? "" : vehicle.optString("Name");
        this.imageUrl = vehicle == null ? "" : vehicle.optString("ImageURL");
        this.doors = v.optString("doors");
        this.seats = v.optString("seats");
        this.auto = v.optString("gearbox");
        // Only an aircon value equal to "Yes", in any letter case, gives "A/C". "No" or a missing
        // value gives "", which the list row hides.
        this.ac = "Yes".equalsIgnoreCase(v.optString("aircon")) ? "A/C" : "";
        JSONObject s = attributes(match.optJSONObject("Supplier"));
        this.supplier = s.optString("name");
        // optDouble falls back to 0 when lat is missing or not numeric, so 0 also stands for an
        // unknown position.
        this.latitude_p = s.optDouble("lat", 0);
        this.longitude_p = s.optDouble("lng", 0);
        JSONObject route = match.optJSONObject("Route");
        this.pick_locName = locName(route, "PickUp");
        this.drop_locName = locName(route, "DropOff");
        JSONObject priceObject = match.optJSONObject("Price");
        // {"Price":{"Total":"250.5"}} gives "250.5", and a plain "Price":"99" gives "99". When no
        // Price key is present the result is "0", so the adapter's number parse has a default.
        this.price = priceObject == null ? match.optString("Price", "0") : priceObject.optString("Total", "0");
    }

    /**
     * Returns a fresh empty object rather than null, so callers can chain optString without null
     * checks.
     */
    private static JSONObject attributes(JSONObject node) {
        JSONObject a = node == null ? null : node.optJSONObject("@attributes");
        return a == null ? new JSONObject() : a;
    }

    /**
     * Follows route, then end, then Location, then its attributes, then locName; a missing step
     * anywhere along that path gives "".
     */
    private static String locName(JSONObject route, String end) {
        JSONObject side = route == null ? null : route.optJSONObject(end);
        return attributes(side == null ? null : side.optJSONObject("Location")).optString("locName");
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDoors() {
        return doors;
    }

    public String getSeats() {
        return seats;
    }

    public String getAuto() {
        return auto;
    }

    public String getAc() {
        return ac;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The only setter for an offer value. A replacement price must still be text that parses as a
     * number, because the list row parses it.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupplier() {
        return supplier;
    }

    public double getLatitude_p() {
        return latitude_p;
    }

    public double getLongitude_p() {
        return longitude_p;
    }

    public String getPick_locName() {
        return pick_locName;
    }

    public String getDrop_locName() {
        return drop_locName;
    }

    public JSONObject getCar_i() {
        return car_i;
    }
}
