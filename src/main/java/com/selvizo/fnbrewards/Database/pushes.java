package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by pushesDao onto the 'pushes' table: one push message. The viewed flag is a
 * boolean here; pushesDao stores it as the text "true" or "false".
 */
public class pushes {

    private Long id;
    private String push_time;
    private String media_id;
    private String message;
    private String activity;
    private boolean viewed;

    public pushes() {
    }

    /** All fields in column order, as readEntity of pushesDao calls it. */
    public pushes(Long id, String push_time, String media_id, String message, String activity,
            boolean viewed) {
        this.id = id;
        this.push_time = push_time;
        this.media_id = media_id;
        this.message = message;
        this.activity = activity;
        this.viewed = viewed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
