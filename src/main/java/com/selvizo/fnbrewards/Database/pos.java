/*
 * Holds one point-of-sale row as a plain bean made of a boxed Long key and five String columns,
 * with null standing for a NULL column. It is filled by the all-fields constructor or by the
 * no-argument constructor and setters. Unlike partners and products, it does not implement
 * Serializable.
 */
package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by posDao onto the 'pos' table: a point of sale of a store.
 */
public class pos {

    private Long id;
    private String name;
    private String mapping_id;
    /**
     * store_id is a String, so comparing it with a Long id needs a conversion first. Calling
     * equals between a String and a Long always returns false.
     */
    private String store_id;
    private String created_at;
    private String updated_at;

    public pos() {
    }

    /** All fields in column order, as readEntity of posDao calls it. */
    public pos(Long id, String name, String mapping_id, String store_id, String created_at,
            String updated_at) {
        // Five of the six parameters are String, so swapped arguments still compile and land in
        // the wrong fields.
        this.id = id;
        this.name = name;
        this.mapping_id = mapping_id;
        this.store_id = store_id;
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

    public String getMapping_id() {
        return mapping_id;
    }

    public void setMapping_id(String mapping_id) {
        this.mapping_id = mapping_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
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
