/*
 * Runs a car rental search screen. The user picks a pick-up country, city and location, and can
 * also pick a separate drop-off set, from lists loaded over the network, then chooses pick-up and
 * drop-off dates and times. The country list is requested once at start. Choosing a country
 * fetches its cities and choosing a city fetches its locations; each asynchronous response fills
 * the list fields that the next selection dialog reads. The Calendar fields carry date and time
 * state between the picker listeners, and the hints set at start act as default values when a
 * field is left blank. The search button checks the form, packs everything into one "key#value##"
 * string and opens CarSearchResultActivity with it.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Network_Sync;
import com.selvizo.fnbrewards.cars_api.CarsSearchRetrofitHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import fontam.manager.FontManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every BindView field is assigned by ButterKnife.bind in onCreate, so these views are null until
 * that call has run. The OnClick methods below are wired by the same call.
 */
public class CarActivity extends Activity {
    @BindView(R.id.pick_up_time) LinearLayout pick_up_time;
    @BindView(R.id.pick_up_date) LinearLayout pick_up_date;
    @BindView(R.id.drop_off_time) LinearLayout drop_off_time;
    @BindView(R.id.drop_off_date) LinearLayout drop_off_date;
    @BindView(R.id.search_b) Button search_button;

    @BindView(R.id.pick_up_time_text) TextView pick_up_time_text;
    @BindView(R.id.pick_up_date_text) TextView pick_up_date_text;
    @BindView(R.id.drop_off_time_text) TextView drop_off_time_text;
    @BindView(R.id.drop_off_date_text) TextView drop_off_date_text;

    @BindView(R.id.country_select_d) TextView country_select_d;
    @BindView(R.id.country_select) TextView country_select;
    /**
     * Maps each country name to its numeric key in the countries response.
     * handleGetCountriesResponse builds a new map every time it runs.
     */
    private HashMap<String,Integer> country_Map;


    @BindView(R.id.city_select_d) TextView city_select_d;
    @BindView(R.id.city_select) TextView city_select;

    @BindView(R.id.location_select) TextView location_select;
    @BindView(R.id.location_select_d) TextView location_select_d;

    @BindView(R.id.city_select_d_frame) FrameLayout city_select_d_frame;
    @BindView(R.id.country_select_d_frame) FrameLayout country_select_d_frame;
    @BindView(R.id.location_select_d_frame) FrameLayout location_select_d_frame;

    @BindView(R.id.chb_driver_age) CheckBox chbDriverAge;
    @BindView(R.id.chb_return_to_same_location) CheckBox chbReturnToSameLocation;


    /**
     * The plain lists belong to the pick-up side and the _return lists to the drop-off side. The
     * selection dialogs show a list and then read the chosen entry back by index, so a list must
     * not be swapped between opening a dialog and handling its click.
     */
    private ArrayList<String> citiesList=new ArrayList<>();
    private ArrayList<String> countriesList=new ArrayList<>();
    private ArrayList<String> locationList=new ArrayList<>();
    private ArrayList<String> citiesList_return=new ArrayList<>();
    private ArrayList<String> countriesList_return=new ArrayList<>();
    private ArrayList<String> locationList_return=new ArrayList<>();
    /**
     * Set to false by the pick-up country dialog and to true by the drop-off one, just before
     * cities are requested.
     */
    private boolean isReturn = false;
    /**
     * nowDate and nowTime hold the pick-up date and time, and nextDate and nextTime hold the
     * drop-off ones. They seed the pickers and the drop-off minimum date. init points nowDate,
     * nowTime and nextTime at one shared Calendar object until a listener gives each its own
     * instance.
     */
    private Calendar pu_time_cal,do_time_cal,nowDate,nowTime,nextTime,nextDate;
    /**
     * Maps location name to location code for the pick-up side (loc_p_list) and the drop-off side
     * (loc_d_list). Only loc_d_list starts empty. loc_p_list is first assigned by a pick-up
     * locations response, and validate's non-empty location check keeps the search handler from
     * reading it before then.
     */
    private HashMap<String,String> loc_p_list,loc_d_list=new HashMap<>();
    /**
     * Written from the pick-up country and city text just before the results screen starts. Being
     * static, the values outlive this activity instance.
     */
    public static String countryCode,cityCode;
    private static final String TAG = "CarActivity";

    /**
     * Null until the user picks a drop-off date. The pick-up date handler tests it for null before
     * comparing dates.
     */
    private Calendar selectedDropOffDate;
    /**
     * Set by the pick-up date handler and then moved one day forward in that same handler. From
     * then on it holds the day after the chosen pick-up date, which is the value resetDropOffDate
     * displays.
     */
    private Calendar selectedPickUpDate;

    /**
     * Sends the creation of every view in this activity's layout through Font_Sync, keyed by tag
     * name and attributes.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Font_Sync fontSync = new Font_Sync();
        return fontSync.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView. Calling this
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_car);
        // Has to come after setContentView so the IDs resolve against this layout. init runs after
        // it because it uses the bound views straight away.
        ButterKnife.bind(this);

        init();
    }



    /**
     * CarSearchResultActivity is started with request code 1. When it finishes with result code
     * 24, this activity passes the same code on to its own caller and closes. Any other result
     * leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 24){
            setResult(24);
            finish();
        }
    }

    /**
     * Starts the country download, writes default hints for the dates and times, sets the initial
     * Calendar state and registers every listener. The hints matter later: the search handler and
     * validDates use them whenever the text is empty.
     */
    private void init() {
        // Returns at once. The country list stays empty until the response arrives, or for good if
        // there is no network.
        populateCountries();

        final Calendar tomorrowCal = Calendar.getInstance(Locale.ENGLISH) ;
        // Both boxes are checked before their listeners exist, so this triggers no visibility
        // change. The drop-off frames start in whatever state the layout gives them.
        chbDriverAge.setChecked(true);
        chbReturnToSameLocation.setChecked(true);

        // get tomorrow date
        tomorrowCal.add(Calendar.DATE, +1);
        int day = tomorrowCal.get(Calendar.DAY_OF_MONTH) ;
        int month = tomorrowCal.get(Calendar.MONTH) + 1 ;
        int year = tomorrowCal.get(Calendar.YEAR) ;

        // Builds a dd-MM-yyyy hint. Calendar months count from 0, hence the +1 above. For example,
        // day 5 with MONTH index 2 becomes "05-03-" followed by the four-digit year.
        pick_up_date_text.setHint(String.format("%02d", day)+"-"+String.format("%02d", month)+"-"+String.format("%04d", year));

        // get the day after tomorrow date
        Calendar dayAfterTomorrowCal = Calendar.getInstance(Locale.ENGLISH) ;
        dayAfterTomorrowCal.add(Calendar.DATE, +2);
        day = dayAfterTomorrowCal.get(Calendar.DAY_OF_MONTH) ;
        month = dayAfterTomorrowCal.get(Calendar.MONTH) + 1 ;
        year = dayAfterTomorrowCal.get(Calendar.YEAR) ;

        // The drop-off hint uses the same dd-MM-yyyy form, two days ahead, so the default rental
        // is one day long.
        drop_off_date_text.setHint(String.format("%02d", day)+"-"+String.format("%02d", month)+"-"+String.format("%04d", year));

        // set time to 12 PM
        tomorrowCal.set(tomorrowCal.get(Calendar.YEAR),tomorrowCal.get(Calendar.MONTH),tomorrowCal.get(Calendar.DAY_OF_MONTH),12,0) ;
        // At 12:00 HOUR_OF_DAY is 12, so AM_PM is 1 and the label is "PM". The 12-hour HOUR field
        // reads 0 at noon, which is why "00" is turned into "12" below, giving the hint "12:00
        // PM".
        int pick_up_am_pm = tomorrowCal.get(Calendar.AM_PM) ;
        String pick_up_time_am_pm = (pick_up_am_pm == 0)?"AM":"PM" ;
        // get hour
        String pick_up_hour = String.format("%02d", tomorrowCal.get(Calendar.HOUR)) ;
        // set hour to 12 in case 00
        if(pick_up_hour.equals("00")) pick_up_hour = "12" ;
        // String.format uses the default locale, so on a locale with Arabic-Indic digits the hour
        // arrives in those digits. This line applies the same 00-to-12 rule to them.
        if(pick_up_hour.equals("٠٠")) pick_up_hour = "١٢" ;
        // set the hint
        pick_up_time_text.setHint(pick_up_hour +":"+String.format("%02d",tomorrowCal.get(Calendar.MINUTE))+" "+pick_up_time_am_pm);


        // Adding one hour can only move the date when run close to midnight. The next line fixes
        // the time at 12:00, so the drop-off hint is always "12:00 PM" in that locale's digits.
        Calendar vehicleDropOffTimeCal = Calendar.getInstance(Locale.ENGLISH) ;
        vehicleDropOffTimeCal.add(Calendar.HOUR, +1);

        vehicleDropOffTimeCal.set(vehicleDropOffTimeCal.get(Calendar.YEAR),vehicleDropOffTimeCal.get(Calendar.MONTH),vehicleDropOffTimeCal.get(Calendar.DAY_OF_MONTH),12, 0);
        int drop_off_am_pm = vehicleDropOffTimeCal.get(Calendar.AM_PM) ;
        String drop_off_time_am_pm = (drop_off_am_pm == 0)?"AM":"PM" ;

        // These three fields share one object until a time or date listener replaces one. Until
        // then, changing one would change the others.
        nowDate = tomorrowCal;
        nowTime = tomorrowCal;
        nextTime = tomorrowCal;
        nextDate = dayAfterTomorrowCal;

        String drop_off_hour = String.format("%02d",vehicleDropOffTimeCal.get(Calendar.HOUR));
        if(drop_off_hour.equals("00")) drop_off_hour = "12" ;
        if(drop_off_hour.equals("٠٠")) drop_off_hour = "١٢" ;


        drop_off_time_text.setHint(drop_off_hour +":"+String.format("%02d",vehicleDropOffTimeCal.get(Calendar.MINUTE))+" "+drop_off_time_am_pm);


        // Read once here and captured by the anonymous listeners, which can only use final locals.
        final String pick_up_time_title= getString(R.string.mob_pick_up_time_title) ;
        final String drop_off_time_title= getString(R.string.mob_drop_off_time_title) ;
        final String pick_up_date_title= getString(R.string.mob_pick_up_date_title) ;
        final String drop_off_date_title= getString(R.string.mob_drop_off_date_title) ;
        pick_up_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker opens on the pick-up time held in nowTime: 12:00 at first, then the
                // last time chosen.
                Dialog_Help.getInstance().displayTimePicker(pick_up_time_title, CarActivity.this,nowTime.get(Calendar.HOUR_OF_DAY) , nowTime.get(Calendar.MINUTE), false, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        pu_time_cal = Calendar.getInstance(Locale.ENGLISH) ;

                        pu_time_cal.set(Calendar.DAY_OF_MONTH,nowDate.DAY_OF_MONTH);
                        pu_time_cal.set(Calendar.MONTH,nowDate.MONTH);
                        pu_time_cal.set(Calendar.YEAR,nowDate.YEAR);
                        pu_time_cal.set(Calendar.HOUR_OF_DAY,hourOfDay);
                        pu_time_cal.set(Calendar.MINUTE,minute);
                        pu_time_cal.set(Calendar.SECOND,0);
                        pu_time_cal.set(Calendar.MILLISECOND,0);

                        // The label comes from pu_time_cal's 12-hour fields. For example,
                        // hourOfDay 15 and minute 5 give HOUR 3 and PM, so "03:05 PM". Midnight,
                        // hourOfDay 0, gives HOUR 0, which is shown as "12:00 AM".
                        int pick_up_am_pm = pu_time_cal.get(Calendar.AM_PM) ;
                        String pick_up_time_am_pm = (pick_up_am_pm == 0)?"AM":"PM" ;
                        String pick_up_hour = String.format("%02d", pu_time_cal.get(Calendar.HOUR)) ;
                        if(pick_up_hour.equals("00")) pick_up_hour = "12" ;
                        if(pick_up_hour.equals("٠٠")) pick_up_hour = "١٢" ;

                        pick_up_time_text.setText(pick_up_hour +":"+String.format("%02d",pu_time_cal.get(Calendar.MINUTE))+" "+pick_up_time_am_pm);

                        // A fresh instance means the next opening of the pick-up picker starts at
                        // the chosen time, and nowTime stops sharing an object with nowDate and
                        // nextTime.
                        nowTime = Calendar.getInstance(Locale.ENGLISH) ;
                        nowTime.set(Calendar.DAY_OF_MONTH,nowDate.DAY_OF_MONTH);
                        nowTime.set(Calendar.MONTH,nowDate.get(Calendar.MONTH));
                        nowTime.set(Calendar.YEAR,nowDate.get(Calendar.YEAR));
                        nowTime.set(Calendar.HOUR_OF_DAY,hourOfDay);
                        nowTime.set(Calendar.MINUTE,minute);
                        nowTime.set(Calendar.SECOND,0);
                        nowTime.set(Calendar.MILLISECOND,0);

                    }
                });
            }
        });

        drop_off_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the drop-off time in nextTime, which starts out shared with the pick-up
                // default.
                Dialog_Help.getInstance().displayTimePicker(drop_off_time_title, CarActivity.this, nextTime.get(Calendar.HOUR_OF_DAY), nextTime.get(Calendar.MINUTE), false, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        do_time_cal = Calendar.getInstance(Locale.ENGLISH);

                        do_time_cal.set(Calendar.DAY_OF_MONTH,nextDate.DAY_OF_MONTH);
                        do_time_cal.set(Calendar.MONTH,nextDate.MONTH);
                        do_time_cal.set(Calendar.YEAR,nextDate.YEAR);
                        do_time_cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        do_time_cal.set(Calendar.MINUTE, minute);
                        do_time_cal.set(Calendar.SECOND,0);
                        do_time_cal.set(Calendar.MILLISECOND,0);

                        // Same 12-hour label rule as the pick-up time: hourOfDay 0 or 12 shows as
                        // "12" with AM or PM.
                        int drop_off_am_pm = do_time_cal.get(Calendar.AM_PM) ;
                        String drop_off_time_am_pm = (drop_off_am_pm == 0)?"AM":"PM" ;
                        String drop_off_hour= String.format("%02d", do_time_cal.get(Calendar.HOUR)) ;
                        if(drop_off_hour.equals("00")) drop_off_hour = "12" ;
                        if(drop_off_hour.equals("٠٠")) drop_off_hour = "١٢" ;
                        drop_off_time_text.setText(drop_off_hour +":"+String.format("%02d",do_time_cal.get(Calendar.MINUTE))+" "+drop_off_time_am_pm);

                        // Rebuilt from nextDate's date fields plus the chosen time, so reopening
                        // the drop-off picker starts from this choice.
                        nextTime = Calendar.getInstance(Locale.ENGLISH);

                        nextTime.set(Calendar.DAY_OF_MONTH,nextDate.get(Calendar.DAY_OF_MONTH));
                        nextTime.set(Calendar.MONTH,nextDate.get(Calendar.MONTH));
                        nextTime.set(Calendar.YEAR,nextDate.get(Calendar.YEAR));
                        nextTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        nextTime.set(Calendar.MINUTE, minute);
                        nextTime.set(Calendar.SECOND,0);
                        nextTime.set(Calendar.MILLISECOND,0);
                    }
                });
            }
        });

        pick_up_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on nowDate, which is tomorrow at first and afterwards the last
                // pick-up date chosen.
                DatePickerDialog d=  DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {

                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        // True when the picked date is earlier than today. That covers a past
                        // year, an earlier month of this year, or an earlier day of this month.
                        // For example, if today is day 10 of month index 4, then day 9 of that
                        // month shows the toast and returns, while day 10 passes on. setMinDate
                        // below already blocks days before tomorrow in the picker.
                        if (year <= cal.get(Calendar.YEAR) && (year != cal.get(Calendar.YEAR) || month <= cal.get(Calendar.MONTH))
                        && (year != cal.get(Calendar.YEAR) || month != cal.get(Calendar.MONTH)|| dayOfMonth <  cal.get(Calendar.DAY_OF_MONTH))) {
                            toastOnUIThread(CarActivity.this.getString(R.string.mob_date_before_today), Toast.LENGTH_LONG);
                            return;
                        }
                        selectedPickUpDate = Calendar.getInstance(Locale.ENGLISH) ;

                        selectedPickUpDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        selectedPickUpDate.set(Calendar.MONTH,month);
                        selectedPickUpDate.set(Calendar.YEAR,year);
                        selectedPickUpDate.set(Calendar.HOUR,0);
                        selectedPickUpDate.set(Calendar.MINUTE, 0);
                        selectedPickUpDate.set(Calendar.SECOND,0);
                        selectedPickUpDate.set(Calendar.MILLISECOND,0);

                        // Writes the chosen date as dd-MM-yyyy into the text. The text now takes
                        // priority over the hint in search and validDates.
                        pick_up_date_text.setText(String.format("%02d", selectedPickUpDate.get(Calendar.DAY_OF_MONTH))+"-"+String.format("%02d", selectedPickUpDate.get(Calendar.MONTH)+1)
                                +"-"+String.format("%04d", selectedPickUpDate.get(Calendar.YEAR)));


                        // nowDate gets the chosen day. The drop-off picker uses it as its minimum
                        // date, and the pick-up time listener copies from it.
                        nowDate = Calendar.getInstance(Locale.ENGLISH) ;

                        nowDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        nowDate.set(Calendar.MONTH,month);
                        nowDate.set(Calendar.YEAR,year);
                        nowDate.set(Calendar.HOUR,0);
                        nowDate.set(Calendar.MINUTE,0);
                        nowDate.set(Calendar.SECOND,0);
                        nowDate.set(Calendar.MILLISECOND,0);

                        // moves the selected pick-up date itself one day forward
                        Calendar dayAfterInputDate = selectedPickUpDate ;
                        dayAfterInputDate.add(Calendar.DAY_OF_MONTH, 1);

                        // add() rolls the month and year over. For example, day 31 of MONTH index
                        // 0 becomes day 1 of index 1, so the hint shows "01-02-" and the year. The
                        // drop-off hint now defaults to the day after pick-up.
                        drop_off_date_text.setHint(String.format("%02d", dayAfterInputDate.get(Calendar.DAY_OF_MONTH))+"-"+String.format("%02d", dayAfterInputDate.get(Calendar.MONTH)+1)
                                +"-"+String.format("%04d", dayAfterInputDate.get(Calendar.YEAR)));
                        // The drop-off picker will open on the day after pick-up unless a drop-off
                        // date is chosen later.
                        nextDate = Calendar.getInstance(Locale.ENGLISH);
                        nextDate.set(Calendar.DAY_OF_MONTH,dayAfterInputDate.get(Calendar.DAY_OF_MONTH));
                        nextDate.set(Calendar.MONTH,dayAfterInputDate.get(Calendar.MONTH));
                        nextDate.set(Calendar.YEAR,dayAfterInputDate.get(Calendar.YEAR));
                        nextDate.set(Calendar.HOUR,0);
                        nextDate.set(Calendar.MINUTE, 0);
                        nextDate.set(Calendar.SECOND,0);
                        nextDate.set(Calendar.MILLISECOND,0);

                        // This only runs once a drop-off date exists. If the new pick-up day is
                        // strictly later than it, the drop-off is replaced by the day after
                        // pick-up. An equal day is kept.
                        if(selectedDropOffDate != null
                                && checkIfPickUpDateIsAfterDropOff(year,month,dayOfMonth,
                                selectedDropOffDate.get(Calendar.YEAR),selectedDropOffDate.get(Calendar.MONTH),
                                selectedDropOffDate.get(Calendar.DAY_OF_MONTH)))
                            resetDropOffDate();


                    }
                }, nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH));

                // Uses the default-locale Calendar. Today and any earlier day cannot be chosen in
                // the picker.
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);

                d.setMinDate(tomorrow);

                // The date picker is a fragment dialog, so it is shown through the fragment
                // manager under the tag "DatePicker".
                d.show(getFragmentManager(), "DatePicker");

            }
        });

        drop_off_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on nextDate: the default drop-off day, the day after the last
                // pick-up choice, or the last drop-off choice.
                DatePickerDialog d = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {

                        // Saved so that a later pick-up change can check it with
                        // checkIfPickUpDateIsAfterDropOff.
                        selectedDropOffDate = Calendar.getInstance(Locale.ENGLISH) ;

                        selectedDropOffDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        selectedDropOffDate.set(Calendar.MONTH,month);
                        selectedDropOffDate.set(Calendar.YEAR,year);
                        selectedDropOffDate.set(Calendar.HOUR, 0);
                        selectedDropOffDate.set(Calendar.MINUTE, 0);
                        selectedDropOffDate.set(Calendar.SECOND, 0);
                        selectedDropOffDate.set(Calendar.MILLISECOND, 0);

                        // The text is written before the order check. If the check fails,
                        // resetDropOffDate overwrites this text.
                        drop_off_date_text.setText(String.format("%02d", selectedDropOffDate.get(Calendar.DAY_OF_MONTH))+"-"+String.format("%02d", selectedDropOffDate.get(Calendar.MONTH)+1)
                                +"-"+String.format("%04d", selectedDropOffDate.get(Calendar.YEAR)));

                        // Only the date fields are copied. Its time of day comes from the moment
                        // this listener runs.
                        nextDate = Calendar.getInstance(Locale.ENGLISH);
                        nextDate.set(Calendar.DAY_OF_MONTH,selectedDropOffDate.get(Calendar.DAY_OF_MONTH));
                        nextDate.set(Calendar.MONTH,selectedDropOffDate.get(Calendar.MONTH));
                        nextDate.set(Calendar.YEAR,selectedDropOffDate.get(Calendar.YEAR));


                        // Compares the pick-up day in nowDate with the chosen drop-off day. Only a
                        // drop-off strictly earlier than pick-up is rejected; the same day passes.
                        if(nowDate != null
                                && checkIfPickUpDateIsAfterDropOff(nowDate.get(Calendar.YEAR),nowDate.get(Calendar.MONTH),
                                nowDate.get(Calendar.DAY_OF_MONTH),year,month,dayOfMonth)){
                            toastOnUIThread(CarActivity.this.getString(R.string.mob_drop_off_before_pick_up),Toast.LENGTH_LONG);
                            resetDropOffDate();
                        }




                    }
                }, nextDate.get(Calendar.YEAR), nextDate.get(Calendar.MONTH), nextDate.get(Calendar.DAY_OF_MONTH));

                // The minimum is the pick-up day itself, with its other fields taken from now, so
                // the user can choose a same-day drop-off.
                Calendar dayAfterPickUp = Calendar.getInstance();
                dayAfterPickUp.set(Calendar.YEAR, nowDate.get(Calendar.YEAR));
                dayAfterPickUp.set(Calendar.MONTH, nowDate.get(Calendar.MONTH));
                dayAfterPickUp.set(Calendar.DAY_OF_MONTH, nowDate.get(Calendar.DAY_OF_MONTH));

                d.setMinDate(dayAfterPickUp);

                d.show(getFragmentManager(), "DatePicker");

            }
        });


        // Checked means the drop-off matches the pick-up, so the drop-off selectors are hidden.
        // Unchecking shows them, and validate then requires all three drop-off fields.
        chbReturnToSameLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    country_select_d_frame.setVisibility(View.GONE);
                    city_select_d_frame.setVisibility(View.GONE);
                    location_select_d_frame.setVisibility(View.GONE);
                } else {
                    country_select_d_frame.setVisibility(View.VISIBLE);
                    city_select_d_frame.setVisibility(View.VISIBLE);
                    location_select_d_frame.setVisibility(View.VISIBLE);
                }
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate shows its own alert on failure, so nothing else is done here.
                if (!validate())
                    return;
                // Builds segments of the form key#value##, in this order: location, location_drop,
                // driver_age, pickuptime, dropofftime and, if checked, sameCarLocation. A location
                // segment is only added when the field text is a name in the loaded location map;
                // the value is that location's code.
                String initial = "";
                if(loc_p_list.containsKey(location_select.getText().toString()))
                    initial += "location#"+loc_p_list.get(location_select.getText().toString())+"##" ;
                // Only depends on whether the drop-off location text is a loaded name. This
                // segment can still be added while the same-location box is checked, if a drop-off
                // location was picked earlier.
                if(loc_d_list.containsKey(location_select_d.getText().toString()))
                    initial += "location_drop#"+loc_d_list.get(location_select_d.getText().toString())+"##" ;


                // A checked box sends driver_age 32 and an unchecked box sends 24.
                if(chbDriverAge.isChecked()){
                    initial = initial + "driver_age#32##";
                } else {
                    initial = initial + "driver_age#24##";
                }


                // An empty date text means the user never picked a date, so the dd-MM-yyyy hint is
                // used in its place.
                if(pick_up_date_text.getText().toString().isEmpty()){


                    String pick_up_date_time =  pick_up_date_text.getHint().toString();

                    String[] split = pick_up_date_time.split("-");
                    // Reorders dd-MM-yyyy into MM/dd/yyyy. For example, "05-03-" plus a year
                    // splits into ["05","03",year] and becomes "03/05/" plus the year. The time
                    // text or hint, such as "12:00 PM", follows after a space.
                    // convertArabicToEnglish then turns any Arabic-Indic digits into ASCII.
                    String convert =split[1]+"/"+split[0]+"/"+split[2] ;
                    if(pick_up_time_text.getText().toString().isEmpty()){
                        String t_p_time_h = convert+" "+pick_up_time_text.getHint().toString();
                        initial = initial + "pickuptime#" + convertArabicToEnglish(t_p_time_h) + "##";
                    }else {
                        String t_p_time_h = convert+" "+pick_up_time_text.getText().toString();
                        initial = initial + "pickuptime#" + convertArabicToEnglish(t_p_time_h) + "##";
                    }

                }else {
                    String[] split = pick_up_date_text.getText().toString().split("-");
                    String convert =split[1]+"/"+split[0]+"/"+split[2] ;
                    if(pick_up_time_text.getText().toString().isEmpty()){
                        String t_p_time_h = convert+" "+pick_up_time_text.getHint().toString();
                        initial = initial + "pickuptime#" + convertArabicToEnglish(t_p_time_h) + "##";
                    }else {
                        String t_p_time_h = convert+" "+pick_up_time_text.getText().toString();
                        initial = initial + "pickuptime#" + convertArabicToEnglish(t_p_time_h) + "##";
                    }

                }


                // The drop-off date and time go through the same text-or-hint choice and the same
                // MM/dd/yyyy conversion, under the key dropofftime.
                if(drop_off_date_text.getText().toString().isEmpty()){

                    String drop_off_date_time =  drop_off_date_text.getHint().toString();
                    String[] split = drop_off_date_time.split("-");
                    String convert =split[1]+"/"+split[0]+"/"+split[2] ;
                    if(drop_off_time_text.getText().toString().isEmpty()){
                        String t_p_time_h = convert+" "+drop_off_time_text.getHint().toString();
                        initial = initial + "dropofftime#" + convertArabicToEnglish(t_p_time_h)+ "##";
                    }else {
                        String t_p_time_h = convert+" "+drop_off_time_text.getText().toString();
                        initial = initial + "dropofftime#" + convertArabicToEnglish(t_p_time_h)+ "##";
                    }
                }else {
                    String[] split = drop_off_date_text.getText().toString().split("-");
                    String convert =split[1]+"/"+split[0]+"/"+split[2] ;
                    if(drop_off_time_text.getText().toString().isEmpty()){
                        String t_p_time_h = convert+" "+drop_off_time_text.getHint().toString();
                        initial = initial + "dropofftime#" + convertArabicToEnglish(t_p_time_h)+ "##";
                    }else {
                        String t_p_time_h = convert+" "+drop_off_time_text.getText().toString();
                        initial = initial + "dropofftime#" + convertArabicToEnglish(t_p_time_h)+ "##";
                    }

                }

                // A flag segment with value 1. When the box is unchecked it is left out entirely
                // rather than sent as 0.
                if(chbReturnToSameLocation.isChecked()){
                    initial += "sameCarLocation#1##" ;
                }

                // drop the trailing "##"
                initial = initial.substring(0, initial.length() - 2);

                // Written into the static fields as the visible names from the text views.
                countryCode = country_select.getText().toString();
                cityCode = city_select.getText().toString();

                Intent i = new Intent(CarActivity.this, CarSearchResultActivity.class);
                i.putExtra(CarSearchResultActivity.ARGUMENTS, initial);

                // Request code 1. The result comes back in onActivityResult.
                startActivityForResult(i, 1);


            }
        });
    }

    /**
     * Uses the text if set, otherwise the hint, for both dates. It returns false when the pick-up
     * date is after the drop-off date or when either string fails to parse, and true when they are
     * equal or in order.
     */
    private boolean validDates() {
        String pick_up_date_text_string =   pick_up_date_text.getText().toString();
        if(pick_up_date_text_string.isEmpty()) {
            pick_up_date_text_string =   pick_up_date_text.getHint().toString();
        }
        String drop_off_date_text_string =   drop_off_date_text.getText().toString();
        if(drop_off_date_text_string.isEmpty()){
            drop_off_date_text_string = drop_off_date_text.getHint().toString();
        }
        // "d-M-yyyy" also parses zero-padded values such as "05-03-" plus a year, so both the
        // hints and the picked texts are accepted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH) ;
        try {
            Date pick_up_date = simpleDateFormat.parse(pick_up_date_text_string);
            Date drop_of_date = simpleDateFormat.parse(drop_off_date_text_string);
            if(pick_up_date.compareTo(drop_of_date) > 0)
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false ;
        }

        return true;
    }

    /**
     * Runs three checks in order and stops at the first failure, showing an alert whose button
     * just dismisses it. The checks are: pick-up fields filled, drop-off fields filled when
     * needed, and dates in order.
     */
    private boolean validate(){
        boolean valid = true;
        // The location text can only be set from a loaded list, so passing this check also means a
        // pick-up locations response has arrived.
        if(country_select.getText().toString().isEmpty() || city_select.getText().toString().isEmpty() || location_select.getText().toString().isEmpty()) {
            final Dialog dialog = new Dialog(this);
            Dialog_Help.displayCustomAlert(
                    this,
                    dialog,
                    getString(R.string.mob_fill_all_fields),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    },
                    null);

            return false;
        }
        // The drop-off fields only count when the same-location box is unchecked.
        if(!chbReturnToSameLocation.isChecked() && (country_select_d.getText().toString().isEmpty() ||
                city_select_d.getText().toString().isEmpty() ||location_select_d.getText().toString().isEmpty())) {
            final Dialog dialog = new Dialog(this);
            Dialog_Help.displayCustomAlert(
                    this,
                    dialog,
                    getString(R.string.mob_fill_all_fields),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    },
                    null);

            return false;
        }

        // Reached only after the fields are filled. Equal pick-up and drop-off days pass.
        if(!validDates()) {
            final Dialog dialog = new Dialog(this);
            Dialog_Help.displayCustomAlert(
                    this,
                    dialog,
                    getString(R.string.mob_pick_up_before_drop_off),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    },
                    null);

            return false;
        }

        return valid;
    }

    //***************************
    //********* P AREA *********
    //*************************

    public void populateCountries(){

        // With no network it returns silently, showing no message. The country list then stays
        // empty and the country dialog shows nothing.
        if (!Network_Sync.networkAvailability(this)) {
            return;
        }

        // The progress dialog is dismissed in both onResponse and onFailure, so it closes whatever
        // the outcome.
        Dialog_Help.getInstance().displayCustomProgress(this,"");

        // enqueue runs the request off the main thread. On Android, Retrofit delivers the
        // callbacks on the main thread, which is why they touch views and show toasts directly.
        CarsSearchRetrofitHelper.getInstance().getApi()
                .getCountries("YOUR_CARS_API_KEY")
                .enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                 Dialog_Help.getInstance().dismiss();

                                 // Retrofit leaves body() null for responses that are not
                                 // successful, so a server error ends here with a toast.
                                 if(response.body() != null){
                                     try {
                                         // Parsing errors, including a value that is not a string,
                                         // are caught below and end with the same "Error" toast.
                                         handleGetCountriesResponse(response.body().string());
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                         Toast.makeText(CarActivity.this, "Error", Toast.LENGTH_LONG)
                                                 .show();
                                     }
                                 } else {
                                     Toast.makeText(CarActivity.this, "Error", Toast.LENGTH_LONG)
                                             .show();
                                 }
                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {
                                 Dialog_Help.getInstance().dismiss();
                                 // A network failure is only logged. The user gets no message, and
                                 // the lists keep their previous contents.
                                 t.printStackTrace();


                             }
                         });

    }

    /**
     * Expects a JSON object whose keys are "0", "1", "2" and so on. For example, {"0":"A","1":"B"}
     * adds A and B in that order and maps A to 0 and B to 1. The loop stops at the first missing
     * key, when get throws JSONException.
     */
    private void handleGetCountriesResponse(String responseBody) throws JSONException {

        JSONObject jsonObject = new JSONObject(responseBody);
        int i = 0;

        country_Map = new HashMap<>();

        // read keys "0", "1", ... until the first missing one
        while(true){
            try {
                countriesList.add((String)jsonObject.get("" + i));
                country_Map.put((String)jsonObject.get("" + i),i);
                i++;
            } catch (JSONException e){
                // From here on the two fields point to one list object, so the drop-off country
                // dialog reads the same entries as the pick-up one.
                countriesList_return  = countriesList;
                break;
            }
        }

    }

    /**
     * Shows the loaded countries. Choosing a different country clears the city and location so
     * they cannot refer to the previous country. Cities are then requested again, even if the same
     * country was chosen again.
     */
    @OnClick(R.id.country_select)
    public void onCountrySelectClick() {
        final ArrayList<String> finalCountriesList = countriesList;
        Dialog_Help.getInstance().displayList(
                this,
                getString(R.string.mob_countries_list),
                finalCountriesList,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        if(!country_select.getText().toString().equals(countriesList.get(i))){
                            city_select.setText("");
                            city_select.setHint(getString(R.string.mob_car_CityPlaceholder));
                            location_select.setText("");
                            location_select.setHint(getString(R.string.mob_location_));
                        }
                        country_select.setText(countriesList.get(i));
                        isReturn = false;
                        // Fetches cities for the name just written into country_select, which
                        // populateCitiesP reads back from the view.
                        populateCitiesP(false);
                    }
                },
                null);
    }

    //***************************
    //********* D AREA *********
    //*************************

    @OnClick(R.id.country_select_d_frame)
    public void onFrameCountrySelectClick() {
        // Bound to the whole frame, so a tap anywhere in it opens the list. It displays
        // countriesList but reads countriesList_return by index; after a response both fields point
        // to the same list.
        final ArrayList<String> finalCountriesList = countriesList;
        Dialog_Help.getInstance().displayList(
                this,
                getString(R.string.mob_countries_list),
                finalCountriesList,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        // Compares against the current drop-off country so the city and location
                        // are cleared only when it changes.
                        if(!country_select_d.getText().toString().equals(countriesList_return.get(i))){
                            city_select_d.setText("");
                            city_select_d.setHint("City");
                            location_select_d.setText("");
                            location_select_d.setHint("Location");
                        }
                        country_select_d.setText(countriesList_return.get(i));
                        isReturn = true;
                        populateCitiesP(true);
                    }
                },
                null);
    }

    /**
     * The flag chooses which country view supplies the request value and which city list the
     * response replaces.
     */
    public void populateCitiesP(final boolean isForReturnCar){

        if (!Network_Sync.networkAvailability(this)) {
            return;
        }

        Dialog_Help.getInstance().displayCustomProgress(this,"");


        String selectedCountry;

        // The request is built from the text view, so the country must be written into it before
        // this method is called, as both dialogs do.
        if(isForReturnCar){
            selectedCountry = country_select_d.getText().toString();
        } else {
            selectedCountry = country_select.getText().toString();
        }

        CarsSearchRetrofitHelper.getInstance().getApi()
                .getCities(selectedCountry, "YOUR_CARS_API_KEY")
                .enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                 Dialog_Help.getInstance().dismiss();

                                 if(response.body() != null){
                                     try {
                                         handleGetCitiesResponse(response.body().string(), isForReturnCar);
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                         Toast.makeText(CarActivity.this, "Error", Toast.LENGTH_LONG)
                                                 .show();
                                     }
                                 } else {
                                     Toast.makeText(CarActivity.this, "Error", Toast.LENGTH_LONG)
                                             .show();
                                 }

                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {
                                 Dialog_Help.getInstance().dismiss();
                                 t.printStackTrace();
                             }
                         });

    }

    /**
     * Expects a JSON array. Reading stops when get throws at the index equal to the length, so
     * ["X","Y"] gives [X, Y] and [] gives an empty list. A new list replaces the old one rather
     * than being appended to it, so cities from an earlier country are dropped.
     */
    private void handleGetCitiesResponse(String responseBody, boolean isForReturnCar) throws JSONException {

        JSONArray jsonCities = new JSONArray(responseBody);

        int i=0;
        ArrayList<String> cities = new ArrayList<>();
        // read entries until the index runs past the end
        while(true){
            try {
                cities.add(jsonCities.get(i).toString());
                i++;
            } catch (JSONException e) {

                if(isForReturnCar) {
                    citiesList_return = cities;
                } else {
                    citiesList = cities;
                }

                break;
            }
        }

    }

    //***************************
    //********* P AREA *********
    //*************************

    @OnClick(R.id.city_select)
    public void onCitySelectClick() {
        // Shows citiesList, which is empty until a pick-up country's cities have arrived.
        final ArrayList<String> finalCitiesList = citiesList;
        Dialog_Help.getInstance().displayList(
                this,
                getString(R.string.mob_cities_list),
                finalCitiesList,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        // Clears the location only when the city changes, because locations belong
                        // to one city.
                        if(!city_select.getText().toString().equals(citiesList.get(i))){
                            location_select.setText("");
                            location_select.setHint(getString(R.string.mob_location_));
                        }
                        city_select.setText(citiesList.get(i));
                        // Always refetches locations, even when the same city is chosen again.
                        populateLocationP(false);
                    }
                },
                null);


    }

    //***************************
    //********* D AREA *********
    //*************************

    @OnClick(R.id.city_select_d_frame)
    public void onFrameCitySelectClick() {
        // Shows the drop-off city list, which only the drop-off country dialog fills.
        final ArrayList<String> finalCitiesList = citiesList_return;

        Dialog_Help.getInstance().displayList(
                this,
                getString(R.string.mob_cities_list),
                finalCitiesList,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        if(!city_select_d.getText().toString().equals(citiesList_return.get(i))){
                            location_select_d.setText("");
                            location_select_d.setHint("Location");
                        }
                        city_select_d.setText(citiesList_return.get(i));
                        populateLocationP(true);
                    }
                },
                null);
    }

    /**
     * Sends the chosen side's country and city text as query values in a map. The response
     * replaces that side's location list and name-to-code map.
     */
    public void populateLocationP(final boolean isForReturnCar){

        if (!Network_Sync.networkAvailability(this)) {
            return;
        }

        Dialog_Help.getInstance().displayCustomProgress(this,"");

        HashMap<String, Object> hashmap = new HashMap<>();
        if(isForReturnCar){
            hashmap.put("country", country_select_d.getText().toString());
            hashmap.put("city", city_select_d.getText().toString());
        } else {
            hashmap.put("country", country_select.getText().toString());
            hashmap.put("city", city_select.getText().toString());
        }

        CarsSearchRetrofitHelper.getInstance().getApi()
                .getLocations("YOUR_CARS_API_KEY", hashmap)
                .enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(
                                     Call<ResponseBody> call,
                                     Response<ResponseBody> response) {

                                 Dialog_Help.getInstance().dismiss();
                                 if(response.body() != null){
                                     try {
                                         handleGetLocationsResponse(response.body().string(), isForReturnCar);
                                     } catch (Exception e){
                                         e.printStackTrace();
                                         Toast.makeText(CarActivity.this, "Error", Toast.LENGTH_LONG)
                                                 .show();
                                     }

                                 } else {
                                     Toast.makeText(CarActivity.this, "Error", Toast.LENGTH_LONG)
                                             .show();
                                 }


                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {
                                 Dialog_Help.getInstance().dismiss();
                                 t.printStackTrace();

                             }
                         });

    }

    /**
     * Example: the body {"A1":"Airport","B2":"Town"} splits at commas into two pieces. The first
     * piece gives the name Airport, once the quotes around it are cut, and the code A1, once the
     * quotes and the brace are removed. The last piece ends with the closing brace, which is
     * trimmed off separately.
     */
    private void handleGetLocationsResponse(String responseBody, boolean isForReturnCar){

        // the body is parsed by hand as "code":"name" pairs separated by commas
        String[] locations = responseBody.split(",");
        HashMap<String,String> hashmap_locations = new HashMap<>();
        ArrayList<String> locations_str_list = new ArrayList<>();
        int i=0;
        for(String location : locations){
            String[] locParts = location.split(":");
            // The name is the part after the colon. The substring removes the first and last
            // characters, which are the surrounding quotes.
            String locName = locParts[1] ;
            locName = locName.substring(1,locName.length()-1);
            i++;
            // Only true for the last piece, whose name still has the closing brace left after the
            // quote trimming. That brace is cut off here.
            if(i >= locations.length){
                locName=locName.substring(0,locName.length()-1) ;
            }
            locations_str_list.add(locName);

            // The part before the colon is the code. Quotes are removed, and so is the opening
            // brace, which only the first piece carries.
            String locCode = locParts[0] ;

            locCode = locCode.replaceAll("\"", "");
            if(locCode.contains("{"))
                locCode = locCode.replace("{","");

            if(locCode.contains("}"))
                locCode = locCode.replace("}","");

            // Keyed by display name, because the search handler looks codes up by the location
            // text view's content. If two locations share a name, the later code wins.
            hashmap_locations.put(locName,locCode);

        }

        // Replaces that side's map and list together, so the location dialog and the search code
        // lookup always come from the same response.
        if(isForReturnCar) {
            loc_d_list = hashmap_locations;
            locationList_return = locations_str_list;
        } else {
            loc_p_list = hashmap_locations;
            locationList = locations_str_list;
        }
    }

    //***************************
    //********* P AREA *********
    //*************************

    @OnClick(R.id.location_select)
    public void onLocationSelectClick() {
        // Shows the pick-up locations and, on selection, writes the name into both the field and
        // CarDetailActivity.address.
        final ArrayList<String> finalLocList = locationList;

        Dialog_Help.getInstance().displayList(
                this,
                getString(R.string.mob_locations_list),
                finalLocList,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        location_select.setText(locationList.get(i));
                        // Sets a static field of another activity to the chosen location name, so
                        // that value outlives this screen.
                        CarDetailActivity.address = locationList.get(i) ;

                    }
                },
                null);
    }

    //***************************
    //********* D AREA *********
    //*************************


    @OnClick(R.id.location_select_d_frame)
    public void onFrameLocationSelect() {
        // Shows the drop-off locations. Only the text view is set; the search handler turns the
        // name into a code through loc_d_list.
        final ArrayList<String> finalLocList = locationList_return;

        Dialog_Help.getInstance().displayList(
                this,
                getString(R.string.mob_locations_list),
                finalLocList,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        location_select_d.setText(locationList_return.get(i));
                    }
                },
                null);
    }

    /**
     * Shows a centred toast from any thread. On the main thread it shows it directly; otherwise it
     * posts the same work through runOnUiThread.
     */
    public void toastOnUIThread(final CharSequence text, final int duration) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast t = Toast.makeText(this, text, duration);
            TextView v = (TextView) t.getView().findViewById(android.R.id.message);

            // The message view is looked up by android.R.id.message and centred only if it was
            // found.
            if( v != null) v.setGravity(Gravity.CENTER);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast t = Toast.makeText(CarActivity.this, text, duration);
                    TextView v = (TextView) t.getView().findViewById(android.R.id.message);

                    if( v != null) v.setGravity(Gravity.CENTER);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }
            });
        }
    }

    /**
     * Despite the parameter names, the first triple is the date being tested and the second the
     * date it must not pass; both callers pass pick-up first and drop-off second. It returns true
     * only when the first date is strictly later. For example, day 12 against day 10 of the same
     * month gives true, and equal days give false.
     */
    public boolean checkIfPickUpDateIsAfterDropOff(int userEnteredYear,
                                                   int userEnteredMonth,
                                                   int userEnteredDay,
                                                   int pickupYear,
                                                   int pickupMonth,
                                                   int pickupDay){


        // Calendar months count from 0, hence the +1. Unpadded values such as "5/3/" plus a year
        // still parse with the dd/MM/yyyy pattern.
        String userEnteredStr = userEnteredDay+"/"+(userEnteredMonth+1)+"/"+userEnteredYear;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date userEnteredDate = null;
        try {
            userEnteredDate = sdf.parse(userEnteredStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String pickupStr = pickupDay+"/"+(pickupMonth+1)+"/"+pickupYear;
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date pickupDate = null;
        try {
            pickupDate = sdf2.parse(pickupStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(userEnteredDate.after(pickupDate))
            return true;

        return false;
    }

    /**
     * Shows selectedPickUpDate, which the pick-up handler has already moved to the day after
     * pick-up. It writes both the hint and the text, so the search uses this date directly.
     */
    private void resetDropOffDate() {
        Calendar dayAfterSelectedDate = selectedPickUpDate;

        drop_off_date_text.setHint(String.format("%02d", dayAfterSelectedDate.get(Calendar.DAY_OF_MONTH))+"-"+String.format("%02d", dayAfterSelectedDate.get(Calendar.MONTH)+1)
                +"-"+String.format("%04d", dayAfterSelectedDate.get(Calendar.YEAR)));
        drop_off_date_text.setText(String.format("%02d", dayAfterSelectedDate.get(Calendar.DAY_OF_MONTH))+"-"+String.format("%02d", dayAfterSelectedDate.get(Calendar.MONTH)+1)
                +"-"+String.format("%04d", dayAfterSelectedDate.get(Calendar.YEAR)));
    }

    /**
     * Replaces each Arabic-Indic digit with the ASCII digit of the same value and leaves all other
     * characters unchanged. For example, "١٢:٠٠ PM" becomes "12:00 PM". replaceAll treats its
     * first argument as a pattern, but none of these characters are special in a pattern.
     */
    public String convertArabicToEnglish(String text)
    {

        return text
                .replaceAll("١","1")
                .replaceAll("٢","2")
                .replaceAll("٣","3")
                .replaceAll("٤","4")
                .replaceAll("٥","5")
                .replaceAll("٦","6")
                .replaceAll("٧","7")
                .replaceAll("٨","8")
                .replaceAll("٩","9")
                .replaceAll("٠","0")   ;
    }
}
