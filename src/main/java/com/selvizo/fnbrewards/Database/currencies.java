package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by currenciesDao onto the 'currencies' table. One currency; code is its ISO code.
 */
public class currencies {

    private Long id;
    private String name;
    private String code;

    public currencies() {
    }

    /** All fields in column order, as readEntity of currenciesDao calls it. */
    public currencies(Long id, String name, String code) {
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
