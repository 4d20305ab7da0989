/*
 * Holds one country record with a numeric id, name, short code, telephone code and two-letter
 * code. It can be built empty, from an id alone, from all five values, or from a JSONObject, and
 * is then read or changed through plain getters and setters.
 */
package com.welderio.common.database;

import java.io.Serializable;

import org.json.JSONObject;

public class countries implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String short_code;
    private String telephone_code;
    private String alpha2_code;

    public countries() {

    }

    public countries(Long id) {
        this.id = id;
    }

    public countries(JSONObject jsonObject) {
        // optLong gives 0 when "id" is missing or not numeric, so this path never leaves id null,
        // unlike the no-argument constructor.
        this.id = jsonObject.optLong("id");
        // Each optString gives a default string instead of throwing when a key is absent, so
        // partial JSON still builds an object.
        this.name = jsonObject.optString("name");
        this.short_code = jsonObject.optString("short_code");
        this.telephone_code = jsonObject.optString("telephone_code");
        this.alpha2_code = jsonObject.optString("alpha2_code");
    }

    public countries(Long id, String name, String short_code, String telephone_code, String alpha2_code) {
        this.id = id;
        this.name = name;
        this.short_code = short_code;
        this.telephone_code = telephone_code;
        this.alpha2_code = alpha2_code;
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

    public String getAlpha2_code() {
        return alpha2_code;
    }

    public void setAlpha2_code(String alpha2_code) {
        this.alpha2_code = alpha2_code;
    }
}
