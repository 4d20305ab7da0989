/*
 * Writes and reads its parcel in one fixed order: the inherited viewType, then type, title,
 * first_name, last_name, email and age, then adult as 1 or 0, then room. Because of this,
 * writeToParcel and the Parcel constructor must change together, or every later value shifts. All
 * fields are package-private and have plain getters and setters, with no checks tying adult to
 * title, email or age.
 */
package com.welderio.travel_module_new.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest row in the room and guests list: who stays in which room (numbered from 1). Adults carry
 * a title and e-mail, children an age. Parcelable, so the list travels to the confirmation screen.
 */
public class HotelRoomGuestDetailsItem extends HotelRoomGuestsItem implements Parcelable {
    /**
     * Package-private, so classes in this package can also set these fields without the setters.
     */
    String type;
    String title;
    String first_name;
    String last_name;
    String email;
    String age;
    boolean adult;
    /**
     * Stays 0 until set, which matches no room, since rooms count from 1.
     */
    int room;

    public HotelRoomGuestDetailsItem() {
    }

    protected HotelRoomGuestDetailsItem(Parcel in) {
        viewType = in.readInt();
        type = in.readString();
        title = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        email = in.readString();
        age = in.readString();
        // Only 1 reads back as true, which is the value writeToParcel uses for an adult.
        adult = in.readInt() == 1;
        room = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
        dest.writeString(age);
        dest.writeInt(adult ? 1 : 0);
        dest.writeInt(room);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR and uses it to rebuild items, and arrays of
     * them, from a parcel.
     */
    public static final Creator<HotelRoomGuestDetailsItem> CREATOR = new Creator<HotelRoomGuestDetailsItem>() {
        @Override
        public HotelRoomGuestDetailsItem createFromParcel(Parcel in) {
            return new HotelRoomGuestDetailsItem(in);
        }

        @Override
        public HotelRoomGuestDetailsItem[] newArray(int size) {
            return new HotelRoomGuestDetailsItem[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }
}
