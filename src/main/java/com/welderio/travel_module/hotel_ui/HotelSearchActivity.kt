/*
 * Runs a hotel search screen: the user picks a destination from server-backed suggestions, sets
 * check-in and check-out dates and fills a rooms-and-guests form, then a hotel search request is
 * sent and a results list is opened. Typed text flows through a debounced Rx chain to the
 * destination search, and the chosen suggestion's code is kept in the destination field's view
 * tag, which later drives both validation and the search call. The chosen dates live only as
 * "dd-MM-yyyy" text in two TextViews, which every picker and the search reread. onCreate wires all
 * listeners, and the Rx subscriptions it creates are held in one CompositeDisposable that
 * onDestroy clears.
 */
package com.welderio.travel_module.hotel_ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.FlightsAndHotelsService
import com.welderio.common.api.FlightsAndHotelsServiceProvider
import com.welderio.common.api.MainService
import com.welderio.common.api.MainServiceProvider
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module.models.Destination
import com.welderio.travel_module.parsers.HotelsSearchResultsParser
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import fontam.manager.FontManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

class HotelSearchActivity : CommonActivity() {
    private val mainService = MainServiceProvider.provide()
    private val flightsAndHotelsService = FlightsAndHotelsServiceProvider.provide()
    /**
     * Owns both autocomplete subscriptions. The search-request subscription is created later in
     * search() and is added here too.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * lateinit because it needs the Activity context, so it is built at the end of onCreate. Any
     * path that shows it must run after that.
     */
    private lateinit var progress: ProgressDialog

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotel_search)

        val autoCompleteTextView = findViewById<AutoCompleteTextView>(R.id.destination)
        // Suggestions and item clicks are wired before any click listener, so the destination tag
        // exists before search() can read it.
        observeAutocompleteTextView(autoCompleteTextView)
        initDatePickers()

        findViewById<Button>(R.id.search).setOnClickListener { search() }

        progress = ProgressDialog(this)
        progress.setMessage(getString(R.string.mob_loading))
        progress.setCancelable(false)

    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
        Font_Sync().onCreateView(name, context, attrs)

    public override fun onDestroy() {
        super.onDestroy()
        // Disposes the autocomplete and search subscriptions so late server results or clicks stop
        // reaching the widgets after the screen is gone.
        compositeDisposable.clear()

    }

    private fun observeAutocompleteTextView(autoCompleteTextView: AutoCompleteTextView) {
        // Gaining focus wipes the field and its tag, so each new visit starts a fresh query. Losing
        // focus (b == false) leaves the text as it is.
        autoCompleteTextView.onFocusChangeListener = View.OnFocusChangeListener { view, b -> if (b) { autoCompleteTextView.setText(""); autoCompleteTextView.tag = null } }

        // Keystrokes within 500 ms collapse into the last one, and only text longer than two
        // characters ("abc" but not "ab") hits the server. switchMap keeps only the newest
        // response, a failed lookup is logged and skipped, and the final observeOn brings results
        // back to the UI thread for adapter work.
        val textObservable = RxTextView.textChangeEvents(autoCompleteTextView)
            .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map { it.text().toString() }
            .filter { it -> it.length > MIN_LENGTH_TO_START }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .switchMap { text -> flightsAndHotelsService.searchByDestination(text).toObservable().doOnError { Timber.e(it) }.onErrorResumeNext(Observable.empty()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Maps a click position back to the Destination object held by whichever adapter the text
        // subscription last installed.
        val itemClick = RxAutoCompleteTextView.itemClickEvents(autoCompleteTextView)
            .map { it -> autoCompleteTextView.adapter.getItem(it.position()) as Destination }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        val d = textObservable.subscribe({ it ->
            Timber.d("Destinations: $it")
            // A new adapter is built for every result list, replacing the previous suggestions
            // entirely.
            val adapter = ArrayAdapter<Destination>(
                this,
                R.layout.layout_travellistformat, it
            )
            autoCompleteTextView.setAdapter(adapter)
            // Shows the list only when there are results and the field does not already equal the
            // first one. For example, after picking "Paris", setText fires another text change,
            // and if the server's first result is again "Paris" the dropdown stays closed instead
            // of reopening.
            if (it.isNotEmpty() && autoCompleteTextView.text.toString() != it[0].toString()) {
                autoCompleteTextView.showDropDown()
            } else {
                autoCompleteTextView.dismissDropDown()
            }
        }, { t -> Timber.e(t) })

        val c = itemClick.subscribe { it ->
            autoCompleteTextView.setText(it.toString())
            // The tag, not the visible text, carries the destination code sent to searchHotel. It
            // is set only here and cleared when the field gains focus, so text typed without
            // picking a suggestion leaves no tag.
            autoCompleteTextView.tag = it.code
            autoCompleteTextView.dismissDropDown()
            hideKeyboard()
        }

        compositeDisposable.addAll(d, c)

    }

    private fun initDatePickers() {
        // Both formats use the same "dd-MM-yyyy" pattern. Text written with displayDateFormat is
        // parsed back with serverDateFormat throughout.
        val serverDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val displayDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US) // US locale

        // Today, captured once when the pickers are set up, is the earliest check-in the dialog
        // allows.
        val minDate = Calendar.getInstance()

        val startDate = Calendar.getInstance()
        // Default stay: check-in tomorrow, check-out the day after, so the check-out date starts
        // one day later than check-in.
        startDate.add(Calendar.DAY_OF_YEAR, 1)
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.DAY_OF_YEAR, 2)

        findViewById<TextView>(R.id.check_in_text).text = displayDateFormat.format(startDate.time)
        findViewById<TextView>(R.id.check_out_text).text = displayDateFormat.format(endDate.time)

        findViewById<LinearLayout>(R.id.check_in).setOnClickListener({
            val startCalendar = Calendar.getInstance()
            // The dialog opens on the date currently shown, so the TextView text is the single
            // source of the selected check-in.
            startCalendar.time = serverDateFormat.parse(findViewById<TextView>(R.id.check_in_text).text.toString())

            val datePickerDialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                val checkInDate = Calendar.getInstance()
                checkInDate.set(Calendar.YEAR, year)
                checkInDate.set(Calendar.MONTH, monthOfYear)
                checkInDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                findViewById<TextView>(R.id.check_in_text).text = displayDateFormat.format(checkInDate.time)

                // Keep check-out at least one day after check-in
                val checkOutDate = Calendar.getInstance()
                checkOutDate.time = serverDateFormat.parse(findViewById<TextView>(R.id.check_out_text).text.toString())
                // If check-out is not strictly after the new check-in, it is moved to check-in
                // plus one day. For example, with check-out on day 12, picking check-in day 12
                // rewrites check-out to day 13. The check-in text was already written, so only
                // check-out changes.
                if (!checkOutDate.after(checkInDate)) {
                    // The day is bumped after check-in was formatted, so reusing checkInDate here
                    // changes only the check-out text.
                    checkInDate.set(Calendar.DAY_OF_YEAR, checkInDate.get(Calendar.DAY_OF_YEAR) + 1)
                    findViewById<TextView>(R.id.check_out_text).text = displayDateFormat.format(checkInDate.time)
                }

            }, startCalendar)
            datePickerDialog.locale = Locale.US
            datePickerDialog.minDate = minDate
            datePickerDialog.show(fragmentManager, "DatePickerDialog")
        })

        findViewById<LinearLayout>(R.id.check_out).setOnClickListener({
            val startCalendar = Calendar.getInstance()
            // Check-in is read so the check-out dialog can be limited to dates after it.
            startCalendar.time = serverDateFormat.parse(findViewById<TextView>(R.id.check_in_text).text.toString())

            val endCalendar = Calendar.getInstance()
            endCalendar.time = serverDateFormat.parse(findViewById<TextView>(R.id.check_out_text).text.toString())

            val datePickerDialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                val checkOutDate = Calendar.getInstance()
                checkOutDate.set(Calendar.YEAR, year)
                checkOutDate.set(Calendar.MONTH, monthOfYear)
                checkOutDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                findViewById<TextView>(R.id.check_out_text).text = displayDateFormat.format(checkOutDate.time)

            }, endCalendar)
            // Check-out's earliest allowed day is check-in plus one. For example, check-in day 10
            // allows check-out from day 11. The picker's own callback performs no further ordering
            // check.
            startCalendar.set(Calendar.DAY_OF_YEAR, startCalendar.get(Calendar.DAY_OF_YEAR) + 1)
            datePickerDialog.locale = Locale.US
            datePickerDialog.minDate = startCalendar
            datePickerDialog.show(fragmentManager, "DatePickerDialog")
        })
    }

    private fun hideKeyboard() {
        val view = currentFocus
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (view != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun search() {
        // Nothing is sent and no progress dialog appears unless a suggestion has been picked.
        if (validateFields()) {
            progress.show()
            val roomsAndGuestData = findViewById<RoomsGuestsForm>(R.id.rooms_guests).getFormData()
            // Rooms are encoded in the query-string form built by convertRoomsAndGuestsDataToPax.
            val pax = convertRoomsAndGuestsDataToPax(roomsAndGuestData)
            val serverDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val startDate = serverDateFormat.parse(findViewById<TextView>(R.id.check_in_text).text.toString())
            val displayDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US) // US locale
            // Each date is parsed from the TextView and reformatted with the US-locale pattern
            // before it is sent.
            val formatedStartDate = displayDateFormat.format(startDate)
            val endDate = serverDateFormat.parse(findViewById<TextView>(R.id.check_out_text).text.toString())
            val formatedEndDate = displayDateFormat.format(endDate)
            // Sends the destination code from the tag, not the visible text. The request runs on
            // the IO scheduler and its result is handled on the main thread, where the views are
            // touched.
            val d = flightsAndHotelsService.searchHotel(findViewById<AutoCompleteTextView>(R.id.destination).tag.toString(), formatedStartDate, formatedEndDate, pax)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                        progress.dismiss()
                        // A non-2xx HTTP status or an empty body counts as a failure before any
                        // JSON is read.
                        if (!it.isSuccessful || it.body() == null) {
                            Timber.e("Status: ${it.code()}")
                            showSearchError()
                        } else {
                            // The body is consumed once as a string and that same string is both
                            // parsed and forwarded, so it must not be read again.
                            val jsonData = it.body()!!.string()
                            val json = JSONObject(jsonData)
                            // A successful HTTP response can still fail: the JSON "status" field
                            // must be 200, and a missing field defaults to 0, which leads to the
                            // error toast.
                            val status = json.optInt("status", 0)
                            if (status == 200) {
                                val hotels = HotelsSearchResultsParser.parse(jsonData)
                                // A valid response with no hotels is shown to the user as the same
                                // error as a failed request.
                                if (hotels.list.isNotEmpty()) {
                                    launchHotelsListActivity(jsonData)
                                } else {
                                    showSearchError()
                                }
                            } else {
                                showSearchError()
                            }
                        }
                    },
                    {
                        Timber.e(it)
                        // On error the dialog is dismissed too, so the non-cancelable progress
                        // never blocks the screen.
                        progress.dismiss()
                        showSearchError()
                    })
            compositeDisposable.add(d)
        }
    }

    // Builds "adults,childAge,..." per room, rooms joined by "&pax="
    private fun convertRoomsAndGuestsDataToPax(roomsAndGuestData: RoomsGuestsForm.FormData): String {
        // Example: room 1 with 2 adults and children aged 5 and 8, room 2 with 1 adult, gives
        // "2,5,8&pax=1". An empty guest list gives "".
        var result = ""
        for (guestsData in roomsAndGuestData.guestsData) {
            if (result.length > 0) {
                result += "&pax="
            }
            result += guestsData.adultsCount.toString()
            for (age in guestsData.childAges) {
                // Ages are truncated to whole numbers with toInt before they are appended.
                result += "," + age.toInt().toString()
            }
        }
        return result
    }

    /**
     * Builds one JSON object per room, numbered from 1. For the example above:
     * [{"room_number":1,"age_of_children":[5,8]},{"room_number":2,"age_of_children":[]}].
     */
    private fun getAgeOfChildren(roomsAndGuestData: RoomsGuestsForm.FormData): JSONArray {
        val result = JSONArray()
        var roomNumber = 1
        for (guestsData in roomsAndGuestData.guestsData) {
            val room = JSONObject()
            room.put("room_number", roomNumber++)
            val childAges = JSONArray()
            for (age in guestsData.childAges) {
                childAges.put(age.toInt())
            }
            room.put("age_of_children", childAges)
            result.put(room)
        }
        return result
    }

    private fun showSearchError() {
        Toast.makeText(this, getString(R.string.error_failed_to_get_hotels), Toast.LENGTH_LONG).show()
    }

    private fun launchHotelsListActivity(hotelsList: String) {
        val roomsNumber = findViewById<RoomsGuestsForm>(R.id.rooms_guests).getFormData().roomsCount
        var guestsNumber = 0
        // Guest total sums adults and children over all rooms. For example, 2 adults plus 2
        // children in room 1 and 1 adult in room 2 gives 5.
        for (guestsData in findViewById<RoomsGuestsForm>(R.id.rooms_guests).getFormData().guestsData) {
            guestsNumber += guestsData.adultsCount + guestsData.childCount
        }
        Log.d("HotelSearch", hotelsList)
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = prefs.edit()
        // The full result JSON goes to default shared preferences under "hotels_json" rather than
        // into the Intent. apply() updates the in-memory value at once and writes to disk in the
        // background.
        editor.putString("hotels_json", hotelsList)
        editor.apply()

        val startHotelsListActivity = Intent(this, HotelsListActivity::class.java)
        val roomsAndGuestsNumber = findViewById<RoomsGuestsForm>(R.id.rooms_guests).roomsAndGuestsCount

        // Dates are forwarded exactly as displayed, in dd-MM-yyyy form.
        startHotelsListActivity.putExtra("check_in_date", findViewById<TextView>(R.id.check_in_text).text.toString())
        startHotelsListActivity.putExtra("check_out_date", findViewById<TextView>(R.id.check_out_text).text.toString())
        startHotelsListActivity.putExtra("rooms", roomsNumber)
        startHotelsListActivity.putExtra("guests", guestsNumber)
        startHotelsListActivity.putExtra("rooms_and_guests", roomsAndGuestsNumber.toString())
        startHotelsListActivity.putExtra("age_of_children", getAgeOfChildren(findViewById<RoomsGuestsForm>(R.id.rooms_guests).getFormData()).toString())
        startActivity(startHotelsListActivity)
    }

    private fun validateFields(): Boolean {
        // Requires both visible text and a tag, so typing a name without picking a suggestion is
        // rejected.
        if (findViewById<AutoCompleteTextView>(R.id.destination).text.isEmpty() ||
            findViewById<AutoCompleteTextView>(R.id.destination).tag == null) {
            messageEmptyCity(findViewById(R.id.destination), getString(R.string.message_error_select_hotel_location))
            return false
        } else {
            return true
        }
    }

    private fun messageEmptyCity(autoCompleteTextView: AutoCompleteTextView, errorString: String) {
        val fgcspan = ForegroundColorSpan(-0x1000000)
        val ssbuilder = SpannableStringBuilder(errorString)
        ssbuilder.setSpan(fgcspan, 0, errorString.length, 0)
        // Setting the error and then focus shows the error message at the destination field.
        // Focusing also triggers the focus listener, which clears the typed text.
        autoCompleteTextView.error = ssbuilder
        autoCompleteTextView.requestFocus()
    }

    companion object {
        /**
         * Milliseconds of typing pause before a destination search is sent.
         */
        const val DELAY_IN_MILLIS = 500L
        /**
         * The query must be strictly longer than this, so at least three characters.
         */
        const val MIN_LENGTH_TO_START = 2
    }

}
