/*
 * Shows one editable card per passenger in a RecyclerView and writes each edit straight back into
 * the Passenger objects of the list given to the constructor. One passenger type (ADULT, CHILD or
 * INFANT), fixed at construction, applies to every row. It hides title, mobile and email for
 * non-adults and sets the birth-date range the picker allows. Text fields push changes through
 * TextWatchers, kept one per field by setWatcher, while title, gender, nationality and the two
 * dates are picked from list dialogs or displayDatePickerTheme and stored when chosen. Afterwards
 * the caller reads the same list through getItems and checks it with isAllFieldsFilled and
 * isAllEmailsValid.
 */
package com.welderio.travel_module.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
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
import com.welderio.travel_module.Utils;
import com.welderio.travel_module.models.Passenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.ViewHolder> {
    /**
     * Values for the type argument; the value decides which fields are shown and required, and
     * which birth-date range is allowed.
     */
    public static int ADULT = 1;
    public static int CHILD = 2;
    public static int INFANT = 3;
    /**
     * Held by reference, not copied, so every edit made in the rows lands in the caller's own
     * list, which getItems returns.
     */
    private ArrayList<Passenger> passengersList;
    private Activity activity;
    /**
     * One type for every row; onBindViewHolder, the birth-date picker and isAllFieldsFilled all
     * branch on it.
     */
    private int type;
    /**
     * Empty until setCountriesList is called; the nationality click reads this field when it
     * happens, so a list supplied after binding is still used.
     */
    private ArrayList<String> countriesList;

    public PassengersAdapter(Activity activity, ArrayList<Passenger> passengersList, int type) {
        this.passengersList = passengersList;
        this.activity = activity;
        this.type = type;
        countriesList = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying the items, so later changes to the passed
     * list are seen by the next nationality click.
     */
    public void setCountriesList(ArrayList<String> countriesList) {
        this.countriesList = countriesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_passenger, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are labelled from 1: position 0 shows the passenger string followed by 1, position
        // 1 by 2.
        holder.tv_passenger_number.setText(holder.itemView.getContext().getString(R.string.passenger) + (position + 1));
        holder.tv_title.setText(passengersList.get(position).getTitle());
        holder.et_first_name.setText(passengersList.get(position).getFirstName());
        holder.et_last_name.setText(passengersList.get(position).getLastName());
        holder.tv_gender.setText(passengersList.get(position).getGender());
        holder.et_mobile_number.setText(passengersList.get(position).getMobileNumber());
        holder.et_email_address.setText(passengersList.get(position).getEmailAddress());
        holder.tv_date_of_birth.setText(passengersList.get(position).getDateOfBirth());
        holder.tv_passport_nationality.setText(passengersList.get(position).getPassportNationality());
        holder.et_passport_number.setText(passengersList.get(position).getPassportNumber());
        holder.tv_passport_expiry_date.setText(passengersList.get(position).getPassportExpiryDate());
        // Title, mobile and email apply only to adults and are GONE for other types, matching
        // isAllFieldsFilled, which requires them only when type is ADULT.
        if (type == ADULT) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.et_mobile_number.setVisibility(View.VISIBLE);
            holder.et_email_address.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setVisibility(View.GONE);
            holder.et_mobile_number.setVisibility(View.GONE);
            holder.et_email_address.setVisibility(View.GONE);
        }

        // Listeners are set on every bind; for the text fields setWatcher removes the watcher left
        // by an earlier bind of this holder before adding the new one.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<String> titles = new ArrayList<String>();
                titles.addAll(Arrays.asList(holder.itemView.getContext().getResources().getStringArray(R.array.titles_array)));
                Dialog_Help.getInstance().displayList(holder.itemView.getContext(), "Select title", titles, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        holder.tv_title.setText(titles.get(item));
                        // getAdapterPosition is read when the item is chosen, not at bind time, so
                        // the value goes to the passenger the row shows at that moment even if
                        // rows moved since binding; the other callbacks below do the same.
                        passengersList.get(holder.getAdapterPosition()).setTitle(titles.get(item));
                    }
                }, null);
            }
        });


        setWatcher(holder.et_first_name, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text on each change and overwrites the first name, so the
                // model mirrors what is on screen.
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

        holder.tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<String> genders = new ArrayList<String>();
                genders.addAll(Arrays.asList(holder.itemView.getContext().getResources().getStringArray(R.array.gender_array)));
                Dialog_Help.getInstance().displayList(holder.itemView.getContext(), "Select gender", genders, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        holder.tv_gender.setText(genders.get(item));
                        passengersList.get(holder.getAdapterPosition()).setGender(genders.get(item));
                    }
                }, null);
            }
        });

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


        holder.tv_date_of_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // get max date:
                Calendar maxDate = Calendar.getInstance();
                // Allowed birth range per type as offsets from now: adults from 150 years ago up
                // to 12 years ago, children from 12 years ago up to 2 years ago, infants from 2
                // years ago up to one hour ahead of now.
                if (type == ADULT) {
                    // 12 years old
                    maxDate.add(Calendar.YEAR, -12);

                } else if (type == CHILD) {
                    // less than 12 and more than 2
                    maxDate.add(Calendar.YEAR, -2);

                } else if (type == INFANT) {
                    // less than 2 years old
                    maxDate.add(Calendar.HOUR, +1);
                }
                long maxDateMillis = maxDate.getTimeInMillis();

                // get min date:
                Calendar minDate = Calendar.getInstance();
                if (type == ADULT) {
                    minDate.add(Calendar.YEAR, -150);

                } else if (type == CHILD) {
                    // less than 12 and more than 2
                    minDate.add(Calendar.YEAR, -12);

                } else if (type == INFANT) {
                    // less than 2 years old
                    minDate.add(Calendar.YEAR, -2);
                }
                long minDateMillis = minDate.getTimeInMillis();

                // The picker opens on today's date; the min and max computed above limit which
                // days can be chosen.
                final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                displayDatePickerTheme(holder.itemView.getContext().getString(R.string.mob_myProfile_DateOfBirth),
                        holder.itemView.getContext(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE), minDateMillis, maxDateMillis, false, true,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.HOUR, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                // Month is zero-based, hence the +1, and US locale keeps ASCII
                                // digits: day 5 with month index 2 gives 05-03 followed by the
                                // four-digit year, in dd-MM-yyyy order.
                                String selectedDate = String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format(Locale.US, "%04d", calendar.get(Calendar.YEAR));
                                holder.tv_date_of_birth.setText(selectedDate);
                                // Label and model get the same string, so isAllFieldsFilled sees a
                                // non-empty birth date once a day is picked.
                                passengersList.get(holder.getAdapterPosition()).setDateOfBirth(selectedDate);
                            }
                        });
            }
        });

        holder.tv_passport_nationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses countriesList as it is at click time, and the picked index is looked up in
                // that same list.
                Dialog_Help.getInstance().displayList(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.mob_countries_list), countriesList, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        holder.tv_passport_nationality.setText(countriesList.get(item));
                        passengersList.get(holder.getAdapterPosition()).setPassportNationality(countriesList.get(item));
                    }
                }, null);            }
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


        holder.tv_passport_expiry_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mCalendar = Calendar.getInstance();
                final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // Minimum is now and maximum is 0, which displayDatePickerTheme treats as no upper
                // limit, so any expiry from today onward can be picked.
                displayDatePickerTheme(holder.itemView.getContext().getString(R.string.passport_expiry_date),
                        holder.itemView.getContext(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE), mCalendar.getTimeInMillis(), 0, false, true,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.HOUR, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                // Same dd-MM-yyyy format as the birth date.
                                String selectedDate = String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "-" + String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format(Locale.US, "%04d", calendar.get(Calendar.YEAR));
                                holder.tv_passport_expiry_date.setText(selectedDate);
                                passengersList.get(holder.getAdapterPosition()).setPassportExpiryDate(selectedDate);
                            }
                        });

            }
        });
    }

    /**
     * Keeps one watcher per EditText by storing it in the view's tag: on rebind, the watcher left
     * by the previous bind is removed before the new one is added, so each edit is written once
     * rather than once per past bind. The tag of these EditTexts is reserved for this; a tag that
     * is not a TextWatcher is skipped by the removal and then overwritten.
     */
    private void setWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag();
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * Builds and shows a themed DatePickerDialog that opens on the given year, month and day and
     * hands the chosen day to callBack. A minDate or maxDate of 0 means no limit on that side. Any
     * exception during setup is printed and swallowed, so on failure no dialog appears and
     * callBack never runs.
     */
    public void displayDatePickerTheme(final String title, final Context context, final int year, final int month,
                                       final int dayOfMonth, long minDate, long maxDate, boolean calendarViewShown,
                                       boolean spinnersShown, final DatePickerDialog.OnDateSetListener callBack) {
        try {
            android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context, R.style.AppDialog, callBack
                    , year, month, dayOfMonth);

            if (Build.VERSION.SDK_INT >= 18) {
                dialog.getDatePicker().setLayoutMode(1);
            }
            try {
                dialog.getClass().getDeclaredField("mDatePicker").setAccessible(true);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            dialog.getDatePicker().setCalendarViewShown(calendarViewShown);
            dialog.getDatePicker().setSpinnersShown(spinnersShown);

            // Zero is the no-limit marker, so the exact epoch instant cannot serve as a bound.
            if (maxDate != 0) {
                dialog.getDatePicker().setMaxDate(maxDate);
            }
            if (minDate != 0) {
                dialog.getDatePicker().setMinDate(minDate);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the row's views once per inflated layout so each bind only fills them and sets
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_passenger_number, tv_title, tv_gender, tv_date_of_birth, tv_passport_nationality, tv_passport_expiry_date;
        EditText et_first_name, et_last_name, et_mobile_number, et_email_address, et_passport_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_passenger_number = itemView.findViewById(R.id.tv_passenger_number);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_first_name = itemView.findViewById(R.id.et_first_name);
            et_last_name = itemView.findViewById(R.id.et_last_name);
            tv_gender = itemView.findViewById(R.id.tv_gender);
            et_mobile_number = itemView.findViewById(R.id.et_mobile_number);
            et_email_address = itemView.findViewById(R.id.et_email_address);
            tv_date_of_birth = itemView.findViewById(R.id.tv_date_of_birth);
            tv_passport_nationality = itemView.findViewById(R.id.tv_passport_nationality);
            et_passport_number = itemView.findViewById(R.id.et_passport_number);
            tv_passport_expiry_date = itemView.findViewById(R.id.tv_passport_expiry_date);
        }
    }

    @Override
    public int getItemCount() {
        return passengersList.size();
    }

    /**
     * Returns the same list the rows edit, not a copy.
     */
    public ArrayList<Passenger> getItems() {
        return passengersList;
    }

    /**
     * Returns false at the first passenger with any required field null or empty, and true for an
     * empty list. First name, last name, gender, birth date and the three passport fields are
     * required for every type; because && binds tighter than ||, the ADULT check gates only the
     * parenthesised title, mobile and email group.
     */
    public boolean isAllFieldsFilled() {
        for (Passenger passenger : passengersList) {
            if (passenger.getFirstName() == null || passenger.getFirstName().equals("") ||
                    passenger.getLastName() == null || passenger.getLastName().equals("") ||
                    passenger.getGender() == null || passenger.getGender().equals("") ||
                    passenger.getDateOfBirth() == null || passenger.getDateOfBirth().equals("") ||
                    (type == ADULT) && (passenger.getTitle() == null || passenger.getTitle().equals("") ||
                    passenger.getMobileNumber() == null || passenger.getMobileNumber().equals("") ||
                    passenger.getEmailAddress() == null || passenger.getEmailAddress().equals("")) ||
                    passenger.getPassportNationality() == null || passenger.getPassportNationality().equals("") ||
                    passenger.getPassportNumber() == null || passenger.getPassportNumber().equals("") ||
                    passenger.getPassportExpiryDate() == null || passenger.getPassportExpiryDate().equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes each passenger's email to Utils.isEmailValid whatever the type and returns false at
     * the first rejection; an empty list returns true.
     */
    public boolean isAllEmailsValid() {
        for (Passenger passenger : passengersList) {
            if (!Utils.isEmailValid(passenger.getEmailAddress())) {
                return false;
            }
        }
        return true;
    }
}
