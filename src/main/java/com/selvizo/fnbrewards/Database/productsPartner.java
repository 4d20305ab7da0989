/*
 * Holds one partner product row as a plain mutable bean: a Long id plus twenty-four String fields.
 * It is filled either all at once through the full constructor, or one field at a time through the
 * setters after the empty constructor. Nothing here parses, checks or converts a value, so
 * quantities, prices, flags and dates stay exactly as given, and any arithmetic or comparison is
 * the caller's job.
 */
package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by productsPartnerDao onto the 'productsPartner' table.
 */
public class productsPartner {

    /**
     * Boxed so it can be null, which is what a bean built with the empty constructor holds until
     * setId runs; it is the only field that is not a String.
     */
    private Long id;
    private String ucid;
    private String name;
    private String brand_id;
    private String model;
    private String sub_model;
    private String description;
    private String display_online;
    private String category_id;
    /**
     * Quantities are text like every field from ucid down, so a caller that needs a number must
     * parse it; a null or non-numeric value such as "abc" is kept as is here, and the failure only
     * shows where it is parsed.
     */
    private String qty;
    /**
     * Both prices and the sales tax are text too, so adding price_in_usd and sales_tax_in_usd
     * means parsing each first; "10" plus "2" joined as Strings would give "102".
     */
    private String price_in_points;
    private String price_in_usd;
    private String sales_tax_in_usd;
    /**
     * Weight and volume are held as given, with no unit attached or converted here.
     */
    private String weight;
    private String volume;
    private String delivery_options;
    private String status;
    private String delivery_charges;
    private String pickup_address;
    /**
     * Flag values such as this one and display_online are text, so any check on them compares
     * strings rather than a boolean.
     */
    private String draft;
    /**
     * start_date, end_date, created_at and updated_at are text in whatever form they arrive;
     * nothing here parses them or checks that start comes before end.
     */
    private String start_date;
    private String end_date;
    private String created_at;
    private String updated_at;
    private String pivot;

    /**
     * Leaves every field null; fill it through the setters.
     */
    public productsPartner() {
    }

    /** All fields in column order, as readEntity of productsPartnerDao calls it. */
    public productsPartner(Long id, String ucid, String name, String brand_id, String model,
            String sub_model, String description, String display_online, String category_id,
            String qty, String price_in_points, String price_in_usd, String sales_tax_in_usd,
            String weight, String volume, String delivery_options, String status,
            String delivery_charges, String pickup_address, String draft, String start_date,
            String end_date, String created_at, String updated_at, String pivot) {
        // Plain assignment with no checks. Every parameter after id is a String, so passing two of
        // them in swapped order still compiles and silently stores each value in the other field.
        this.id = id;
        this.ucid = ucid;
        this.name = name;
        this.brand_id = brand_id;
        this.model = model;
        this.sub_model = sub_model;
        this.description = description;
        this.display_online = display_online;
        this.category_id = category_id;
        this.qty = qty;
        this.price_in_points = price_in_points;
        this.price_in_usd = price_in_usd;
        this.sales_tax_in_usd = sales_tax_in_usd;
        this.weight = weight;
        this.volume = volume;
        this.delivery_options = delivery_options;
        this.status = status;
        this.delivery_charges = delivery_charges;
        this.pickup_address = pickup_address;
        this.draft = draft;
        this.start_date = start_date;
        this.end_date = end_date;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.pivot = pivot;
    }

    /**
     * Returns null while no id has been set.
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

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Setters accept null and any text without checks, so setQty("abc") is stored as given.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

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

    public String getDelivery_options() {
        return delivery_options;
    }

    public void setDelivery_options(String delivery_options) {
        this.delivery_options = delivery_options;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDelivery_charges() {
        return delivery_charges;
    }

    public void setDelivery_charges(String delivery_charges) {
        this.delivery_charges = delivery_charges;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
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

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Held as one String like the rest; nothing here reads any structure out of it.
     */
    public String getPivot() {
        return pivot;
    }

    public void setPivot(String pivot) {
        this.pivot = pivot;
    }
}
