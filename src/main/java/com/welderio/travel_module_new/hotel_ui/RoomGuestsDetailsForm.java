/*
 * A compound LinearLayout that turns a JSON description of hotel rooms into an editable guest
 * form. It then turns the entered data back into request parameters. setRoomsAndGuestsCount must
 * run first: it builds a flat list of header and guest items and hands it to a
 * HotelRoomGuestsAdapter on the inner RecyclerView. getGuests, getGuestsList and the two checks
 * read back from that adapter. Before the first setRoomsAndGuestsCount call they return an empty
 * map, an empty list or true.
 */
package com.welderio.travel_module_new.hotel_ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.travel_module_new.adapters.HotelRoomGuestsAdapter;
import com.welderio.travel_module_new.models.HotelRoomGuestDetailsItem;
import com.welderio.travel_module_new.models.HotelRoomGuestsHeaderItem;
import com.welderio.travel_module_new.models.HotelRoomGuestsItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomGuestsDetailsForm extends LinearLayout {

    private RecyclerView rv_guests;
    /**
     * Stays null until setRoomsAndGuestsCount runs, and the read methods test for that.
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
    private void init(){
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_room_guests_details_form, this);
        rv_guests = findViewById(R.id.rv_guests);

        Log.d("RoomGuestsDetailsForm", "init: ");
    }

    // Builds a header row per room followed by one row per adult and child guest
    public void setRoomsAndGuestsCount(String rooms,  HashMap<String,Object> hashMap) {
        Log.d("RoomGuestsDetailsForm", "setRoomsAndGuestsCount: ");
        ArrayList<HotelRoomGuestsItem> list = new ArrayList<>();

        // Any parse error, such as a room missing adults_count or child_count, stops the loop but
        // keeps the items already added. The adapter is still installed with that partial list.
        try {
            // Expects an array of room objects: [{"adults_count":2,"child_count":1}] gives four
            // items: the Room 1 header, Adult Guest 1, Adult Guest 2 and Child Guest 1.
            JSONArray roomsList = new JSONArray(rooms);

            for (int i = 0; i < roomsList.length(); i++){

                HotelRoomGuestsHeaderItem headerItem = new HotelRoomGuestsHeaderItem();
                // Headers use view type 3 and guest rows use 2, which is how the adapter tells
                // them apart.
                headerItem.setViewType(HotelRoomGuestsAdapter.ROOM_ITEM_VIEW_TYPE);
                headerItem.setTitle(Language_Help.isDefault(getContext()) ? "Room "+(i+1):"غرفة "+(i+1));
                list.add(headerItem);

                JSONObject roomData = roomsList.getJSONObject(i);
                int adultsCount = roomData.getInt("adults_count");

                for (int j = 0; j < adultsCount; j++){
                    HotelRoomGuestDetailsItem guestDetailsItem = new HotelRoomGuestDetailsItem();
                    guestDetailsItem.setViewType(HotelRoomGuestsAdapter.GUEST_DETAILS_ITEM_VIEW_TYPE);
                    guestDetailsItem.setType(Language_Help.isDefault(getContext()) ? "Adult Guest "+(j+1):" زائر بالغ "+(j+1));
                    guestDetailsItem.setAdult(true);
                    // Room numbers are one-based, matching the header title.
                    guestDetailsItem.setRoom(i+1);
                    list.add(guestDetailsItem);
                }
                int childrenCount =  roomData.getInt("child_count");
                for (int j = 0; j < childrenCount; j++){
                    HotelRoomGuestDetailsItem guestDetailsItem = new HotelRoomGuestDetailsItem();
                    guestDetailsItem.setViewType(HotelRoomGuestsAdapter.GUEST_DETAILS_ITEM_VIEW_TYPE);
                    guestDetailsItem.setType(Language_Help.isDefault(getContext()) ? "Child Guest "+(j+1):"زائر طفل "+(j+1));
                    guestDetailsItem.setAdult(false);
                    guestDetailsItem.setRoom(i+1);

                    try {
                        // The key looks like rooms[0][children_ages][1] for the second child of
                        // the first room. String.valueOf stores the text null for a missing key. A
                        // null map throws, is caught here, and the child is still added without an
                        // age.
                        guestDetailsItem.setAge(String.valueOf(hashMap.get("rooms["+i+"][children_ages]["+j+"]")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    list.add(guestDetailsItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        hotelRoomGuestsAdapter = new HotelRoomGuestsAdapter(list);
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        rv_guests.setNestedScrollingEnabled(false);
        rv_guests.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_guests.setAdapter(hotelRoomGuestsAdapter);
    }

    /**
     * Flattens every guest across all rooms into one parameter map. Adults and children have
     * separate counters that do not restart per room. For example, two rooms with one adult each
     * give visitors[adults][0] and visitors[adults][1], told apart by their room_number.
     */
    public HashMap<String, Object> getGuests() {

        ArrayList<HotelRoomGuestDetailsItem> list = new ArrayList<>();

        if (hotelRoomGuestsAdapter != null) {
            ArrayList<HotelRoomGuestsItem> myList = hotelRoomGuestsAdapter.getItems();
            for (HotelRoomGuestsItem x : myList) {

                if (x instanceof HotelRoomGuestDetailsItem)
                    list.add((HotelRoomGuestDetailsItem) x);
            }
        }

        int indexAdult = 0;
        int indexChild = 0;
        HashMap<String, Object> hashMapAll = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isAdult()) {
                hashMapAll.putAll(getGuestData("adults", indexAdult, list.get(i)));
                indexAdult++;
            } else {
                hashMapAll.putAll(getGuestData("children", indexChild, list.get(i)));
                indexChild++;
            }
        }
        return hashMapAll;
    }

    /**
     * Same header filter as getGuests, but returns the guest items in list order instead of
     * parameters.
     */
    public ArrayList<HotelRoomGuestDetailsItem> getGuestsList() {

        ArrayList<HotelRoomGuestDetailsItem> list = new ArrayList<>();

        if (hotelRoomGuestsAdapter != null) {
            ArrayList<HotelRoomGuestsItem> myList = hotelRoomGuestsAdapter.getItems();
            for (HotelRoomGuestsItem x : myList) {

                if (x instanceof HotelRoomGuestDetailsItem)
                    list.add((HotelRoomGuestDetailsItem) x);
            }
        }

        return list;
    }

    /**
     * Keys take the form visitors[adults][0][first_name]. A guest whose first name is null adds
     * nothing, even if the other fields are set.
     */
    private HashMap<String, Object> getGuestData(String type, int index, HotelRoomGuestDetailsItem guest) {
        HashMap<String, Object> mainHashMap = new HashMap<>();

        String initial = "visitors[" + type + "][" + index + "]";
        if (guest.getFirst_name() != null) {
            mainHashMap.put(initial + "[first_name]", guest.getFirst_name());
            mainHashMap.put(initial + "[last_name]", guest.getLast_name());
            mainHashMap.put(initial + "[room_number]", guest.getRoom());

            // Only children get an age entry.
            if (!guest.isAdult()){
                mainHashMap.put(initial + "[age]", guest.getAge());
            }
        }

        return mainHashMap;
    }

    /**
     * Returns true when no form has been built yet.
     */
    public boolean isGuestsEmailsValid() {
        if (hotelRoomGuestsAdapter != null)
            return hotelRoomGuestsAdapter.isAllEmailsValid();

        return true;
    }

    /**
     * Returns true when no form has been built yet.
     */
    public boolean isGuestsFieldsFilled() {
        if (hotelRoomGuestsAdapter != null)
            return hotelRoomGuestsAdapter.isAllFieldsFilled();

        return true;
    }


}
