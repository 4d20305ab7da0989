/*
 * Holds one favourite product as twelve fields, a Long key and eleven strings, in the same order
 * as the columns of the favorites table. favoritesDao builds it through the all-fields constructor
 * or refills it through the setters when reading rows, and reads it through the getters when
 * binding inserts and updates.
 */
package com.selvizo.fnbrewards.Database;

import java.io.Serializable;

/**
 * Entity mapped by favoritesDao onto the 'favorites' table. One product on the member's favourites
 * list. Serializable so the product details screen can receive it in an Intent extra.
 */
public class favorites implements Serializable {

    /**
     * Fixed serialization version; Java serialization compares it when an instance is read back,
     * and a mismatch makes reading fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is stored; favoritesDao writes the SQLite row id back through setId after
     * an insert, and hasKey tests it for null.
     */
    private Long id;
    private String product_id;
    private String user_id;
    private String name;
    private String model;
    private String sub_model;
    private String cover_image;
    private String description;
    /**
     * Kept as text like every column but the key, so any numeric use needs the caller to parse it.
     */
    private String price_in_points;
    private String category_id;
    /**
     * Timestamps are stored and returned exactly as given, with no parsing or format check.
     */
    private String created_at;
    private String updated_at;

    /**
     * Leaves every field null; storing such an instance gets a new key from SQLite and NULL in all
     * other columns.
     */
    public favorites() {
    }

    /** All fields in column order, as readEntity of favoritesDao calls it. */
    public favorites(Long id, String product_id, String user_id, String name, String model,
            String sub_model, String cover_image, String description, String price_in_points,
            String category_id, String created_at, String updated_at) {
        // Assigns each argument as given, with no null checks.
        this.id = id;
        this.product_id = product_id;
        this.user_id = user_id;
        this.name = name;
        this.model = model;
        this.sub_model = sub_model;
        this.cover_image = cover_image;
        this.description = description;
        this.price_in_points = price_in_points;
        this.category_id = category_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called from favoritesDao.updateKeyAfterInsert; setting null here makes a later save
     * insert a new row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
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
}
