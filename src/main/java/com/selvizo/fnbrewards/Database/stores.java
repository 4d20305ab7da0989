/*
 * Holds one store row as a mutable bean: a Long id and eight String fields. It is filled either by
 * the full constructor or by setters after the empty constructor, with no parsing or checks on any
 * value.
 */
package com.selvizo.fnbrewards.Database;

import java.io.Serializable;

/**
 * Entity mapped by storesDao onto the 'stores' table. One store of a partner; lat and lng are the
 * coordinates as text. Serializable so a screen can pass it in an Intent extra.
 */
public class stores implements Serializable {

    /**
     * Pinned so that Java serialization does not compute a version id from the class shape;
     * changing this value makes instances serialized under the old value fail to read back.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String partner_id;
    /**
     * lat and lng are kept as given; code that needs numbers must parse them, and a null or
     * malformed value is not caught here.
     */
    private String lat;
    private String lng;
    private String address_1;
    private String address_2;
    private String created_at;
    private String updated_at;

    /**
     * Leaves every field null.
     */
    public stores() {
    }

    /** All fields in column order, as readEntity of storesDao calls it. */
    public stores(Long id, String name, String partner_id, String lat, String lng,
            String address_1, String address_2, String created_at, String updated_at) {
        // Every parameter after id is a String, so two swapped arguments still compile and land in
        // each other's fields.
        this.id = id;
        this.name = name;
        this.partner_id = partner_id;
        this.lat = lat;
        this.lng = lng;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.created_at = created_at;
        this.updated_at = updated_at;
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

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress_1() {
        return address_1;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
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
