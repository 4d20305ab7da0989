package com.selvizo.fnbrewards.Database;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * Entity mapped by countriesDao onto the 'countries' table. One country with its telephone code.
 * Serializable so it can be passed between screens.
 */
public class countries implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String short_code;
    private String telephone_code;

    public countries() {
    }

    /** All fields in column order, as readEntity of countriesDao calls it. */
    public countries(Long id, String name, String short_code, String telephone_code) {
        this.id = id;
        this.name = name;
        this.short_code = short_code;
        this.telephone_code = telephone_code;
    }

    /** Builds a country from one element of the "countries" array (keys as the fields). */
    public countries(JSONObject json) {
        this.id = json.optLong("id");
        this.name = json.optString("name");
        this.short_code = json.optString("short_code");
        this.telephone_code = json.optString("telephone_code");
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

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    public String getTelephone_code() {
        return telephone_code;
    }

    public void setTelephone_code(String telephone_code) {
        this.telephone_code = telephone_code;
    }
}
