/*
 * Binds an editable form for each passenger in a RecyclerView and writes every edit straight back
 * into the shared Passenger list, so the caller's list always holds the current input.
 * onBindViewHolder fills each row from its Passenger, shows or hides the adult-only fields by the
 * adapter's type, and attaches text watchers, list dialogs and date pickers. Each of these updates
 * both the view and the list entry at holder.getAdapterPosition(). The two country pickers take
 * their data from the hosting activity when it is a FlightPersonalDetailActivity.
 * isAllFieldsFilled and isAllEmailsValid then check the collected data.
 */
package com.welderio.travel_module_new.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.database.countries;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.flights_ui.FlightPersonalDetailActivity;
import com.welderio.travel_module_new.models.Passenger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.ViewHolder> {

    /**
     * Passenger category codes passed in as the constructor's type. One adapter instance serves a
     * single category, which decides the visible fields, the birth-date range and the required
     * fields.
     */
    public static int ADULT = 1;
    public static int CHILD = 2;
    public static int INFANT = 3;

    /**
     * Held by reference, not copied, so edits made in the rows land in the caller's list, which
     * getItems also returns.
     */
    private ArrayList<Passenger> passengersList;
    /**
     * Used only to reach the country lists and the map of a FlightPersonalDetailActivity. With any
     * other activity, clicks on the mobile code and nationality rows do nothing.
     */
    private Activity activity;
    private int type;


    public PassengersAdapter(Activity activity, ArrayList<Passenger> passengers, int type) {
        this.passengersList = passengers;
        this.activity = activity;
        this.type = type;
    }


    /**
     * Looks up the row's views once per inflated layout, so binding does no repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_passenger_number;
        TextView tv_title;
        EditText et_first_name;
        EditText et_last_name;
        TextView tv_gender;
        ViewGroup mobileLayout;
        TextView tv_mobile_code;
        EditText et_mobile_number;
        EditText et_email_address;
        TextView tv_date_of_birth;
        TextView tv_passport_nationality;
        EditText et_passport_number;
        TextView tv_passport_issuance_date;
        EditText et_passport_city;
        TextView tv_passport_expiry_date;


        public ViewHolder(View view) {
            super(view);

            tv_passenger_number = (TextView) view.findViewById(R.id.tv_passenger_number);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_first_name = (EditText) view.findViewById(R.id.et_first_name);
            et_last_name = (EditText) view.findViewById(R.id.et_last_name);
            tv_gender = (TextView) view.findViewById(R.id.tv_gender);
            mobileLayout = (ViewGroup) view.findViewById(R.id.ll_mobile_number);
            tv_mobile_code = (TextView) view.findViewById(R.id.tv_mobile_code);
            et_mobile_number = (EditText) view.findViewById(R.id.et_mobile_number);
            et_email_address = (EditText) view.findViewById(R.id.et_email_address);
            tv_date_of_birth = (TextView) view.findViewById(R.id.tv_date_of_birth);
            tv_passport_nationality = (TextView) view.findViewById(R.id.tv_passport_nationality);
            et_passport_number = (EditText) view.findViewById(R.id.et_passport_number);
            tv_passport_issuance_date = (TextView) view.findViewById(R.id.tv_passport_issuance_date);
            et_passport_city = (EditText) view.findViewById(R.id.et_passport_city);
            tv_passport_expiry_date = (TextView) view.findViewById(R.id.tv_passport_expiry_date);

            // Hands all text fields to Utils.setGravity together with Language_Help.isDefault for
            // the row's context, so alignment is set once per holder rather than on every bind.
            Utils.setGravity(Language_Help.isDefault(view.getContext()), tv_passenger_number,
                    tv_title, et_first_name, et_last_name, tv_gender, et_mobile_number, et_email_address, tv_date_of_birth,
                    tv_passport_nationality, et_passport_number, tv_passport_issuance_date, et_passport_city,
                    tv_passport_expiry_date);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_passenger_new, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are numbered from one: position 0 shows the passenger label followed by 1.
        holder.tv_passenger_number.setText(String.format("%s %d", holder.tv_passenger_number.getContext().getString(R.string.label_passenger), position + 1));
        // Every field is filled from the model before the listeners are set, so a recycled holder
        // does not keep showing the previous passenger's text.
        holder.tv_title.setText(passengersList.get(position).getTitle());
        holder.et_first_name.setText(passengersList.get(position).getFirstName());
        holder.et_last_name.setText(passengersList.get(position).getLastName());
        holder.tv_gender.setText(passengersList.get(position).getGender());
        holder.tv_mobile_code.setText(passengersList.get(position).getMobileCode());
        holder.et_mobile_number.setText(passengersList.get(position).getMobileNumber());
        holder.et_email_address.setText(passengersList.get(position).getEmailAddress());
        holder.tv_date_of_birth.setText(passengersList.get(position).getDateOfBirth());
        holder.tv_passport_nationality.setText(passengersList.get(position).getPassportNationality());
        holder.et_passport_number.setText(passengersList.get(position).getPassportNumber());
        holder.tv_passport_issuance_date.setText(passengersList.get(position).getPassportIssuanceDate());
        holder.et_passport_city.setText(passengersList.get(position).getPassportCity());
        holder.tv_passport_expiry_date.setText(passengersList.get(position).getPassportExpiryDate());

        // Title, mobile number and email are for adults only. For children and infants they are
        // hidden, and isAllFieldsFilled does not require them.
        if (type == ADULT) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.mobileLayout.setVisibility(View.VISIBLE);
            holder.et_email_address.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setVisibility(View.GONE);
            holder.mobileLayout.setVisibility(View.GONE);
            holder.et_email_address.setVisibility(View.GONE);
        }

        // Listeners are set anew on each bind and replace the previous ones, so clicks always
        // reach this holder's current passenger.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> titles = new ArrayList<>();
                // Built fresh on each click from the string array; the index the dialog returns is
                // read back out of this same list.
                titles.addAll(Arrays.asList(holder.itemView.getContext().getResources().getStringArray(R.array.titles_array)));
                Dialog_Help.getInstance().displayList(holder.itemView.getContext(),
                        holder.itemView.getContext().getString(R.string.title), titles,
                        Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.tv_title.setText(titles.get(which));
                                // The list index comes from getAdapterPosition at click time
                                // rather than the captured position, which can be stale after
                                // items move.
                                passengersList.get(holder.getAdapterPosition()).setTitle(titles.get(which));
                            }
                        },
                        null);
            }
        });

        // setWatcher is used instead of addTextChangedListener so that a recycled holder does not
        // pile up watchers from earlier binds writing into other passengers.
        setWatcher(holder.et_first_name, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole field text on every keystroke, so the model always matches what
                // is on screen.
                passengersList.get(holder.getAdapterPosition()).setFirstName(holder.et_first_name.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setWatcher(holder.et_last_name, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passengersList.get(holder.getAdapterPosition()).setLastName(holder.et_last_name.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same pattern as the title picker but with the gender array; the chosen label is stored
        // exactly as shown.
        holder.tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> genders = new ArrayList<>();
                genders.addAll(Arrays.asList(holder.itemView.getContext().getResources().getStringArray(R.array.gender_array)));
                Dialog_Help.getInstance().displayList(holder.itemView.getContext(),
                        holder.itemView.getContext().getString(R.string.gender), genders,
                        Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.tv_gender.setText(genders.get(which));
                                passengersList.get(holder.getAdapterPosition()).setGender(genders.get(which));
                            }
                        },
                        null);
            }
        });


        // Only the number is typed here; the country code comes from the separate code picker and
        // is kept in its own field.
        setWatcher(holder.et_mobile_number, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passengersList.get(holder.getAdapterPosition()).setMobileNumber(holder.et_mobile_number.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // While the field is hidden, nothing can be typed, so a non-adult's model keeps the email
        // value it was bound with.
        setWatcher(holder.et_email_address, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passengersList.get(holder.getAdapterPosition()).setEmailAddress(holder.et_email_address.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Limits birth dates by category, so the picker only offers ages that fit it.
        holder.tv_date_of_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Latest allowed birth date: adults at least 12 years old, children at least 2,
                // infants up to one hour past now, so today stays in range. For example, a child's
                // latest birth date is exactly two years before the current moment.
                Calendar maxCalendar = Calendar.getInstance();
                if (type == ADULT) {
                    maxCalendar.add(Calendar.YEAR, -12);
                } else if (type == CHILD) {
                    maxCalendar.add(Calendar.YEAR, -2);
                } else if (type == INFANT) {
                    maxCalendar.add(Calendar.HOUR, 1);
                }

                long maxDate = maxCalendar.getTimeInMillis();

                // Earliest allowed birth date: adults 150 years back, children 12, infants 2. The
                // ranges meet end to end, so a child's span runs from 12 years ago to 2 years ago.
                Calendar minCalendar = Calendar.getInstance();
                if (type == ADULT) {
                    minCalendar.add(Calendar.YEAR, -150);
                } else if (type == CHILD) {
                    minCalendar.add(Calendar.YEAR, -12);
                } else if (type == INFANT) {
                    minCalendar.add(Calendar.YEAR, -2);
                }
                long minDate = minCalendar.getTimeInMillis();

                // The dialog opens on today's date.
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

                displayDatePickerTheme("Date of Birth", holder.itemView.getContext(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), minDate, maxDate, false, true, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Rebuilds the picked date on a fresh calendar. Only day, month and year
                        // reach the string, so the time fields reset below do not change the
                        // output.
                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        cal.set(Calendar.DAY_OF_MONTH, day);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.HOUR, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        // Formats as dd-MM-yyyy with English digits; Calendar months start at
                        // zero, hence the +1. For example, year 1990, month 0 and day 5 give
                        // "05-01-1990".
                        String date = String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.MONTH) + 1) + "-" + String.format(Locale.ENGLISH, "%04d", cal.get(Calendar.YEAR));
                        holder.tv_date_of_birth.setText(date);
                        // The text goes to both the label and the model, so the two stay equal
                        // even before the row is rebound.
                        passengersList.get(holder.getAdapterPosition()).setDateOfBirth(date);
                    }
                });
            }
        });


        // In this lambda, this is the adapter. The dialog shows countriesWithCodes but resolves
        // the choice through countriesList at the same index, so the activity must keep both lists
        // in the same order.
        holder.tv_mobile_code.setOnClickListener(view -> {
            if (this.activity instanceof FlightPersonalDetailActivity) {
                ArrayList<String> countriesList = ((FlightPersonalDetailActivity) this.activity).getCountriesList();
                ArrayList<String> countriesWithCodes = ((FlightPersonalDetailActivity) this.activity).getCountriesWithCodes();
                Dialog_Help.getInstance().displayList(holder.itemView.getContext(),
                        holder.itemView.getContext().getString(R.string.mob_code), countriesWithCodes,
                        Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                        (dialog, which) -> {
                            // Looks the country up by its plain name. If the map has no entry, the
                            // field and the model stay unchanged.
                            countries mCountry = ((FlightPersonalDetailActivity) this.activity).getCountriesMap().get(countriesList.get(which));
                            if (mCountry != null) {
                                holder.tv_mobile_code.setText(mCountry.getTelephone_code());
                                passengersList.get(holder.getAdapterPosition()).setMobileCode(mCountry.getTelephone_code());
                            }
                        },
                        null);
            }
        });


        // Shows plain country names. It stores the chosen name for display and, alongside it, the
        // country's alpha-2 code from the map.
        holder.tv_passport_nationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PassengersAdapter.this is needed because inside the anonymous listener, this
                // would refer to the listener.
                if (PassengersAdapter.this.activity instanceof FlightPersonalDetailActivity) {
                    ArrayList<String> items = ((FlightPersonalDetailActivity) PassengersAdapter.this.activity).getCountriesList();
                    Dialog_Help.getInstance().displayList(holder.itemView.getContext(),
                            holder.itemView.getContext().getString(R.string.passport_nationality), items,
                            Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    countries mCountry = ((FlightPersonalDetailActivity) PassengersAdapter.this.activity).getCountriesMap().get(items.get(which));
                                    if (mCountry != null) {
                                        holder.tv_passport_nationality.setText(items.get(which));
                                        passengersList.get(holder.getAdapterPosition()).setPassportNationality(items.get(which));
                                        // Name and code are written together from the same lookup,
                                        // so they always describe the same country.
                                        passengersList.get(holder.getAdapterPosition()).setPassportNationalityAlpha2Code(mCountry.getAlpha2_code());
                                    }
                                }
                            },
                            null);
                }
            }
        });


        setWatcher(holder.et_passport_number, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passengersList.get(holder.getAdapterPosition()).setPassportNumber(holder.et_passport_number.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Issuance dates can be any day up to now; passing 0 as the minimum leaves the lower bound
        // open.
        holder.tv_passport_issuance_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The upper bound is the current moment, so future issuance dates cannot be
                // picked.
                Calendar maxCalendar = Calendar.getInstance();

                long maxDate = maxCalendar.getTimeInMillis();


                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

                displayDatePickerTheme(holder.itemView.getContext().getResources().getString(R.string.label_passport_issuance_date), holder.itemView.getContext(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, maxDate, false, true, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        cal.set(Calendar.DAY_OF_MONTH, day);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.HOUR, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        // Same dd-MM-yyyy format as the birth date, so every date in the model
                        // shares one layout.
                        String date = String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.MONTH) + 1) + "-" + String.format(Locale.ENGLISH, "%04d", cal.get(Calendar.YEAR));
                        holder.tv_passport_issuance_date.setText(date);
                        passengersList.get(holder.getAdapterPosition()).setPassportIssuanceDate(date);
                    }
                });
            }
        });


        setWatcher(holder.et_passport_city, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passengersList.get(holder.getAdapterPosition()).setPassportCity(holder.et_passport_city.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        holder.tv_passport_expiry_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Expiry dates start at the current moment. The maximum passed below is 0, so
                // there is no upper bound.
                Calendar minCalendar = Calendar.getInstance();

                long minDate = minCalendar.getTimeInMillis();


                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

                displayDatePickerTheme(holder.itemView.getContext().getResources().getString(R.string.passport_expiry_date), holder.itemView.getContext(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), minDate, 0, false, true, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        cal.set(Calendar.DAY_OF_MONTH, day);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.HOUR, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        String date = String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.MONTH) + 1) + "-" + String.format(Locale.ENGLISH, "%04d", cal.get(Calendar.YEAR));
                        holder.tv_passport_expiry_date.setText(date);
                        passengersList.get(holder.getAdapterPosition()).setPassportExpiryDate(date);
                    }
                });
            }
        });
    }

    /**
     * Builds and shows a date dialog in the AppDialog style. setCalendarViewShown and
     * setSpinnersShown choose the picker mode, and minDate and maxDate are epoch milliseconds. Any
     * exception while building or showing is printed and no dialog appears, so the listener is
     * then never called.
     */
    public void displayDatePickerTheme(String title, Context context, int year, int month, int day, long minDate, long maxDate, boolean setCalendarViewShown, boolean setSpinnersShown, DatePickerDialog.OnDateSetListener dateSetListener) {
        DatePickerDialog datePickerDialog;
        try {
            // The picker options below are set on the dialog's DatePicker after it is created but
            // before show, so the dialog opens already configured.
            datePickerDialog = new DatePickerDialog(context, R.style.AppDialog, dateSetListener, year, month, day);
            datePickerDialog.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
            try {
                Field mDatePickerField = datePickerDialog.getClass().getDeclaredField("mDatePicker");
                mDatePickerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            datePickerDialog.getDatePicker().setCalendarViewShown(setCalendarViewShown);
            datePickerDialog.getDatePicker().setSpinnersShown(setSpinnersShown);
            // A value of 0 means no limit
            if (maxDate != 0) {
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
            }
            if (minDate != 0) {
                datePickerDialog.getDatePicker().setMinDate(minDate);
            }

            // Shown only after the min and max limits are applied, so the first frame already
            // respects them.
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // One row per passenger, so the caller sets the number of forms by the size of the list it
        // passes in.
        return passengersList.size();
    }


    /**
     * Returns the live list, not a copy, so it reflects every edit made in the rows.
     */
    public ArrayList<Passenger> getItems() {
        return passengersList;
    }


    /**
     * Returns false at the first passenger with any required field null or empty; an empty list
     * yields true. Name, gender, birth date and all five passport fields are required for every
     * type. Title, mobile code, mobile number and email are required only when type is ADULT. For
     * example, a child with everything filled except an email still passes.
     */
    public boolean isAllFieldsFilled() {
        for (Passenger passenger : passengersList) {
            if (passenger.getFirstName() == null || passenger.getFirstName().equals("")
                    || passenger.getLastName() == null || passenger.getLastName().equals("")
                    || passenger.getGender() == null || passenger.getGender().equals("")
                    || passenger.getDateOfBirth() == null || passenger.getDateOfBirth().equals("")

                    || (type == ADULT && (passenger.getTitle() == null || passenger.getTitle().equals("")
                    || passenger.getMobileCode() == null || passenger.getMobileCode().equals("")
                    || passenger.getMobileNumber() == null || passenger.getMobileNumber().equals("")
                    || passenger.getEmailAddress() == null || passenger.getEmailAddress().equals("")))

                    || passenger.getPassportNationality() == null || passenger.getPassportNationality().equals("")
                    || passenger.getPassportNumber() == null || passenger.getPassportNumber().equals("")
                    || passenger.getPassportIssuanceDate() == null || passenger.getPassportIssuanceDate().equals("")
                    || passenger.getPassportCity() == null || passenger.getPassportCity().equals("")
                    || passenger.getPassportExpiryDate() == null || passenger.getPassportExpiryDate().equals("")) {
                return false;
            }
        }

        return true;
    }


    /**
     * Runs Utils.isEmailValid on the email of every passenger in the list and stops at the first
     * failure; an empty list yields true.
     */
    public boolean isAllEmailsValid() {
        for (Passenger passenger : passengersList) {
            if (!Utils.isEmailValid(passenger.getEmailAddress())) {
                return false;
            }
        }

        return true;
    }

    /**
     * The current watcher is stored in the view's tag so the next bind of the same view can remove
     * it first. This relies on nothing else using that EditText's tag.
     */
    private void setWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag();
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // Added only after the old one is removed, so each EditText carries at most one watcher
        // from this adapter.
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
