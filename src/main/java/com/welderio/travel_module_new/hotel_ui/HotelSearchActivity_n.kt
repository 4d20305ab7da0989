/*
 * Drives a hotel search screen: typed destination text goes through a debounced Rx pipeline to the
 * hotels API, and the results become suggestions. Choosing a suggestion stores that destination's
 * code in the field's tag. Check-in and check-out dates exist only as dd-MM-yyyy text in two
 * TextViews, which the picker listeners parse, adjust and write back. The search button checks
 * that a destination was chosen, then packs the tag, the dates and the RoomsGuestsForm data into
 * extras for HotelsListActivity. All subscriptions share one CompositeDisposable, which is cleared
 * in onDestroy.
 */
package com.welderio.travel_module_new.hotel_ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.HotelsApi
import com.welderio.common.api.RetrofitHelper
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module_new.models.Destination
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import fontam.manager.FontManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

class HotelSearchActivity_n:CommonActivity() {
     companion object {
         /**
          * A query is sent only when it is longer than this, so "Ro" is ignored and "Rom" is sent.
          */
         const val MIN_LENGTH_TO_START = 2
         /**
          * The pause in typing needed before a query goes out; each keystroke inside the window
          * restarts it.
          */
         const val DELAY_IN_MILLIS: Long = 500
     }

    /**
     * Holds both autocomplete subscriptions so onDestroy can dispose of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotel_search_n)
        observeAutocompleteTextView(findViewById(R.id.destination))
        initDatePickers()
        findViewById<Button>(R.id.search).setOnClickListener{ search() }
    }

    /**
     * Every view inflated for this activity is created through Font_Sync instead of the default
     * path.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return Font_Sync().onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps text and click listeners, and pending API replies, from touching
        // views after the activity is gone.
        compositeDisposable.clear()
    }

    /**
     * Wires the destination field to two streams: text changes that fetch suggestions, and item
     * clicks that commit a Destination.
     */
    private fun observeAutocompleteTextView(autoCompleteTextView: AutoCompleteTextView){
        autoCompleteTextView.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                if(b){
                    // Gaining focus empties the field, so the user starts a fresh query instead of
                    // editing the last selection.
                    autoCompleteTextView.setText("")
                }
            }

        // Text events are read on the main thread, the request runs on the io scheduler, and
        // results return to the main thread so the adapter can be replaced safely.
        val observedText = RxTextView
            .textChangeEvents(autoCompleteTextView)
            .doOnNext { autoCompleteTextView.tag = null }
            .debounce(DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map {it.text().toString()}
            .filter {it.length> MIN_LENGTH_TO_START}
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .switchMap{
                // switchMap starts one request for each debounced query that passes the length
                // filter and drops the reply of any earlier request still pending.
                return@switchMap RetrofitHelper
                    .getInstance()
                    .retrofit
                    .create(HotelsApi::class.java)
                    .searchByDestination(it, "YOUR_API_KEY")
                    .toObservable()
                    .doOnError { e -> Timber.e(e) }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Turns a clicked row's position back into the Destination object held by the adapter at
        // that moment.
        val destinationItemClickObserver = RxAutoCompleteTextView
            .itemClickEvents(autoCompleteTextView)
            .map { autoCompleteTextView.adapter.getItem(it.position()) as Destination }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.addAll(
            observedText
                .subscribe(
                {list -> //OnNext
                    Timber.d("Destinations: $list")
                    // A new adapter is built for each reply, so the dropdown always shows exactly
                    // the latest list.
                    val adapter = ArrayAdapter(this, R.layout.layout_travellistformat, list)
                    autoCompleteTextView.setAdapter(adapter)
                    // After a selection, the setText below fires another text event and query;
                    // when the first result equals the text already shown, the dropdown is closed
                    // instead of reopened.
                    if(list.isNotEmpty() && autoCompleteTextView.text.toString()!=list[0].toString()){
                        autoCompleteTextView.showDropDown()
                    } else {
                        autoCompleteTextView.dismissDropDown()
                    }
                },
                { e -> //OnError
                    Timber.e(e)
                }),
            destinationItemClickObserver
                .subscribe{
                    autoCompleteTextView.setText(it.toString())
                    // The tag carries the chosen destination's code; validateFields requires it,
                    // and it is sent as the "city" extra.
                    autoCompleteTextView.tag = it.code
                    autoCompleteTextView.dismissDropDown()
                    hideKeyboard()
                }
        )
    }

    /**
     * The defaults are tomorrow for check-in and the day after for check-out, and the earliest
     * check-in date is today.
     */
    private fun initDatePickers(){
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val minDate = Calendar.getInstance()
        val initialCheckIn = Calendar.getInstance()
        initialCheckIn.add(Calendar.DAY_OF_YEAR, 1)
        val initialCheckOut = Calendar.getInstance()
        initialCheckOut.add(Calendar.DAY_OF_YEAR, 2)

        val checkInText =findViewById<TextView>(R.id.check_in_text)
        checkInText.text = simpleDateFormat.format(initialCheckIn.time)
        val checkOutText =findViewById<TextView>(R.id.check_out_text)
        checkOutText.text = simpleDateFormat.format(initialCheckOut.time)

        findViewById<LinearLayout>(R.id.check_in).setOnClickListener {
            val checkInCalendar = Calendar.getInstance()
            // The dialog opens on the check-in date currently shown, parsed back from its text.
            checkInCalendar.time = simpleDateFormat.parse(findViewById<TextView>(R.id.check_in_text).text.toString())
            DatePickerDialog.newInstance({view, year, monthOfYear, dayOfMonth ->
                val checkInCalendar = Calendar.getInstance()
                checkInCalendar.set(Calendar.YEAR, year)
                checkInCalendar.set(Calendar.MONTH, monthOfYear)
                checkInCalendar.set(Calendar.DATE, dayOfMonth)
                val checkInText =findViewById<TextView>(R.id.check_in_text)
                checkInText.text = simpleDateFormat.format(checkInCalendar.time)
                val checkOutCalendar = Calendar.getInstance()
                val checkOutText =findViewById<TextView>(R.id.check_out_text)
                checkOutCalendar.time = simpleDateFormat.parse(checkOutText.text.toString())
                // keep check-out at least one day after the new check-in
                if(!checkOutCalendar.after(checkInCalendar)){
                    // This adds one day to the check-in copy and writes it as the check-out; the
                    // check-in text above has already been saved.
                    checkInCalendar.set(Calendar.DAY_OF_YEAR,
                        checkInCalendar.get(Calendar.DAY_OF_YEAR)+1)
                    val checkOutText =findViewById<TextView>(R.id.check_out_text)
                    checkOutText.text = simpleDateFormat.format(checkInCalendar.time)
                }
            }, checkInCalendar).apply {
                setMinDate(minDate)
                show(this@HotelSearchActivity_n.fragmentManager, "DatePickerDialog")
            }
        }

        findViewById<LinearLayout>(R.id.check_out).setOnClickListener {
            val checkInCalendar = Calendar.getInstance()
            val checkInText =findViewById<TextView>(R.id.check_in_text)
            checkInCalendar.time = simpleDateFormat.parse(checkInText.text.toString())
            val checkOutCalendar = Calendar.getInstance()
            val checkOutText =findViewById<TextView>(R.id.check_out_text)
            checkOutCalendar.time = simpleDateFormat.parse(checkOutText.text.toString())
            // A chosen check-out date is written as is, with no further check; the minimum date
            // set below is what keeps it after check-in.
            DatePickerDialog.newInstance({_, year, monthOfYear, dayOfMonth ->
                val checkOutCalendar = Calendar.getInstance()
                checkOutCalendar.set(Calendar.YEAR, year)
                checkOutCalendar.set(Calendar.MONTH, monthOfYear)
                checkOutCalendar.set(Calendar.DATE, dayOfMonth)
                val checkOutText =findViewById<TextView>(R.id.check_out_text)
                checkOutText.text = simpleDateFormat.format(checkOutCalendar.time)
            }, checkOutCalendar).apply {
                // The minimum becomes check-in plus one day, so a check-in of 10-06 makes 11-06
                // the earliest check-out.
                checkInCalendar.set(Calendar.DAY_OF_YEAR,
                    checkInCalendar.get(Calendar.DAY_OF_YEAR)+1)
                setMinDate(checkInCalendar)
                show(this@HotelSearchActivity_n.fragmentManager, "DatePickerDialog")
            }
        }
    }

    private fun hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        currentFocus?.let {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun search(){
        if(validateFields()){
            launchHotelsListActivity()
        }
    }

    /**
     * Flattens the per-room guests into bracketed keys. Example: one room with 2 adults and one
     * child aged 5 gives rooms[0][adults]=2, rooms[0][children]=1 and
     * rooms[0][children_ages][0]=5.
     */
    private fun getDataAboutGuests(roomsAndGuestsData: RoomsGuestsForm.FormData): HashMap<String, Any> {
        val guestsData = roomsAndGuestsData.guestsData
        val guestsMap = HashMap<String, Any>()

        guestsData.forEachIndexed{index, guestsForm ->
            guestsMap["rooms[$index][adults]"] = guestsForm.adultsCount
            guestsMap["rooms[$index][children]"] = guestsForm.childCount

            guestsForm.childAges.forEachIndexed { i, age ->
                guestsMap["rooms[$index][children_ages][$i]"] = age
            }
        }

        return guestsMap
    }

    private fun launchHotelsListActivity(){
        val intent = Intent(this, HotelsListActivity::class.java)
        // The tag is non-null here because search only calls this method after validateFields
        // passes.
        intent.putExtra("city", findViewById<AutoCompleteTextView>(R.id.destination).tag.toString())
        // A HashMap is Serializable, so the map goes into the intent whole.
        intent.putExtra("guests_data", this.getDataAboutGuests(findViewById<RoomsGuestsForm>(R.id.rooms_guests).formData) as Serializable)
        intent.putExtra("check_in_date", findViewById<TextView>(R.id.check_in_text).text.toString())
        intent.putExtra("check_out_date", findViewById<TextView>(R.id.check_out_text).text.toString())
        intent.putExtra("guests", getGuestsNumber())
        intent.putExtra("rooms", findViewById<RoomsGuestsForm>(R.id.rooms_guests).formData.roomsCount)
        intent.putExtra("rooms_and_guests", findViewById<RoomsGuestsForm>(R.id.rooms_guests).roomsAndGuestsCount.toString())
        this.startActivity(intent)
    }

    /**
     * Adds adults and children over all rooms; rooms of (2 adults, 1 child) and (1 adult, 0
     * children) give 4.
     */
    private fun getGuestsNumber(): Int {
        var guests = 0
        findViewById<RoomsGuestsForm>(R.id.rooms_guests).formData.guestsData.forEach{
            guests += it.adultsCount + it.childCount
        }
        return guests
    }

    private fun validateFields(): Boolean{
        findViewById<AutoCompleteTextView>(R.id.destination).apply {
            // An empty field or a missing tag means no suggestion was picked, so typed text alone
            // is not accepted.
            if(text.isEmpty() || tag==null){
                error = getAutoCompleteTextViewError(getString(R.string.error_select_departure_place))
                findViewById<AutoCompleteTextView>(R.id.destination).requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Wraps the message in a span that covers its full length, so the error popup shows it in
     * black.
     */
    private fun getAutoCompleteTextViewError(textError:String): SpannableStringBuilder {
        // show the error text in black
        val fc = ForegroundColorSpan(Color.BLACK)
        val ssbuilder = SpannableStringBuilder(textError).apply {
            setSpan(fc, 0, textError.length, 0)
        }
        return ssbuilder
    }

}
