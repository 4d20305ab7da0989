package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by occupationsDao onto the 'occupations' table. One occupation a member can choose
 * in the profile.
 */
public class occupations {

    private Long id;
    private String name;

    public occupations() {
    }

    /** All fields in column order, as readEntity of occupationsDao calls it. */
    public occupations(Long id, String name) {
        this.id = id;
        this.name = name;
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
}
