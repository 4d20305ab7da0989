/*
 * Shows a read-only summary of passengers in a RecyclerView, one card per Passenger in the given
 * list. Each row gets a label numbered from its position, plus lines of the form "label: value"
 * built from localized strings. The title, mobile number and email lines are hidden when their
 * values are empty. The list is kept by reference, so getItemCount and binding reflect whatever
 * the caller's list holds at that moment.
 */
package com.welderio.travel_module_new.flights_ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.BidiFormatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.welderio.travel_module_new.models.Passenger;

import fontam.manager.FontManager;

import java.text.MessageFormat;
import java.util.List;

public class PassengerBookingAdapter extends RecyclerView.Adapter<PassengerBookingAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private Context context;
    private List<Passenger> items;


    public PassengerBookingAdapter(@NonNull Context context, @NonNull List<Passenger> items) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;

        // Runs on every adapter construction, before any row is bound.
        FontManager.getInstance().initialize(context, R.xml.fonts);
    }

    @NonNull
    @Override
    public PassengerBookingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_booking_passenger, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull PassengerBookingAdapter.ViewHolder holder, int position) {
        // The position must be within the caller's list, or get throws.
        Passenger item = items.get(position);

        // A null entry skips every setter below. Rows are numbered from one: position 0 shows the
        // passenger label followed by 1.
        if (item != null) {
            // Display passenger label
            holder.tvItemNumber.setText(String.format("%s %d",
                    context.getString(R.string.label_passenger),
                    (position + 1)));

            // Set passenger title
            holder.tvTitle.setVisibility(View.VISIBLE);
            if (item.getTitle() != null && !item.getTitle().isEmpty())
                holder.tvTitle.setText(context.getString(R.string.title) + ": " + item.getTitle());
            else
                holder.tvTitle.setVisibility(View.GONE);

            // Set passenger full name
            holder.tvFirstName.setText(context.getString(R.string.mob_first_name) + ": " + item.getFirstName());
            // String concatenation turns a null getter result into the text null, here and in
            // every unconditional line below.
            holder.tvLastName.setText(context.getString(R.string.mob_last_name) + ": " + item.getLastName());

            // Set passenger gender
            holder.tvGender.setText(context.getString(R.string.gender) + ": " + item.getGender());

            // Set passenger mobile number
            String mobileNumber = formatMobileNumber(item);
            // formatMobileNumber returns null when both code and number are empty, and the line is
            // then hidden.
            holder.tvMobileNumber.setVisibility(View.VISIBLE);
            if (mobileNumber != null && !mobileNumber.equals(""))
                holder.tvMobileNumber.setText(mobileNumber);
            else
                holder.tvMobileNumber.setVisibility(View.GONE);

            // Set passenger email address
            holder.tvEmailAddress.setVisibility(View.VISIBLE);
            if (item.getEmailAddress() != null && !item.getEmailAddress().isEmpty())
                holder.tvEmailAddress.setText(context.getString(R.string.email_address) + ": " + item.getEmailAddress());
            else
                holder.tvEmailAddress.setVisibility(View.GONE);

            // Set passenger date of birth
            holder.tvDateOfBirth.setText(context.getString(R.string.mob_myProfile_DateOfBirth) + ": " + item.getDateOfBirth());

            // Set passenger passport nationality
            holder.tvPassportNationality.setText(context.getString(R.string.passport_nationality) + ": " + item.getPassportNationality());

            // Set passenger passport number
            holder.tvPassportNumber.setText(context.getString(R.string.passport_number) + ": " + item.getPassportNumber());

            // Set passport city
            holder.tvPassportCity.setText(context.getString(R.string.label_passport_city) + ": " + item.getPassportCity());

            // Set passport issuance date
            holder.tvPassportIssuanceDate.setText(context.getString(R.string.label_passport_issuance_date) + ": " + item.getPassportIssuanceDate());

            // Set passport expiry date
            holder.tvPassportExpiryDate.setText(context.getString(R.string.passport_expiry_date) + ": " + item.getPassportExpiryDate());

        }
    }

    /**
     * Joins the mobile code and number with no separator, so code "12" and number "345" give
     * "12345". The result is formatted as the localized label, a colon and the joined value.
     * Either part may be empty on its own. The method returns null only when both are empty.
     */
    private String formatMobileNumber(Passenger passengerDetails) {
        String mobileNumber = "";

        // A code with no number still produces a line showing just the code.
        if (passengerDetails.getMobileCode() != null && !passengerDetails.getMobileCode().equals(""))
            mobileNumber = passengerDetails.getMobileCode();

        if (passengerDetails.getMobileNumber() != null && !passengerDetails.getMobileNumber().isEmpty())
            mobileNumber += passengerDetails.getMobileNumber();

        // Because the label is part of the MessageFormat pattern, an apostrophe or brace in the
        // localized text is read as pattern syntax. On API 18 and later the number is wrapped by
        // BidiFormatter so its digits keep their order inside right-to-left text.
        if (mobileNumber != null && !mobileNumber.equals(""))
            return MessageFormat.format(context.getString(R.string.mob_mobile_number) + ": {0}",
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? BidiFormatter.getInstance().unicodeWrap(mobileNumber) : mobileNumber);
        return null;
    }


    @Override
    public int getItemCount() {
        // Size of the caller's list, read on every call.
        return items.size();
    }

    /**
     * Caches the item_booking_passenger lookups once per inflated row, so binding only sets text
     * and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItemNumber;
        public TextView tvTitle;
        public TextView tvFirstName;
        public TextView tvLastName;
        public TextView tvGender;
        public TextView tvMobileNumber;
        public TextView tvEmailAddress;
        public TextView tvDateOfBirth;
        public TextView tvPassportNationality;
        public TextView tvPassportNumber;
        public TextView tvPassportCity;
        public TextView tvPassportIssuanceDate;
        public TextView tvPassportExpiryDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id is assumed to be a TextView in the row layout. An id missing from it leaves
            // the field null until binding touches it.
            tvItemNumber = (TextView) itemView.findViewById(R.id.tv_item_number);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvFirstName = (TextView) itemView.findViewById(R.id.tv_first_name);
            tvLastName = (TextView) itemView.findViewById(R.id.tv_last_name);
            tvGender = (TextView) itemView.findViewById(R.id.tv_gender);
            tvMobileNumber = (TextView) itemView.findViewById(R.id.tv_mobile_number);
            tvEmailAddress = (TextView) itemView.findViewById(R.id.tv_email_address);
            tvDateOfBirth = (TextView) itemView.findViewById(R.id.tv_date_of_birth);
            tvPassportNationality = (TextView) itemView.findViewById(R.id.tv_passport_nationality);
            tvPassportNumber = (TextView) itemView.findViewById(R.id.tv_passport_number);
            tvPassportCity = (TextView) itemView.findViewById(R.id.tv_passport_city);
            tvPassportIssuanceDate = (TextView) itemView.findViewById(R.id.tv_passport_issuance_date);
            tvPassportExpiryDate = (TextView) itemView.findViewById(R.id.tv_passport_expiry_date);

        }
    }

}
