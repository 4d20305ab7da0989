/*
 * Abstract base holding an int view type, extended by HotelRoomGuestsHeaderItem, which adds a
 * title.
 */
package com.welderio.travel_module_new.models;

public abstract class HotelRoomGuestsItem {
    int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
