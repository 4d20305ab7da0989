package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by latestPriceDao onto the 'latestPrice' table. The latest known price (value) and
 * when it was updated.
 */
public class latestPrice {

    private Long id;
    private String value;
    private String updated_at;

    public latestPrice() {
    }

    /** All fields in column order, as readEntity of latestPriceDao calls it. */
    public latestPrice(Long id, String value, String updated_at) {
        this.id = id;
        this.value = value;
        this.updated_at = updated_at;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
