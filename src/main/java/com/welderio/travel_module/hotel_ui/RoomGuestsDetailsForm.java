/*
 * Builds a room-by-room guest entry form inside a RecyclerView and reads the entered guest details
 * back out as JSON. setRoomsAndGuestsCount parses the room and age JSON into a flat list of rows
 * and creates the adapter that holds them. getGuestsDetails, isGuestsEmailsValid and
 * isGuestsFieldsFilled all read that adapter, so they only reflect user input after
 * setRoomsAndGuestsCount has run. For each room the list holds a room header, a guest-details
 * header, then one detail row per adult followed by one per child.
 */
package com.welderio.travel_module.hotel_ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welderio.bluepontsmodule.R;
import com.welderio.travel_module.adapters.HotelRoomGuestsAdapter;
import com.welderio.travel_module.models.HotelRoomGuestDetailsItem;
import com.welderio.travel_module.models.HotelRoomGuestsHeaderItem;
import com.welderio.travel_module.models.HotelRoomGuestsItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomGuestsDetailsForm extends LinearLayout {

    private RecyclerView rv_guests;

    /**
     * Stays null until setRoomsAndGuestsCount succeeds. Each later call replaces it with a new
     * adapter, so anything typed into the old rows is dropped.
     */
    private HotelRoomGuestsAdapter hotelRoomGuestsAdapter;

    public RoomGuestsDetailsForm(Context context) {
        super(context);
        init();
    }

    public RoomGuestsDetailsForm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomGuestsDetailsForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this. Inflating with this view as the parent attaches the
     * layout's children here, which is why rv_guests can only be looked up after inflation.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_room_guests_details_form, this);
        rv_guests = findViewById(R.id.rv_guests);
        Log.d("RoomGuestsDetailsForm", "init: ");
    }

    /**
     * rooms_count must be a JSON array of objects with integer adults_count and child_count.
     * guests_count must be a JSON array matched to it by index, whose objects hold an
     * age_of_children array with at least child_count entries. For example, one room with 2 adults
     * and 1 child yields five rows: room header, guest header, adult rows numbered 1 and 2, and
     * child row 1.
     */
    public void setRoomsAndGuestsCount(String rooms_count, String guests_count) {

        ArrayList<HotelRoomGuestsItem> items = new ArrayList<>();

        try {
            JSONArray roomsJson = new JSONArray(rooms_count);
            JSONArray guestsJson = new JSONArray(guests_count);
            // for each room
            for (int i = 0; i < roomsJson.length(); i++) {

                // ***** start adding room title *****
                HotelRoomGuestsHeaderItem header_item = new HotelRoomGuestsHeaderItem();
                header_item.setViewType(HotelRoomGuestsAdapter.ROOM_ITEM_VIEW_TYPE);
                header_item.setTitle(String.format("%s %d",
                        getContext().getString(R.string.room_number), i + 1));
                items.add(header_item);

                // ***** adding the guests title *****
                HotelRoomGuestsHeaderItem guest_item = new HotelRoomGuestsHeaderItem();
                guest_item.setViewType(1);
                guest_item.setTitle(getContext().getString(R.string.guest_details));
                items.add(guest_item);

                // ***** adding number of adults in room i *****
                int adults_count = roomsJson.getJSONObject(i).getInt("adults_count");
                for (int j = 0; j < adults_count; j++) {
                    HotelRoomGuestDetailsItem guest_details_item = new HotelRoomGuestDetailsItem();
                    guest_details_item.setViewType(HotelRoomGuestsAdapter.GUEST_DETAILS_ITEM_VIEW_TYPE);
                    guest_details_item.setType(String.format("%s %d",
                            getContext().getString(R.string.adult_guest), j + 1));
                    guest_details_item.setAdult(true);
                    guest_details_item.setRoom(i + 1);
                    items.add(guest_details_item);
                }
                // ***** adding number of children in room i *****
                int children_count = roomsJson.getJSONObject(i).getInt("child_count");
                for (int j = 0; j < children_count; j++) {
                    HotelRoomGuestDetailsItem guest_details_item = new HotelRoomGuestDetailsItem();
                    guest_details_item.setViewType(HotelRoomGuestsAdapter.GUEST_DETAILS_ITEM_VIEW_TYPE);
                    guest_details_item.setType(String.format("%s %d",
                            getContext().getString(R.string.child_guest), j + 1));
                    guest_details_item.setAdult(false);
                    guest_details_item.setRoom(i + 1);
                    // The age is taken from guestsJson at the same room index i and child index j.
                    // A shorter ages array or a missing room entry throws, and the catch below
                    // handles it.
                    guest_details_item.setAge(guestsJson.getJSONObject(i).getJSONArray("age_of_children").getString(j));
                    items.add(guest_details_item);
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure is rethrown as one unchecked exception. It is thrown
            // before the adapter is built, so the previous adapter and its rows stay in place.
            throw new IllegalArgumentException("Invalid rooms or guests data", e);
        }
        hotelRoomGuestsAdapter = new HotelRoomGuestsAdapter(items);
        // Disabling nested scrolling lets the list scroll together with an enclosing scrolling
        // parent instead of on its own.
        rv_guests.setNestedScrollingEnabled(false);
        rv_guests.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_guests.setAdapter(hotelRoomGuestsAdapter);
    }

    /**
     * Only guest detail rows are kept, in adapter order, so the result runs room by room with
     * adults before children. Adults carry a title; children carry gender and age. When no adapter
     * exists yet, the result is an empty array.
     */
    public JSONArray getGuestsDetails() {
        ArrayList<HotelRoomGuestDetailsItem> items = new ArrayList<>();
        // add details items(guests only)
        if (hotelRoomGuestsAdapter != null)
            for (HotelRoomGuestsItem item : hotelRoomGuestsAdapter.getItems()) {
                if (item instanceof HotelRoomGuestDetailsItem)
                    items.add((HotelRoomGuestDetailsItem) item);
            }
        // get details of guests
        JSONArray jsonArray = new JSONArray();
        for (HotelRoomGuestDetailsItem item : items) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isAdult", item.isAdult());
                jsonObject.put("first_name", item.getFirst_name());
                jsonObject.put("last_name", item.getLast_name());
                jsonObject.put("email", item.getEmail());
                jsonObject.put("room_number", item.getRoom());
                if (item.isAdult()) {
                    jsonObject.put("title", item.getTitle());
                } else {
                    jsonObject.put("gender", item.getGender());
                    jsonObject.put("age", item.getAge());
                }
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                // If building one guest's object fails, that guest is left out and the loop goes
                // on with the rest.
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Returns true when setRoomsAndGuestsCount has not built an adapter yet.
     */
    public boolean isGuestsEmailsValid() {
        boolean valid = true;
        if (hotelRoomGuestsAdapter != null) {
            valid = hotelRoomGuestsAdapter.isAllEmailsValid();
        }
        return valid;
    }

    /**
     * Like the email check, this reports true until an adapter exists and then defers entirely to
     * it.
     */
    public boolean isGuestsFieldsFilled() {
        boolean valid = true;
        if (hotelRoomGuestsAdapter != null) {
            valid = hotelRoomGuestsAdapter.isAllFieldsFilled();
        }
        return valid;
    }

}
