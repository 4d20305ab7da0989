package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by categoriesDao onto the 'categories' table. One catalogue category. level is 1
 * for a top category, 2 and 3 below it; parentID is the id of the parent category (-1 at the top);
 * children keeps the raw JSON array of the sub-categories.
 */
public class categories {

    private Long id;
    private String name;
    private String children;
    private Integer level;
    private Long parentID;

    public categories() {
    }

    /** All fields in column order, as readEntity of categoriesDao calls it. */
    public categories(Long id, String name, String children, Integer level, Long parentID) {
        this.id = id;
        this.name = name;
        this.children = children;
        this.level = level;
        this.parentID = parentID;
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

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getParentID() {
        return parentID;
    }

    public void setParentID(Long parentID) {
        this.parentID = parentID;
    }
}
