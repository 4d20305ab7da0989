/*
 * Shows a flat list of hotel-room guest entries as header rows and per-guest forms, and writes
 * each edit straight back into the list it was given so the two validation methods can check it.
 * The framework asks getItemViewType for each row, onCreateViewHolder inflates either the
 * guest-details layout or the header layout, and onBindViewHolder casts the holder and calls its
 * bind. Guest forms update their backing item through text watchers and pick-list dialogs, finding
 * it by getAdapterPosition. isAllFieldsFilled and isAllEmailsValid scan that same list, which
 * callers can also reach through getItems.
 */
package com.welderio.travel_module.adapters;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.welderio.travel_module.Utils;
import com.welderio.travel_module.models.HotelRoomGuestDetailsItem;
import com.welderio.travel_module.models.HotelRoomGuestsHeaderItem;
import com.welderio.travel_module.models.HotelRoomGuestsItem;

import java.util.ArrayList;
import java.util.Arrays;

public class HotelRoomGuestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values that each item reports through getViewType; ROOM_ITEM_VIEW_TYPE is drawn
     * with the same header layout and holder as GUEST_DETAILS_HEADER_ITEM_VIEW_TYPE.
     */
    public static final int GUEST_DETAILS_HEADER_ITEM_VIEW_TYPE = 1;
    public static final int GUEST_DETAILS_ITEM_VIEW_TYPE = 2;
    public static final int ROOM_ITEM_VIEW_TYPE = 3;

    /**
     * Holds the caller's list reference itself, so edits made by the guest forms land in the
     * caller's list and are what getItems returns.
     */
    private ArrayList<HotelRoomGuestsItem> items;

    public HotelRoomGuestsAdapter(ArrayList<HotelRoomGuestsItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only GUEST_DETAILS_ITEM_VIEW_TYPE gets the guest form; header, room and any unknown type
        // all fall through to layout_header with a HeaderViewHolder.
        switch (viewType) {
            case GUEST_DETAILS_ITEM_VIEW_TYPE:

                View roomResultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guest_details, parent, false);
                return new GuestDetailsViewHolder(roomResultView);
            case GUEST_DETAILS_HEADER_ITEM_VIEW_TYPE:

                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(headerView);
            case ROOM_ITEM_VIEW_TYPE:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(header);

            default:
                View rvHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(rvHeader);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Mirrors onCreateViewHolder: every type except guest details was given a
        // HeaderViewHolder, so it is bound as a header, and HeaderViewHolder.bind then requires
        // the item to be a HotelRoomGuestsHeaderItem or the cast throws.
        if (items.get(position).getViewType() != HotelRoomGuestsAdapter.GUEST_DETAILS_ITEM_VIEW_TYPE) {
            ((HeaderViewHolder) holder).bind(items.get(position));
        } else
            ((GuestDetailsViewHolder) holder).bind(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The item decides its own row type, so the list order alone determines where headers and
        // guest forms appear.
        return items.get(position).getViewType();
    }


    public ArrayList<HotelRoomGuestsItem> getItems() {
        return this.items;
    }


    /**
     * Stops at the first adult guest whose email fails Utils.isEmailValid; header rows and
     * children are skipped, so a list with no adults returns true.
     */
    public boolean isAllEmailsValid() {

        for (HotelRoomGuestsItem item : items) {

            if (!(item instanceof HotelRoomGuestDetailsItem)) continue;

            HotelRoomGuestDetailsItem guestDetailsItem = (HotelRoomGuestDetailsItem) item;

            if (!guestDetailsItem.isAdult()) continue;

            if (!Utils.isEmailValid(guestDetailsItem.getEmail())) {

                return false;
            }
        }

        return true;
    }


    /**
     * Both null and "" count as missing, but a value of only spaces passes because it is compared
     * with equals(""). Every guest needs first and last name; adults also need title and email,
     * children gender and age, which are the same fields bind shows for each kind. A list with no
     * guest items returns true.
     */
    public boolean isAllFieldsFilled() {

        for (HotelRoomGuestsItem item : items) {

            if (!(item instanceof HotelRoomGuestDetailsItem)) continue;

            HotelRoomGuestDetailsItem guestDetailsItem = (HotelRoomGuestDetailsItem) item;

            //If any field is empty, return false
            if (guestDetailsItem.getFirst_name() == null || guestDetailsItem.getFirst_name().equals("")) {
                return false;
            }

            if (guestDetailsItem.getLast_name() == null || guestDetailsItem.getLast_name().equals("")) {
                return false;
            }

            // Check if the current item is an adult
            if (guestDetailsItem.isAdult()) {

                if (guestDetailsItem.getTitle() == null || guestDetailsItem.getTitle().equals("")) {
                    return false;
                }

                if (guestDetailsItem.getEmail() == null || guestDetailsItem.getEmail().equals("")) {
                    return false;
                }
            }

            // Item is a kid
            else {

                if (guestDetailsItem.getGender() == null || guestDetailsItem.getGender().equals("")) {
                    return false;
                }

                if (guestDetailsItem.getAge() == null || guestDetailsItem.getAge().equals("")) {
                    return false;
                }
            }
        }

        return true;
    }


    public class GuestDetailsViewHolder extends RecyclerView.ViewHolder {

        View view;

        EditText et_first_name, et_second_name, et_email;
        TextView tv_title, tv_gender, tv_age, tv_header;
        /**
         * Kept as fields so the next bind can detach the watchers it attached before, since this
         * holder is recycled for other rows.
         */
        TextWatcher firstNameWatcher, secondNameWatcher, emailWatcher;

        public GuestDetailsViewHolder(View view) {
            super(view);

            this.view = view;

            tv_header = (TextView) this.view.findViewById(R.id.tv_header);
            tv_title = (TextView) this.view.findViewById(R.id.tv_title);
            et_first_name = (EditText) this.view.findViewById(R.id.et_first_name);
            et_second_name = (EditText) this.view.findViewById(R.id.et_second_name);
            et_email = (EditText) this.view.findViewById(R.id.et_email);
            tv_gender = (TextView) this.view.findViewById(R.id.tv_gender);
            tv_age = (TextView) this.view.findViewById(R.id.tv_age);
            tv_age.setEnabled(false);
        }

        public void bind(HotelRoomGuestsItem hotelRoomGuestsItem) {

            final HotelRoomGuestDetailsItem item = (HotelRoomGuestDetailsItem) hotelRoomGuestsItem;

            // Removes the previous bind's watchers before the setText calls below; otherwise each
            // bind would add one more watcher per field on a recycled view, and the old ones would
            // fire during setText.
            et_first_name.removeTextChangedListener(firstNameWatcher);
            et_second_name.removeTextChangedListener(secondNameWatcher);
            et_email.removeTextChangedListener(emailWatcher);
            // Filling fields from the item happens while no watcher is attached, so loading values
            // does not write back into the list.
            tv_header.setText(item.getType());
            tv_title.setText(item.getTitle());
            et_first_name.setText(item.getFirst_name());
            et_second_name.setText(item.getLast_name());
            et_email.setText(item.getEmail());
            tv_gender.setText(item.getGender());
            tv_age.setText(item.getAge());

            // The title choices come from R.array.titles_array, read each time the dialog opens;
            // picking one updates both the label and the backing item.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final ArrayList<String> titles = new ArrayList<String>();
                    titles.addAll(Arrays.asList(itemView.getContext().getResources().getStringArray(R.array.titles_array)));

                    Dialog_Help.getInstance().displayList(itemView.getContext(), "Select title",
                            titles, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the tapped index in titles, so the same index gives
                                    // the text shown and the value stored.
                                    tv_title.setText(titles.get(which));
                                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setTitle(titles.get(which));
                                }

                            }, null);
                }
            });


            // Assigning the watcher to its field while registering it is what lets the next bind
            // remove exactly this instance.
            et_first_name.addTextChangedListener(firstNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setFirst_name(et_first_name.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_second_name.addTextChangedListener(secondNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setLast_name(et_second_name.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_email.addTextChangedListener(emailWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setEmail(et_email.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            //Selecting gender
            tv_gender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final ArrayList<String> genderList = new ArrayList<String>();
                    // Gender choices come from R.array.gender_array; the selection is written to
                    // the label and the item together.
                    genderList.addAll(Arrays.asList(itemView.getContext().getResources().getStringArray(R.array.gender_array)));

                    Dialog_Help.getInstance().displayList(itemView.getContext(), "Select gender",
                            genderList, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tv_gender.setText(genderList.get(which));
                                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setGender(genderList.get(which));
                                }

                            }, null);
                }
            });

            //Selecting age
            tv_age.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final ArrayList<String> ageList = new ArrayList<String>();

                    // Builds ages 1 through 17 as strings; the bound i < 18 leaves out 18, and a
                    // choice at index which stores age which + 1, e.g. which 0 gives "1".
                    for (int i = 1; i < 18; i++) {
                        ageList.add(i + "");
                    }

                    Dialog_Help.getInstance().displayList(itemView.getContext(), "Select age", ageList,
                            Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The item keeps the age as a string, which is why
                                    // isAllFieldsFilled tests it against null and "" like the text
                                    // fields.
                                    tv_age.setText(ageList.get(which));
                                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setAge(ageList.get(which));
                                }

                            }, null);
                }
            });


            // Adults see email and title with gender and age hidden, children the reverse; each
            // branch sets all four visibilities because a recycled holder may arrive in the other
            // state.
            if (item.isAdult()) {
                et_email.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_gender.setVisibility(View.GONE);
                tv_age.setVisibility(View.GONE);
            } else {
                et_email.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_gender.setVisibility(View.VISIBLE);
                tv_age.setVisibility(View.VISIBLE);
            }


        }
    }


    /**
     * Used for every non-guest row type, showing only a single title.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View view;

        TextView tv_title;

        public HeaderViewHolder(View view) {
            super(view);

            this.view = view;

            tv_title = (TextView) this.view.findViewById(R.id.tv_title);
        }

        public void bind(HotelRoomGuestsItem hotelRoomGuestsItem) {
            // Casts to HotelRoomGuestsHeaderItem, so any item routed here must be of that class.
            tv_title.setText(((HotelRoomGuestsHeaderItem) hotelRoomGuestsItem).getTitle());
        }
    }
}
