/*
 * Holds one product row as a plain bean made of a boxed Long key and twenty-seven String columns.
 * It is set through the all-fields constructor or through the no-argument constructor and setters.
 * Getters hand back exactly what was stored and setters accept anything, null included, so prices,
 * quantities and dates all stay as unparsed text. Being Serializable, a products object is written
 * out with all of its fields and read back as a separate object with the same values.
 */
package com.selvizo.fnbrewards.Database;

import java.io.Serializable;

/**
 * Entity mapped by productsDao onto the 'products' table: one catalogue item. Serializable so the
 * product details screen can receive it in an Intent extra.
 */
public class products implements Serializable {

    /**
     * Kept constant so that a stream written before a field was added or removed still reads back.
     * A field added since then simply stays null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can hold null. The shown DAOs of this package read null as an entity that has no
     * row yet.
     */
    private Long id;
    private String ucid;
    private String name;
    private String brand_id;
    private String model;
    private String sub_model;
    private String cover_image;
    private String description;
    private String display_online;
    private String hot_deal;
    private String category_id;
    /**
     * qty, the two prices, sales_tax_in_usd, weight, volume and delivery_charges are all String. A
     * total such as price plus tax needs both values parsed first, because + on two Strings
     * concatenates: "10" + "2" gives "102", not 12.
     */
    private String qty;
    private String price_in_points;
    private String price_in_usd;
    private String sales_tax_in_usd;
    private String weight;
    private String volume;
    private String status;
    private String pickup_address;
    private String updated_at;
    /**
     * Nothing in this class compares start_date with end_date or looks at deleted_at. A product
     * whose deleted_at is set is returned by every getter like any other product.
     */
    private String end_date;
    private String delivery_options;
    private String delivery_charges;
    private String deleted_at;
    private String draft;
    private String start_date;
    private String created_at;
    private String image_name;

    /**
     * Lets code build a product through the setters. Every field starts out null.
     */
    public products() {
    }

    /** All fields in column order, as readEntity of productsDao calls it. */
    public products(Long id, String ucid, String name, String brand_id, String model,
            String sub_model, String cover_image, String description, String display_online,
            String hot_deal, String category_id, String qty, String price_in_points,
            String price_in_usd, String sales_tax_in_usd, String weight, String volume,
            String status, String pickup_address, String updated_at, String end_date,
            String delivery_options, String delivery_charges, String deleted_at, String draft,
            String start_date, String created_at, String image_name) {
        // Twenty-seven of the twenty-eight parameters are String, so the compiler cannot catch
        // arguments given out of column order. Swapping price_in_points and price_in_usd, for
        // example, compiles and stores each price in the other's field.
        this.id = id;
        this.ucid = ucid;
        this.name = name;
        this.brand_id = brand_id;
        this.model = model;
        this.sub_model = sub_model;
        this.cover_image = cover_image;
        this.description = description;
        this.display_online = display_online;
        this.hot_deal = hot_deal;
        this.category_id = category_id;
        this.qty = qty;
        this.price_in_points = price_in_points;
        this.price_in_usd = price_in_usd;
        this.sales_tax_in_usd = sales_tax_in_usd;
        this.weight = weight;
        this.volume = volume;
        this.status = status;
        this.pickup_address = pickup_address;
        this.updated_at = updated_at;
        this.end_date = end_date;
        this.delivery_options = delivery_options;
        this.delivery_charges = delivery_charges;
        this.deleted_at = deleted_at;
        this.draft = draft;
        this.start_date = start_date;
        this.created_at = created_at;
        this.image_name = image_name;
    }

    /**
     * Returns null until a key has been set, either by the constructor or by setId.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUcid() {
        return ucid;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSub_model() {
        return sub_model;
    }

    public void setSub_model(String sub_model) {
        this.sub_model = sub_model;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplay_online() {
        return display_online;
    }

    public void setDisplay_online(String display_online) {
        this.display_online = display_online;
    }

    public String getHot_deal() {
        return hot_deal;
    }

    public void setHot_deal(String hot_deal) {
        this.hot_deal = hot_deal;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns the quantity as text. A caller checking stock must parse it and must treat null and
     * non-numeric values itself.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * The points price and the USD price are independent Strings. Setting one never changes the
     * other.
     */
    public String getPrice_in_points() {
        return price_in_points;
    }

    public void setPrice_in_points(String price_in_points) {
        this.price_in_points = price_in_points;
    }

    public String getPrice_in_usd() {
        return price_in_usd;
    }

    public void setPrice_in_usd(String price_in_usd) {
        this.price_in_usd = price_in_usd;
    }

    public String getSales_tax_in_usd() {
        return sales_tax_in_usd;
    }

    public void setSales_tax_in_usd(String sales_tax_in_usd) {
        this.sales_tax_in_usd = sales_tax_in_usd;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDelivery_options() {
        return delivery_options;
    }

    public void setDelivery_options(String delivery_options) {
        this.delivery_options = delivery_options;
    }

    public String getDelivery_charges() {
        return delivery_charges;
    }

    public void setDelivery_charges(String delivery_charges) {
        this.delivery_charges = delivery_charges;
    }

    /**
     * Returns null when no deletion time was stored. Any other value, even an empty String, is
     * returned unchanged.
     */
    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getImage_name() {
        return image_name;
    }

    /**
     * Stored without a check. image_name and cover_image are separate fields, and this class keeps
     * no link between them.
     */
    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
