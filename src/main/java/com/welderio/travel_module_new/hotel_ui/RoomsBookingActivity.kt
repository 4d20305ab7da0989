/*
 * Shows the bookable rooms of one hotel and sends the chosen room on to PersonalDetailsActivity.
 * onCreate reads the search and hotel codes from the intent and calls getHotel, which loads the
 * hotel details off the main thread and returns to it with the offers. initRoomsList flattens the
 * offers into a list of rooms ordered by price in points and binds that list to the adapter. It
 * then starts one details request per room, and each reply fills in that room's extra information.
 * The rooms, rooms_and_guests and guests_data extras are kept in fields and passed on unchanged
 * when a room is booked.
 */
package com.welderio.travel_module_new.hotel_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ListView
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.HotelsApi
import com.welderio.common.api.RetrofitHelper
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module_new.adapters.RoomsListAdapter
import com.welderio.travel_module_new.api.responses.GetHotelDetailsResponse
import com.welderio.travel_module_new.models.Offer
import com.welderio.travel_module_new.models.Room
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fontam.manager.FontManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class RoomsBookingActivity : CommonActivity() {

    /**
     * Holds the hotel-details subscription started in getHotel.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only when the hotel-details call succeeds, before initRoomsList reads it.
     */
    private lateinit var offers: ArrayList<Offer>
    /**
     * Falls back to 0 when the intent has no rooms extra.
     */
    private var roomsCount: Int = 0
    private lateinit var roomsAndGuests: String
    /**
     * May be null; it is forwarded as-is to the next screen.
     */
    private var guestsData : HashMap<String, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_rooms_booking)

        roomsCount = intent.getIntExtra("rooms", 0)
        roomsAndGuests = intent.getStringExtra("rooms_and_guests")
        val searchCode = intent.getStringExtra("search_code")
        val hotelCode = intent.getStringExtra("hotel_code")
        guestsData = intent.getSerializableExtra("guests_data") as HashMap<String, Any>?
        getHotel(searchCode, hotelCode)

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return Font_Sync().onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initRoomsList(offers: ArrayList<Offer>) {
        // Sorts in place, cheapest first, so offers priced 300 and 120 show the 120 offer's rooms
        // first; rooms inside one offer keep their order.
        offers.sortBy { obj -> obj.priceInPoints }

        val rooms = ArrayList<Room>()
        offers.forEach { offer ->
            offer.rooms.forEach {
                // Copies offer-level fields onto each room because the adapter only receives
                // rooms; offerCode also keys the details request and the booking intent.
                it.refundable = offer.isRefundable
                it.mealType = offer.mealType
                it.offerCode = offer.code
                rooms.add(it)
            }
        }

        // The adapter holds this same rooms list, so the callbacks below change rooms it already
        // shows.
        val adapter = RoomsListAdapter(this, rooms)
        findViewById<ListView>(R.id.list).adapter = adapter

        // Sends one request per room, so an offer with two rooms is queried twice with the same
        // code.
        rooms.forEach {
            RetrofitHelper.getInstance().getRetrofit().create(HotelsApi::class.java)
                .getHotelRoomDetails(it.offerCode!!, HOTEL_DATA_KEY)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        try {
                            // A bad or missing body throws here and is caught below, which leaves
                            // additionalInfo unset for that room.
                            val json = JSONObject(response.body()?.string())
                            val uni = json.optJSONObject("provision").optString("additional_info")
                            it.additionalInfo = when {
                                // The literal text "null" counts as empty, so such rooms get the
                                // localized no-information string.
                                uni.isNullOrEmpty() || uni == "null" ->
                                    getString(R.string.room_without_information)
                                else -> uni
                            }
                            // Each reply redraws the whole list.
                            adapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }
                })
        }

        // i is a position in rooms, the same list the adapter shows, so it maps straight to the
        // tapped room.
        adapter.onBookingClickPub.subscribe { i ->
            run {
                val personalDetails = Intent(this@RoomsBookingActivity, PersonalDetailsActivity::class.java)
                personalDetails.putExtra("rooms_and_guests", roomsAndGuests)
                // offerCode is always set by the flattening loop above, so the !! holds.
                personalDetails.putExtra("offer_code",  rooms[i].offerCode!!)
                personalDetails.putExtra("rooms", roomsCount)
                personalDetails.putExtra("guests_data", guestsData)
                startActivity(personalDetails)
            }
        }
    }

    private fun getHotel(searchCode: String, hotelCode: String) {
        // Hidden again in both the success and error branches.
        showProgressDialog()
        compositeDisposable.add(
            RetrofitHelper.getInstance().getRetrofit().create(HotelsApi::class.java)
                .getHotelDetails(
                    HOTEL_DATA_KEY, if (Language_Help.isDefault(this)) "en" else "ar",
                    "6", hotelCode, searchCode
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideProgressDialog()
                    if (response.isSuccessful && response.body() != null) {
                        val hotel = Gson().fromJson<GetHotelDetailsResponse>(
                            response.body()!!.string(),
                            object : TypeToken<GetHotelDetailsResponse>() {}.type
                        )
                        // Copies into an ArrayList so sortBy can reorder it in place.
                        offers = ArrayList(hotel.data.offers)
                        if (offers != null)
                            initRoomsList(offers)
                        else
                            showLoadError()
                    } else {
                        // A non-success status or an empty body only logs the code and shows the
                        // error toast.
                        Timber.e("Status: " + response.code())
                        showLoadError()
                    }
                }, { e ->
                    Timber.e(e)
                    hideProgressDialog()
                    showLoadError()
                })
        )
    }

    /**
     * Only a long toast is shown, so the screen stays open with an empty list.
     */
    private fun showLoadError() {
        Toast.makeText(this, getString(R.string.error_failed_to_get_hotel_details), Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Sent as the key argument to both getHotelDetails and getHotelRoomDetails.
         */
        private const val HOTEL_DATA_KEY = "YOUR_HOTEL_API_KEY"
    }

}
