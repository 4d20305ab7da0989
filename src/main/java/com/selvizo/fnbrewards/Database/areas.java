package com.selvizo.fnbrewards.Database;

import org.json.JSONObject;

/**
 * Entity mapped by areasDao onto the 'areas' table. One area (state) of a country.
 */
public class areas {

    private Long id;
    private String name;
    private String country_id;

    public areas() {
    }

    /** All fields in column order, as readEntity of areasDao calls it. */
    public areas(Long id, String name, String country_id) {
        this.id = id;
        this.name = name;
        this.country_id = country_id;
    }

    /** Builds an area from one element of the "areas" array: keys id, name, country_id. */
    public areas(JSONObject json) {
        this.id = json.optLong("id");
        this.name = json.optString("name");
        this.country_id = json.optString("country_id");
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

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
}
