/*
 * Collects a flight search from the user and hands the results to FlightSearchResultsActivity_n.
 * Departure and arrival airports come from a debounced server autocomplete, and the chosen airport
 * code is kept in each field's tag until search reads it. The date text fields are shared by the
 * two pickers and by search, while passengers, cabin class and return or direct flags come from
 * their own pickers. After checking the fields, search calls faresResults, then waits for the
 * price rate callback, runs the body through HikerHitchProcessor and passes the flights on through
 * shared preferences and intent extras. The progress dialog is built in onCreate, shown by search
 * and dismissed on either result path.
 */
package com.welderio.travel_module.flights_ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import com.welderio.WeldeRioModule
import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.FlightsAndHotelsService
import com.welderio.common.api.FlightsAndHotelsServiceProvider
import com.welderio.common.interfaces.CallBackDB
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module.parsers.HikerHitchProcessor
import com.welderio.travel_module_new.api.responses.AirportsSearchResponse
import com.welderio.travel_module_new.models.Airport
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import fontam.manager.FontManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_flight_search.*

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

class FlightSearchActivity : CommonActivity() {

    /**
     * Holds the autocomplete subscriptions of both airport fields and the fare search so
     * onDestroy can stop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    private val flightsAndHotelsService: FlightsAndHotelsService = FlightsAndHotelsServiceProvider.provide()

    private lateinit var progress: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_flight_search)

        // observe departure and arrival autocomplete textviews
        observeAutocompleteTextView(f_departure)
        observeAutocompleteTextView(f_arrival)

        // Adults range from 1 to 8, while children and infants range from 0 to 8, so a search
        // always carries at least one adult.
        initPassengerCountPicker(adult_count, getString(R.string.mob_twelve_plus), 1, 8)
        initPassengerCountPicker(child_count, getString(R.string.mob_under_12), 0, 8)
        initPassengerCountPicker(infant_count, getString(R.string.mob_under_2), 0, 8)

        initDatePickers()

        initCabinClassPicker()

        return_flight.setOnCheckedChangeListener { _, isChecked ->
            arr_date.isEnabled = isChecked
            if (isChecked) {
                f_return_date.alpha = 1F
            } else {
                f_return_date.alpha = .5F
            }

        }

        search.setOnClickListener { search() }

        // The dialog is built here, before the search button can be pressed, because search and
        // both result paths use it without a check. It can't be cancelled, so it stays up until a
        // result or error dismisses it.
        progress = ProgressDialog(this)
        progress.setMessage(getString(R.string.mob_loading))
        progress.setCancelable(false)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Every view inflated by this activity is created through Font_Sync instead of the default
        // factory.
        return Font_Sync().onCreateView(name, context, attrs)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Stops both airport fields' text and item-click subscriptions and any running fare
        // search, so no updates reach the views after the activity is gone.
        compositeDisposable.clear()
        progress.dismiss()
    }

    private fun observeAutocompleteTextView(autoCompleteTextView: AutoCompleteTextView) {
        // Focusing a field clears its text and the airport of an earlier pick, so the user starts
        // a new query that must again be picked from the list.
        autoCompleteTextView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                autoCompleteTextView.setText("")
                autoCompleteTextView.tag = null
            }
        }

        // Typing waits 500 ms after the last change before querying. Only text longer than
        // MIN_LENGTH_TO_START goes through, so "Lo" (2 chars) is dropped and "Lon" (3 chars) is
        // searched. The request runs on the io scheduler and results come back on the main thread.
        val airportsResponseObservable = RxTextView.textChangeEvents(autoCompleteTextView)
            .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map { it.text().toString() }
            .filter { it.length > MIN_LENGTH_TO_START }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
            .switchMap { query ->
                flightsAndHotelsService.airportsSearch(query).toObservable()
                    .doOnError { Log.e("FlightSearchActivity", "Airport search failed", it) }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // A tap on a dropdown row is turned into the Airport at that adapter position, so the
        // adapter must hold Airport items, as the search subscriber builds it.
        val airportsAutocompleteObservable = RxAutoCompleteTextView.itemClickEvents(autoCompleteTextView)
            .map { it ->
                autoCompleteTextView.adapter.getItem(it.position()) as Airport
            }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.addAll(airportsResponseObservable.subscribe({ airportsSearchResponse ->
            val airports = ArrayList<Airport>()
            // Any message other than "OK" leaves the list empty, so the adapter is cleared and the
            // dropdown is dismissed.
            if (AirportsSearchResponse.MESSAGE_OK == airportsSearchResponse.message) {
                airports.addAll(airportsSearchResponse.airports)
            }

            Log.d("FlightSearchActivity", "Airports: $airports")

            val adapter = ArrayAdapter(
                this@FlightSearchActivity,
                R.layout.layout_travellistformat, airports
            )
            autoCompleteTextView.setAdapter(adapter)

            // Setting the text after a selection starts another search for that text. When that
            // search returns the chosen airport first, the text equals its toString and the
            // dropdown stays closed instead of reopening.
            if (airports.size > 0 &&
                autoCompleteTextView.text.toString() != airportsSearchResponse.airports[0].toString()
            ) {
                autoCompleteTextView.showDropDown()
            } else {
                autoCompleteTextView.dismissDropDown()
            }
        }) {
            
        },
            airportsAutocompleteObservable.subscribe({ airport ->
                autoCompleteTextView.setText(airport.toString())
                // validateFields treats a null tag as "no airport chosen". Typed text alone
                // therefore never passes; only a pick from the list sets the tag.
                autoCompleteTextView.tag = airport.code // save airport code as tag
                autoCompleteTextView.dismissDropDown()

                hideKeyboard()
            })
        )
    }

    private fun initDatePickers() {
        // Two formats share one pattern: the default-locale one parses the text fields and the US
        // one writes them. Departure starts as tomorrow and return as the day after.
        val dateTextViewFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val dateRequestFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)

        val today = Calendar.getInstance()

        val dep = Calendar.getInstance()
        dep.add(Calendar.DATE, 1)

        val arr = Calendar.getInstance()
        arr.add(Calendar.DATE, 2)

        dep_text.setText(dateRequestFormat.format(dep.time))
        arr_text.setText(dateRequestFormat.format(arr.time))

        dep_date.setOnClickListener {
            val cal = Calendar.getInstance()
            // The picker opens on the date already shown, and departure can't be set before today.
            cal.time = dateTextViewFormat.parse(dep_text.text.toString())

            val dpd = DatePickerDialog.newInstance(
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val dep = Calendar.getInstance()
                    dep.set(Calendar.YEAR, year)
                    dep.set(Calendar.MONTH, monthOfYear)
                    dep.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    dep_text.text = dateRequestFormat.format(dep.time)

                    val arr = Calendar.getInstance()
                    arr.time = dateTextViewFormat.parse(arr_text.text.toString())

                    // A new departure later than the current return pulls the return up to match
                    // it. For example, a departure moved to day 5 with return on day 3 sets return
                    // to day 5.
                    if (arr.before(dep)) {
                        arr_text.text = dateRequestFormat.format(dep.time)
                    }
                }, cal
            )
            dpd.locale = Locale.US
            dpd.minDate = today
            dpd.show(getFragmentManager(), "DatePickerDialog")
        }

        arr_date.setOnClickListener {
            val cal = Calendar.getInstance()
            // The return picker opens on the current return date, and its minimum is the departure
            // currently shown, so return can't come before departure.
            cal.time = dateTextViewFormat.parse(arr_text.text.toString())

            val dep = Calendar.getInstance()
            dep.time = dateTextViewFormat.parse(dep_text.text.toString())

            val dpd = DatePickerDialog.newInstance(
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val arr = Calendar.getInstance()
                    arr.set(Calendar.YEAR, year)
                    arr.set(Calendar.MONTH, monthOfYear)
                    arr.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    arr_text.text = dateRequestFormat.format(arr.time)
                }, cal
            )

            dpd.locale = Locale.US
            dpd.minDate = dep
            dpd.show(getFragmentManager(), "DatePickerDialog")
        }
    }

    private fun initPassengerCountPicker(textView: TextView, title: String, minValue: Int, maxValue: Int) {
        textView.setOnClickListener {
            // Changes the process-wide default locale, which the later SimpleDateFormat instances
            // built with Locale.getDefault() then use.
            Locale.setDefault(Locale.US)

            val builder: AlertDialog.Builder
            builder = AlertDialog.Builder(ContextThemeWrapper(this@FlightSearchActivity, R.style.AppDialog))

            val np = NumberPicker(ContextThemeWrapper(this@FlightSearchActivity, R.style.AppDialog))
            np.minValue = minValue
            np.maxValue = maxValue

            // current value
            val currentCount = Integer.valueOf(textView.text.toString())
            np.value = currentCount

            // Blocking descendant focus stops the picker's inner edit field from taking keyboard
            // input, so values change only by scrolling.
            np.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

            builder.setTitle(title)
                .setView(np)
                .setPositiveButton(getString(android.R.string.ok), DialogInterface.OnClickListener { dialog, id ->
                    textView.text = np.value.toString()
                })
            builder.show()
        }
    }

    private fun initCabinClassPicker() {
        // The spinner shows these resource strings. search maps the selected position into
        // CABIN_CLASSES, so both arrays must list the same classes in the same order.
        val cabinClassesStrings = resources.getStringArray(R.array.cabin_classes)

        val adapter = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line,
            cabinClassesStrings
        )

        cabin_class.adapter = adapter
    }

    private fun search() {
        if (validateFields()) {
          
            // Both dates are reparsed from the text fields and rewritten in US format for the
            // request, so they always go out as dd-MM-yyyy.
            val dateTextViewFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val departureDate = dateTextViewFormat.parse(dep_text.text.toString())
            val arrivalDate = dateTextViewFormat.parse(arr_text.text.toString())

            val dateRequestFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val startDate = dateRequestFormat.format(departureDate)
            val endDate = dateRequestFormat.format(arrivalDate)

            progress.show()

            // Sends the airport codes from the field tags, the departure date, the return date or
            // null, the cabin class, the three passenger counts, and the return and direct flags
            // as 1 or 0.
            compositeDisposable.add(flightsAndHotelsService.faresResults(
                f_departure.tag.toString(),
                f_arrival.tag.toString(),
                startDate,
                if (return_flight.isChecked) endDate else null, // return date
                CABIN_CLASSES[cabin_class.selectedItemPosition],
                Integer.valueOf(adult_count.text.toString()),
                Integer.valueOf(child_count.text.toString()),
                Integer.valueOf(infant_count.text.toString()),
                if (return_flight.isChecked) 1 else 0,
                if (direct_flight.isChecked) 1 else 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ faresResultsResponse ->
                    val body = faresResultsResponse.body()
                    if (body != null) {
                        // A body is only processed once the host application supplies the flight
                        // price rate through its callback. The progress dialog stays up until
                        // handleSearchResponse dismisses it.
                        WeldeRioModule.getWeldeRioApplicationInterface().getFlightPriceRate(CallBackDB.FlightPriceRateGetter {
                            handleSearchResponse(body, it)
                        })
                    } else {
                        noSearchResultsFound()
                    }
                }) {
                    // A network error and an empty body both end in the same toast.
                    noSearchResultsFound()
                })
        }
    }

    /**
     * Dismisses the progress shown by search and reports the failure with a long toast.
     */
    fun noSearchResultsFound() {
        progress.dismiss()

        Toast.makeText(
            this@FlightSearchActivity,
            getString(R.string.error_failed_to_get_flights),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Reads the body once as a string, parses it as JSON and passes it with the rate, as a string,
     * to HikerHitchProcessor. Only a non-empty "flightsRaw" array in the processed result opens
     * the results screen; anything else shows the failure toast.
     */
    fun handleSearchResponse(resp:ResponseBody, rate:Double)
    {
        val mJsonObject = JSONObject(resp.string())

        val hikerResult = HikerHitchProcessor.process(
            this@FlightSearchActivity,
            mJsonObject,
            rate.toString()
        )

        progress.dismiss()

        val mFlights: JSONArray? = hikerResult.optJSONArray("flightsRaw")
        if (mFlights != null && mFlights.length() > 0) {
            val ii = Intent(this@FlightSearchActivity, FlightSearchResultsActivity_n::class.java)

            val rateB = Bundle()

            val editor = PreferenceManager.getDefaultSharedPreferences(this@FlightSearchActivity).edit()
            // The flight list goes through default shared preferences under "flightsRaw" rather
            // than the intent, so the results screen must read it from there.
            editor.putString("flightsRaw", mFlights.toString())
            editor.apply()
            
            // Station names combine the shown airport text and its code, for example "text -
            // CODE".
            rateB.putString(
                "from_station_name",
                f_departure.text.toString() + " - " + f_departure.tag
            )
            rateB.putString(
                "to_station_name",
                f_arrival.text.toString() + " - " + f_arrival.tag
            )
            rateB.putBoolean("isDirectFlight", direct_flight.isChecked)
            rateB.putBoolean("isReturnFlight", return_flight.isChecked)
            rateB.putString("passengers_above_12", adult_count.text.toString())
            rateB.putString("passengers_under_12", child_count.text.toString())
            rateB.putString("passengers_under_2", infant_count.text.toString())
            // getJSONArray throws when the key is absent, so the processed result must hold
            // "carrierCodesRaw" whenever it has flights.
            rateB.putString(
                "carriers_codes",
                hikerResult.getJSONArray("carrierCodesRaw").toString()
            )
            ii.putExtras(rateB)
            startActivity(ii)
            
        } else {
            Toast.makeText(
                this@FlightSearchActivity,
                getString(R.string.error_failed_to_get_flights),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Checks departure first and stops at the first failure, so only one field shows an error at a
     * time. Dates and counts are not checked here, since their pickers keep them in range.
     */
    private fun validateFields(): Boolean {

        if (f_departure.text.isEmpty() || f_departure.tag == null) {
            errorMessage(f_departure, getString(R.string.error_select_departure_place))
            return false
        }

        if (f_arrival.text.isEmpty() || f_arrival.tag == null) {
            errorMessage(f_arrival, getString(R.string.error_select_arrival_place))
            return false
        }


        return true
    }

    private fun errorMessage(autoCompleteTextView: AutoCompleteTextView, errorString: String) {
        // Colours the whole error message with the ARGB value -0x1000000 before setting it as the
        // field's error. Focus then moves to that field, which also clears its text through the
        // focus listener.
        val fgcspan = ForegroundColorSpan(-0x1000000)
        val ssbuilder = SpannableStringBuilder(errorString)

        ssbuilder.setSpan(fgcspan, 0, errorString.length, 0)

        autoCompleteTextView.error = ssbuilder
        autoCompleteTextView.requestFocus()
    }

    private fun hideKeyboard() {

        // Only hide the keyboard when some view has focus
        val view = this@FlightSearchActivity.currentFocus
        if (view != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {

        /**
         * Debounce window for airport queries, in milliseconds.
         */
        const val DELAY_IN_MILLIS: Long = 500

        /**
         * The query length must be strictly greater than this value, so the shortest query sent
         * has 3 characters.
         */
        const val MIN_LENGTH_TO_START = 2

        /**
         * Request values for cabin class, indexed by the spinner's selected position in search.
         */
        val CABIN_CLASSES =
            arrayOf("Economy", "PremiumEconomy", "Business", "First")
    }
}
