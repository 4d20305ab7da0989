/*
 * Shows hotel search results that an earlier step saved as JSON in the default shared preferences.
 * When a row is tapped, it fetches that hotel's room details, merges them into the hotel object
 * and opens HotelDetailsActivity, forwarding the search parameters it received. onCreate reads the
 * intent extras and builds the list and the stay summary before it creates the progress dialog;
 * this works because taps can only arrive after onCreate returns. Every room request is added to
 * compositeDisposable, which is cleared in onDestroy so that no callback runs after the activity
 * is gone.
 */
package com.welderio.travel_module.hotel_ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.FlightsAndHotelsServiceProvider
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module.parsers.HotelsRoomInfoResultsParser
import com.welderio.travel_module.parsers.HotelsSearchResultsParser
import com.meltavio.janarewards.travel_module.adapters.HotelsListAdapter
import com.meltavio.janarewards.travel_module.models.HotelsList

import fontam.manager.FontManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

import timber.log.Timber

class HotelsListActivity : CommonActivity() {

    companion object {
        const val EXTRA_CHECK_IN_DATE = "check_in_date"
        const val EXTRA_CHECK_OUT_DATE = "check_out_date"
        const val EXTRA_HOTELS = "hotels"
        const val EXTRA_ROOMS = "rooms"
        const val EXTRA_GUESTS = "guests"
    }

    private lateinit var progress: ProgressDialog
    private val compositeDisposable = CompositeDisposable()
    private val flightsAndHotelsService = FlightsAndHotelsServiceProvider.provide()
    private var roomsCount: Int = 0
    private var checkInDate = ""
    private var checkOutDate = ""
    private var ageOfChildren = ""
    private lateinit var rooms_and_guests:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val fontManager = FontManager.getInstance()
        fontManager.initialize(this, R.xml.fonts)

        setContentView(R.layout.activity_hotels_list)
        checkInDate = intent.getStringExtra(HotelsListActivity.EXTRA_CHECK_IN_DATE)
        checkOutDate = intent.getStringExtra(HotelsListActivity.EXTRA_CHECK_OUT_DATE)
        ageOfChildren = intent.getStringExtra("age_of_children")
        initHotelsListView()
        initStayInfo()

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        progress = ProgressDialog(this)
        progress.setMessage(getString(R.string.mob_loading))
        progress.setCancelable(false)
    }

    /**
     * Each view this activity inflates is created by Font_Sync instead of by the default factory.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {

        return Font_Sync().onCreateView(name, context, attrs)

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every pending room request but leaves the container reusable.
        compositeDisposable.clear()
    }

    private fun initHotelsListView() {

        // A missing key yields an empty string, which is still passed to the parser.
        val json = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("hotels_json", "")
        Log.d("HotelListActivity", json)
        val hotelsList = HotelsSearchResultsParser.parse(json)
        // roomsCount defaults to 0 when the extra is absent. It feeds the adapter and is forwarded
        // again to the details screen.
        roomsCount = intent.getIntExtra(HotelsListActivity.EXTRA_ROOMS, 0)

        findViewById<ListView>(R.id.hsr_list).adapter = HotelsListAdapter(this, hotelsList.list, roomsCount)

        // The click position indexes the same list that was handed to the adapter, so the row and
        // the hotel match.
        findViewById<ListView>(R.id.hsr_list).setOnItemClickListener { _, _, i, _ ->
            loadHotelRoomInfo(hotelsList.list[i])
        }
    }

    private fun initStayInfo() {
        // The dates arrive as dd-MM-yyyy and are shown as a month abbreviation, a dot and a
        // two-digit day, using US month names regardless of device locale.
        val inDate =
            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(intent.getStringExtra(HotelsListActivity.EXTRA_CHECK_IN_DATE))
        val outDate =
            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(intent.getStringExtra(HotelsListActivity.EXTRA_CHECK_OUT_DATE))

        val sdf = SimpleDateFormat("MMM.dd", Locale.US)
        findViewById<TextView>(R.id.stay_dates).text =
            String.format(getString(R.string.hotel_booking_dates_range), sdf.format(inDate), sdf.format(outDate))

        // Formatting the Int with "%s" prints it as plain decimal, with 0 when the extra is
        // missing.
        findViewById<TextView>(R.id.rooms).text =
            String.format("%s", intent.getIntExtra(HotelsListActivity.EXTRA_ROOMS, 0))
        findViewById<TextView>(R.id.guests).text =
            String.format("%s", intent.getIntExtra(HotelsListActivity.EXTRA_GUESTS, 0))
        // rooms_and_guests is lateinit and is read in launchHotelDetailsActivity, so this
        // assignment must run before any row can be tapped.
        rooms_and_guests = intent.getStringExtra("rooms_and_guests")
    }

    private fun loadHotelRoomInfo(hotel: HotelsList.Hotel) {
        // The dialog cannot be cancelled, and both the success and error callbacks dismiss it.
        progress.show()
        compositeDisposable.add(
            flightsAndHotelsService.hotelRoomInfo(hotel.searchCode, hotel.hotel_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    progress.dismiss()

                    // string() consumes the one-shot response body. Any non-successful code or
                    // missing body takes the else branch, and a null parse result falls through to
                    // showLoadError.
                    if (response.isSuccessful && response.body() != null) {
                        HotelsRoomInfoResultsParser.parse(response.body()!!.string())?.let {
                            hotel.latitude = it.latitude
                            hotel.longitude = it.longitude
                            hotel.phone = it.phone
                            hotel.hotelInformation = it.hotelInformation
                            // The fetched images replace whatever the hotel already holds.
                            hotel.images.clear()
                            hotel.images.addAll(it.images)
                            for (room in it.rooms) {
                                // Every room's quantity is set to the guest count, defaulting to 1
                                // here, while the summary line defaults the same extra to 0.
                                room.quantity = intent.getIntExtra(HotelsListActivity.EXTRA_GUESTS, 1)
                            }
                            hotel.rooms = it.rooms
                            launchHotelDetailsActivity(hotel)
                        } ?: showLoadError()
                    } else {
                        Timber.e("Status: ${response.code()}")
                        showLoadError()
                    }
                }, { e ->
                    Timber.e(e)
                    progress.dismiss()
                    showLoadError()
                })
        )
    }

    private fun showLoadError() {
        Toast.makeText(this, getString(R.string.error_failed_to_get_hotel_details), Toast.LENGTH_LONG).show()
    }

    /**
     * The new intent forwards the enriched hotel plus the same dates, room count, rooms_and_guests
     * and children ages that this screen received.
     */
    private fun launchHotelDetailsActivity(hotel: HotelsList.Hotel) {
        val intent = Intent(this, HotelDetailsActivity::class.java)
        intent.putExtra("hotel", hotel)
        intent.putExtra(EXTRA_ROOMS, roomsCount)
        intent.putExtra("rooms_and_guests",rooms_and_guests)
        intent.putExtra("age_of_children", ageOfChildren)
        intent.putExtra(EXTRA_CHECK_IN_DATE, checkInDate)
        intent.putExtra(EXTRA_CHECK_OUT_DATE, checkOutDate)
        startActivity(intent)
    }
}
