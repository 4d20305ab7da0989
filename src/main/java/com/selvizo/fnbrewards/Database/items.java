/*
 * Plain entity for one row of the ITEMS table, read and written by itemsDao through its getters,
 * setters and eleven-argument constructor.
 */
package com.selvizo.fnbrewards.Database;

public class items {

    /**
     * Null means no key yet. When itemsDao inserts such an entity, it stores the generated row id
     * back here through setId.
     */
    private Long id;

    /**
     * Every attribute, including the points price, the quantity and the voucher flag, is kept as
     * text, so callers must parse before comparing or summing. Null fields are stored as SQL NULL.
     */
    private String name,model,sub_model,cover_image,description,price_in_points,quantity,delivery_options,delivery_charges,is_voucher;

    /**
     * Leaves every field null. itemsDao's readEntity overload that fills an existing object can
     * populate one built this way.
     */
    public items() {
    }

    public items(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that itemsDao.readEntity passes, id through
     * is_voucher. Reordering the parameters here needs the same change there.
     */
    public items(Long id, String name, String model, String sub_model, String cover_image,
                 String description, String price_in_points, String quantity, String delivery_options,
                 String delivery_charges, String is_voucher) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.sub_model = sub_model;
        this.cover_image = cover_image;
        this.description = description;
        this.price_in_points = price_in_points;
        this.quantity = quantity;
        this.delivery_options = delivery_options;
        this.delivery_charges = delivery_charges;
        this.is_voucher = is_voucher;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPrice_in_points() {
        return price_in_points;
    }

    public void setPrice_in_points(String price_in_points) {
        this.price_in_points = price_in_points;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getIs_voucher() {
        return is_voucher;
    }

    public void setIs_voucher(String is_voucher) {
        this.is_voucher = is_voucher;
    }
}
