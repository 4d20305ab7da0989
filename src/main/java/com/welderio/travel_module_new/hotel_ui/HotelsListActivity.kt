/*
 * Shows the hotels found for a stay search described by the launching intent, and opens the
 * details screen for a tapped hotel. onCreate reads the guests map, fills the stay header from the
 * intent's dates and counts, then starts one search whose parameters come from the same extras.
 * The request runs on an IO thread and its result returns on the main thread. There the progress
 * bar is hidden and the JSON body becomes list rows, a no-results message or an error toast.
 * initStayInfo must run before any row is tapped, because it sets roomsAndGuests, which
 * launchHotelDetailsActivity forwards.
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
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.HotelsApi
import com.welderio.common.api.RetrofitHelper
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module_new.adapters.HotelsListAdapter
import com.welderio.travel_module_new.models.Hotel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fontam.manager.FontManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class HotelsListActivity : CommonActivity() {

    /**
     * Set from the "rooms_and_guests" extra in initStayInfo and passed unchanged to the details
     * screen; being lateinit, reading it before initStayInfo throws.
     */
    private lateinit var roomsAndGuests: String

    /**
     * Filled from the "rooms" extra only when a non-empty result list is shown, and 0 when that
     * extra is absent.
     */
    private var roomsCount = 0

    /**
     * Holds the search subscription so that onDestroy can dispose it and no callback touches views
     * after the activity is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    private var guestsData: HashMap<String, Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotels_list_n)
        // Kept only for forwarding to the details screen; getParametersForHotelSearch reads the
        // same extra again on its own.
        guestsData = intent.getSerializableExtra("guests_data") as HashMap<String, Any?>?

        initStayInfo()
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        searchHotels()
    }

    /**
     * Every inflated view is created by name through Font_Sync rather than the default factory.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return Font_Sync().onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending subscriptions but leaves the container reusable.
        compositeDisposable.clear()
    }

    /**
     * Both the success and the error consumer hide the spinner first, so it never stays visible
     * after a reply or a failure.
     */
    private fun searchHotels() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE

        compositeDisposable.add(
                RetrofitHelper.getInstance().retrofit.create(HotelsApi::class.java)
                        .searchHotel("YOUR_API_KEY", getParametersForHotelSearch())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Consumer<Response<ResponseBody>> { response ->
                                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                                    // A null body counts as a failure even when the status is
                                    // successful.
                                    if (response.isSuccessful && response.body() != null) {
                                        // ResponseBody.string() consumes the body stream, so it
                                        // can be read only once.
                                        val responseString = response.body()!!.string()
                                        handleHotelsSearchResponse(responseString)
                                    } else {
                                        Timber.e("Status: " + response.code())
                                        showSearchError()
                                    }
                                },

                                Consumer { throwable ->
                                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                                    Timber.e(throwable)
                                    showSearchError()
                                })
        )
    }

    /**
     * getJSONObject and getJSONArray throw if "data" or "items" is missing, and nothing in this
     * method catches that.
     */
    @Throws(JSONException::class)
    private fun handleHotelsSearchResponse(response: String) {
        val responseObject = JSONObject(response)
        val dataObject = responseObject.getJSONObject("data")
        val items = dataObject.getJSONArray("items")
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds Hotel objects rather than
        // untyped maps.
        val fromJson = gson.fromJson<ArrayList<Hotel>>(items.toString(), object : TypeToken<ArrayList<Hotel>>() {}.type)


        // When the list is empty, no adapter is set and the two no-results texts are shown
        // instead.
        if (fromJson.isNotEmpty()) {
            initHotelsListView(fromJson)
        } else {
            findViewById<TextView>(R.id.hsr_no_results_1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.hsr_no_results_2).visibility = View.VISIBLE
        }
    }

    /**
     * Dates arrive as "dd-MM-yyyy" and are sent as "yyyy-MM-dd" via formatDate.
     */
    private fun getParametersForHotelSearch(): HashMap<String, Any> {
        val parameters = HashMap<String, Any>()
        parameters["client_country_id"] = "6"
        parameters["city"] = intent.getStringExtra("city")
        val checkIn = intent.getStringExtra("check_in_date")
        parameters["arrival_date"] = formatDate(checkIn)
        val checkOut = intent.getStringExtra("check_out_date")
        parameters["departure_date"] = formatDate(checkOut)

        val guestsData = intent.getSerializableExtra("guests_data") as HashMap<String, Any>
        // putAll runs last, so any guests_data key matching an earlier name replaces that entry.
        parameters.putAll(guestsData)

        return parameters
    }


    private fun showSearchError() {
        Toast.makeText(this@HotelsListActivity, getString(R.string.error_failed_to_get_hotels), Toast.LENGTH_LONG).show()
    }

    /**
     * The output format uses Locale.US, so the digits stay ASCII on any device locale; on a parse
     * failure, the input string is returned unchanged.
     */
    private fun formatDate(date: String): String {
        try {
            val inputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val parsedDate = inputDateFormat.parse(date)
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return outputDateFormat.format(parsedDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date
    }

    private fun initHotelsListView(hotels: ArrayList<Hotel>) {
        roomsCount = intent.getIntExtra("rooms", 0)
        // The list and the adapter share the same hotels list, so the clicked position indexes the
        // matching Hotel.
        findViewById<ListView>(R.id.hsr_list).adapter = HotelsListAdapter(this, hotels, Language_Help.isDefault(this))
        findViewById<ListView>(R.id.hsr_list).setOnItemClickListener { _, _, position, _ -> launchHotelDetailsActivity(hotels[position]) }
    }

    private fun initStayInfo() {
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val checkInDate = simpleDateFormat.parse(intent.getStringExtra("check_in_date"))
        val checkOutDate = simpleDateFormat.parse(intent.getStringExtra("check_out_date"))

        // The default language pads the day to two digits, while other languages use an unpadded
        // day.
        val stayDatesDateFormat = SimpleDateFormat(if (Language_Help.isDefault(this)) "MMM.dd" else "MMM.d", Locale.getDefault())

        if (Language_Help.isDefault(this))
            // In the default language, "th" is appended to both dates, which are joined by a
            // hyphen.
            findViewById<TextView>(R.id.stay_dates).text = String.format("%sth-%sth", stayDatesDateFormat.format(checkInDate), stayDatesDateFormat.format(checkOutDate))
        else
            findViewById<TextView>(R.id.stay_dates).text = String.format("%s-%s", stayDatesDateFormat.format(checkInDate).replace(".", " "), stayDatesDateFormat.format(checkOutDate).replace(".", " "))


        // Counts are shown as plain decimal text, and as 0 when the extra is absent.
        findViewById<TextView>(R.id.rooms).text = String.format("%s", intent.getIntExtra("rooms", 0))
        findViewById<TextView>(R.id.guests).text = String.format("%s", intent.getIntExtra("guests", 0))
        roomsAndGuests = intent.getStringExtra("rooms_and_guests")
    }

    private fun launchHotelDetailsActivity(hotel: Hotel) {
        // This local intent shadows the activity's own intent property within this method.
        val intent = Intent(this@HotelsListActivity, HotelDetailsActivity::class.java)
        intent.putExtra("rooms", roomsCount)
        intent.putExtra("rooms_and_guests", roomsAndGuests)
        intent.putExtra("search_code", hotel.searchCode)
        intent.putExtra("hotel_code", hotel.hotelCode)
        intent.putExtra("guests_data", guestsData)
        startActivity(intent)
    }
}
