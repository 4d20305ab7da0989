package com.selvizo.fnbrewards.Database;

import org.json.JSONObject;

/**
 * Entity mapped by citiesDao onto the 'cities' table. One city of an area.
 */
public class cities {

    private Long id;
    private String name;
    private String area_id;

    public cities() {
    }

    /** All fields in column order, as readEntity of citiesDao calls it. */
    public cities(Long id, String name, String area_id) {
        this.id = id;
        this.name = name;
        this.area_id = area_id;
    }

    /** Builds a city from one element of the "cities" array: keys id, name, area_id. */
    public cities(JSONObject json) {
        this.id = json.optLong("id");
        this.name = json.optString("name");
        this.area_id = json.optString("area_id");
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

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
