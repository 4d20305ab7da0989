/*
 * Subclass of HotelRoomGuestsItem that adds a settable title string to the inherited view type.
 */
package com.welderio.travel_module_new.models;

public class HotelRoomGuestsHeaderItem extends HotelRoomGuestsItem
{
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
