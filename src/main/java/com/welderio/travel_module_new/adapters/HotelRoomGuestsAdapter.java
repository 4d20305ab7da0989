/*
 * Backs a RecyclerView for a hotel guest form, built from a flat list of items that each report
 * their own view type and are shown either as title rows or as editable guest rows.
 * getItemViewType reads the type from the item, onCreateViewHolder picks a holder for that type,
 * and onBindViewHolder casts the item to the matching model. Guest rows write edits straight back
 * into the shared items list through text watchers and a title picker dialog. isAllFieldsFilled
 * and isAllEmailsValid then scan that same list, looking only at guest detail items.
 */
package com.welderio.travel_module_new.adapters;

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
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.models.HotelRoomGuestDetailsItem;
import com.welderio.travel_module_new.models.HotelRoomGuestsHeaderItem;
import com.welderio.travel_module_new.models.HotelRoomGuestsItem;

import java.util.ArrayList;
import java.util.Arrays;

public class HotelRoomGuestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values an item must return from getViewType; the item chooses its own type, so these must
     * agree with the item's model class for the casts in the bind methods to hold.
     */
    public static final int GUEST_DETAILS_HEADER_ITEM_VIEW_TYPE = 1;
    public static final int GUEST_DETAILS_ITEM_VIEW_TYPE = 2;
    public static final int ROOM_ITEM_VIEW_TYPE = 3;

    /**
     * Held by reference from the constructor and returned as-is by getItems; guest rows mutate its
     * elements in place, so the caller's list holds the entered data.
     */
    private ArrayList<HotelRoomGuestsItem> items;

    public HotelRoomGuestsAdapter(ArrayList<HotelRoomGuestsItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case GUEST_DETAILS_HEADER_ITEM_VIEW_TYPE:
                View view_header = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(view_header);

            case GUEST_DETAILS_ITEM_VIEW_TYPE:
                View view_guest_detail = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guest_details_n, parent, false);
                return new GuestDetailsViewHolder(view_guest_detail);

            // Room rows reuse the header layout and holder, so their items must also be
            // HotelRoomGuestsHeaderItem.
            case ROOM_ITEM_VIEW_TYPE:
                View view_room = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(view_room);

            // Any unknown type falls back to a header row as well.
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only GUEST_DETAILS_ITEM_VIEW_TYPE binds as guest details; every other type was given a
        // HeaderViewHolder in onCreateViewHolder, so items of any other type must be
        // HotelRoomGuestsHeaderItem or the cast in HeaderViewHolder.bind fails.
        if (items.get(position).getViewType() != GUEST_DETAILS_ITEM_VIEW_TYPE)
            ((HeaderViewHolder) holder).bind(items.get(position));
        else
            ((GuestDetailsViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public ArrayList<HotelRoomGuestsItem> getItems() {
        return items;
    }
    /**
     * Only adult guests' emails are checked; child and non-guest items are skipped, so a list
     * without adults, or an empty list, returns true. Returns false at the first adult whose email
     * Utils.isEmailValid rejects.
     */
    public boolean isAllEmailsValid() {
        for (HotelRoomGuestsItem item : items) {
            if (!(item instanceof HotelRoomGuestDetailsItem))
                continue;
            HotelRoomGuestDetailsItem hotelRoomGuestDetailsItem = (HotelRoomGuestDetailsItem) item;
            if(hotelRoomGuestDetailsItem.isAdult()){
                if(!Utils.isEmailValid(hotelRoomGuestDetailsItem.getEmail()))
                    return  false;
            }
        }
        return true;
    }

    /**
     * Null and "" both count as missing. Every guest needs first and last name; adults also need
     * title and email, and children need age. For example, a child with both names but age ""
     * returns false. Non-guest items are ignored, and an empty list returns true.
     */
    public boolean isAllFieldsFilled() {
        for (HotelRoomGuestsItem item : items) {
            if (!(item instanceof HotelRoomGuestDetailsItem))
                continue;
            HotelRoomGuestDetailsItem hotelRoomGuestDetailsItem = (HotelRoomGuestDetailsItem) item;
            if (hotelRoomGuestDetailsItem.getFirst_name() == null || hotelRoomGuestDetailsItem.getFirst_name().equals("") ||
                    hotelRoomGuestDetailsItem.getLast_name() == null || hotelRoomGuestDetailsItem.getLast_name().equals(""))
                return false;
            if (hotelRoomGuestDetailsItem.isAdult()) {
                if (hotelRoomGuestDetailsItem.getTitle() == null || hotelRoomGuestDetailsItem.getTitle().equals("") ||
                hotelRoomGuestDetailsItem.getEmail() == null || hotelRoomGuestDetailsItem.getEmail().equals(""))
                    return false;
            } else {
                if (hotelRoomGuestDetailsItem.getAge() == null || hotelRoomGuestDetailsItem.getAge().equals(""))
                    return false;
            }
        }
        return true;
    }

    /**
     * Single-text row; bind casts to HotelRoomGuestsHeaderItem, so it is only valid for items of
     * that class.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_title;

        public HeaderViewHolder(View view_n) {
            super(view_n);
            view = view_n;
            tv_title = view.findViewById(R.id.tv_title);
            // Text alignment is set once per created holder from the context's language check, not
            // on each bind.
            Utils.setGravity(Language_Help.isDefault(view.getContext()), tv_title);
        }

        public void bind(HotelRoomGuestsItem item) {
            tv_title.setText(((HotelRoomGuestsHeaderItem) item).getTitle());
        }
    }

    public class GuestDetailsViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_header, tv_title;
        EditText et_first_name, et_second_name, et_email;
        TextView tv_age;
        /**
         * Watchers are kept in fields so the next bind of this recycled holder can detach them.
         * Without that, each rebind would stack another watcher on the same field, and the setText
         * calls in bind would fire them.
         */
        TextWatcher firstNameWatcher, secondNameWatcher, emailWatcher;

        public GuestDetailsViewHolder(View view_n) {
            super(view_n);
            view = view_n;
            tv_header = view_n.findViewById(R.id.tv_header);
            tv_title = view_n.findViewById(R.id.tv_title);
            et_first_name = view_n.findViewById(R.id.et_first_name);
            et_second_name = view_n.findViewById(R.id.et_second_name);
            et_email = view_n.findViewById(R.id.et_email);
            tv_age = view_n.findViewById(R.id.tv_age);

        }

        /**
         * Order matters: old watchers are removed before the fields are filled, and new ones are
         * added after, so filling the fields does not write back into the list.
         */
        public void bind(HotelRoomGuestsItem item) {
            final HotelRoomGuestDetailsItem hotelRoomGuestDetailsItem = (HotelRoomGuestDetailsItem) item;
            et_first_name.removeTextChangedListener(firstNameWatcher);
            et_second_name.removeTextChangedListener(secondNameWatcher);
            et_email.removeTextChangedListener(emailWatcher);
            tv_header.setText(hotelRoomGuestDetailsItem.getType());
            tv_title.setText(hotelRoomGuestDetailsItem.getTitle());
            et_first_name.setText(hotelRoomGuestDetailsItem.getFirst_name());
            et_second_name.setText(hotelRoomGuestDetailsItem.getLast_name());
            et_email.setText(hotelRoomGuestDetailsItem.getEmail());
            // Age is shown as plain text here; this row has no input that changes it.
            tv_age.setText(hotelRoomGuestDetailsItem.getAge());
            // setOnClickListener replaces the previous listener on each bind. The dialog lists the
            // titles_array resource, and a choice updates both the shown text and the item.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ArrayList<String> titles = new ArrayList<>();
                    titles.addAll(Arrays.asList(itemView.getContext().getResources().getStringArray(R.array.titles_array)));
                    Dialog_Help.getInstance().displayList(itemView.getContext(), itemView.getContext().getString(R.string.title), titles, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the chosen index into titles, so the same index gives the
                            // text for the view and for the model.
                            tv_title.setText(titles.get(which));
                            ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setTitle(titles.get(which));
                        }
                    }, null);
                }
            });
            // Each watcher writes to the item at getAdapterPosition() when the text changes, not
            // to the captured item, and copies the field's whole text. The assignment inside the
            // call stores the watcher for removal on the next bind.
            et_first_name.addTextChangedListener(firstNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setFirst_name(et_first_name.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Same pattern for the last name field, which the layout calls second name.
            et_second_name.addTextChangedListener(secondNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setLast_name(et_second_name.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Same pattern for email. It keeps updating the model even while the field is hidden
            // for children.
            et_email.addTextChangedListener(emailWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    ((HotelRoomGuestDetailsItem) items.get(getAdapterPosition())).setEmail(et_email.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Visibility is reset on every bind because holders are reused between adult and child
            // rows. The split matches isAllFieldsFilled: adults enter title and email, while
            // children show age.
            if (hotelRoomGuestDetailsItem.isAdult()) {
                et_email.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_age.setVisibility(View.GONE);
            } else {
                et_email.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_age.setVisibility(View.VISIBLE);
            }
        }
    }
}
