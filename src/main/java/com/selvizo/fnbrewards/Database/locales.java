package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by localesDao onto the 'locales' table. One language the app offers; code is its
 * locale code.
 */
public class locales {

    private Long id;
    private String name;
    private String code;

    public locales() {
    }

    /** All fields in column order, as readEntity of localesDao calls it. */
    public locales(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
