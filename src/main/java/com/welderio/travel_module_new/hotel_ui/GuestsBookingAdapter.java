/*
 * Lists hotel guests for a booking summary, one row per HotelRoomGuestDetailsItem. Each row shows
 * the room number, using English text when Language_Help.isDefault is true and an Arabic literal
 * otherwise. It also shows the item's type text as a heading, followed by name lines. Adults show
 * a title and an email, while children show their age instead. Visibility is set again from
 * isAdult on every bind.
 */
package com.welderio.travel_module_new.hotel_ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.travel_module_new.models.HotelRoomGuestDetailsItem;

import fontam.manager.FontManager;

import java.util.List;

public class GuestsBookingAdapter extends RecyclerView.Adapter<GuestsBookingAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private Context context;
    private List<HotelRoomGuestDetailsItem> items;

    public GuestsBookingAdapter(@NonNull Context context, @NonNull List<HotelRoomGuestDetailsItem> items) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;

        FontManager.getInstance().initialize(context, R.xml.fonts);
    }

    @NonNull
    @Override
    public GuestsBookingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_booking_guest, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull GuestsBookingAdapter.ViewHolder holder, int position) {
        HotelRoomGuestDetailsItem item = items.get(position);
        // Visibility is set both ways because holders are reused: a row last bound to a child must
        // show its title and email again for an adult.
        if (item.isAdult()) {
             holder.tvTitle.setVisibility(View.VISIBLE);
             holder.tvEmailAddress.setVisibility(View.VISIBLE);
             holder.tvAge.setVisibility(View.GONE);
        }else {
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvEmailAddress.setVisibility(View.GONE);
            holder.tvAge.setVisibility(View.VISIBLE);
        }
        if (item != null) {
            // Display room number
            if (Language_Help.isDefault(context))
                holder.tvRoomNumber.setText("Room "+ item.getRoom());
            else
                holder.tvRoomNumber.setText("غرفة" + item.getRoom());

            // getType supplies the row heading. For items built by RoomGuestsDetailsForm this is a
            // label such as Adult Guest 1.
            holder.tvItemNumber.setText(item.getType());

            // Set guest title
            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                // An empty title hides the line even for an adult, overriding the VISIBLE set
                // above.
                holder.tvTitle.setText(context.getString(R.string.title) + ": " + item.getTitle());
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            // Set guest full name
            holder.tvFirstName.setText(context.getString(R.string.mob_first_name) + ": " + item.getFirst_name());
            // A null name is printed as the text null by string concatenation.
            holder.tvLastName.setText(context.getString(R.string.mob_last_name) + ": " + item.getLast_name());

            // Set guest email address
            if (item.getEmail() != null && !item.getEmail().isEmpty())
                holder.tvEmailAddress.setText(context.getString(R.string.email_address) + ": " + item.getEmail());
            else
                holder.tvEmailAddress.setVisibility(View.GONE);

            // The age line uses a space, not the colon used elsewhere, so the text is the label
            // followed directly by the value, such as the label then 7.
            if (item.getAge() != null){
                holder.tvAge.setText(context.getString(R.string.label_child_age) + " "+ item.getAge());
            } else {
                holder.tvAge.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, which is kept by reference and not copied.
        return items.size();
    }

    /**
     * Caches the item_booking_guest lookups once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItemNumber;
        public TextView tvRoomNumber;
        public TextView tvTitle;
        public TextView tvFirstName;
        public TextView tvLastName;
        public TextView tvEmailAddress;
        public TextView tvAge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemNumber = (TextView) itemView.findViewById(R.id.tv_item_number);
            tvRoomNumber = (TextView) itemView.findViewById(R.id.tv_room_number);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvFirstName = (TextView) itemView.findViewById(R.id.tv_first_name);
            tvLastName = (TextView) itemView.findViewById(R.id.tv_last_name);
            tvEmailAddress = (TextView) itemView.findViewById(R.id.tv_email_address);
            tvAge = (TextView) itemView.findViewById(R.id.tv_age);

        }
    }

}
