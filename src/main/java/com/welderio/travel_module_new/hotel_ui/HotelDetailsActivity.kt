/*
 * Shows one hotel's details. It reads the search and guest extras from the launching intent and
 * fetches the hotel through a Retrofit/RxJava call. When the response arrives, it fills in the
 * name, a row of stars, an HTML description, an image pager and a map marker. The fetched hotel is
 * kept in a field that also gates the book button, so booking does nothing until a load succeeds.
 * Two tab buttons switch between the info panel and the map, and the search context is passed on
 * unchanged to RoomsBookingActivity.
 */
package com.welderio.travel_module_new.hotel_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.HotelsApi
import com.welderio.common.api.RetrofitHelper
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module_new.api.responses.GetHotelDetailsResponse
import com.welderio.travel_module_new.models.HotelInfo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import fontam.manager.FontManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_hotel_details_n.*

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

class HotelDetailsActivity : CommonActivity() {

    /**
     * Holds the details request while it is pending.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The guest breakdown arrives as a serializable extra and is handed on unchanged to the
     * booking screen.
     */
    private var guestsData: HashMap<String, Any>? = null
    private lateinit var roomsAndGuests: String
    private var roomsCount: Int = 0
    /**
     * Stays null until getHotel parses a response with a non-null info. initHotelInformation,
     * initMapView and the book button all read it.
     */
    private var hotel: HotelInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotel_details_n)
        // The MapView must receive its own onCreate with the saved state before getMapAsync is
        // used in initMapView.
        location.onCreate(savedInstanceState)

        // If the "rooms" extra is missing, the count defaults to 0.
        roomsCount = intent.getIntExtra("rooms", 0)
        roomsAndGuests = intent.getStringExtra("rooms_and_guests")
        val searchCode = intent.getStringExtra("search_code")
        val hotelCode = intent.getStringExtra("hotel_code")
        // This is an unchecked cast. If the extra is missing the value is null, and that null is
        // forwarded as it is.
        guestsData = intent.getSerializableExtra("guests_data") as HashMap<String, Any>?

        getHotel(searchCode, hotelCode)

        // Clicks made before the fetch completes, or after it failed, are ignored because hotel is
        // still null.
        book.setOnClickListener({
            if (hotel != null) {
                val intent = Intent(this, RoomsBookingActivity::class.java)
                intent.putExtra("search_code", searchCode)
                intent.putExtra("hotel_code", hotelCode)
                intent.putExtra("rooms", roomsCount)
                intent.putExtra("rooms_and_guests", roomsAndGuests)
                // The cast to Serializable selects the putExtra overload that takes serializable
                // values.
                intent.putExtra("guests_data", guestsData as Serializable?)
                startActivity(intent)
            }
        })
        initTabSelectors()
        back.setOnClickListener({ onBackPressed() })
    }

    override fun onResume() {
        super.onResume()
        location.onResume()
    }

    override fun onPause() {
        location.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        location.onLowMemory()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        location.onDestroy()
        super.onDestroy()
    }

    /**
     * Shows a progress dialog, then runs the request on the io scheduler and handles the result on
     * the main thread so that views can be touched. Every outcome hides the dialog. A success
     * carrying a hotel fills the UI; an HTTP error, an empty body, a null info or a thrown error
     * each show one long toast.
     */
    private fun getHotel(searchCode: String, hotelCode: String) {
        showProgressDialog()

        // The language is "ar" whenever the app language is not the default, and "en" otherwise.
        val lang = if (!Language_Help.isDefault(this)) "ar" else "en"
        compositeDisposable.add(
                RetrofitHelper.getInstance().retrofit
                        .create(HotelsApi::class.java)
                        .getHotelDetails("YOUR_API_KEY", lang, "6", hotelCode, searchCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response: Response<ResponseBody> ->
                                    hideProgressDialog()

                                    if (response.isSuccessful && response.body() != null) {
                                        // The raw body is read as a string and parsed with Gson
                                        // into GetHotelDetailsResponse. Calling string() consumes
                                        // the body, so it can be read only once.
                                        val resp = Gson().fromJson<GetHotelDetailsResponse>(response.body()!!.string(), object : TypeToken<GetHotelDetailsResponse>() {}.type)
                                        hotel = resp.data.info
                                        if (hotel != null) {
                                            initHotelInformation()
                                            initMapView()
                                        } else {
                                            showLoadError()
                                        }
                                    } else {
                                        // A non-success status is logged by its code, for example
                                        // "Status: 404".
                                        Timber.e("Status: " + response.code())
                                        showLoadError()
                                    }
                                },
                                { e: Throwable ->
                                    Timber.e(e)
                                    hideProgressDialog()
                                    showLoadError()
                                }
                        )
        )
    }

    private fun showLoadError() {
        Toast.makeText(this, getString(R.string.error_failed_to_get_hotel_details), Toast.LENGTH_LONG).show()
    }

    /**
     * Routes view inflation through Font_Sync, which returns the view to use for each tag.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = Font_Sync().onCreateView(name, context, attrs)

    /**
     * Fills the text views and the image pager from hotel. It is called only after hotel has been
     * checked for null.
     */
    private fun initHotelInformation() {
        name.text = hotel?.name
        var stars = ""
        // Appends one star character per star, so a stars value of 4 builds four ★ and a value of
        // 0 leaves the text empty.
        for (i in 0 until hotel?.stars!!.toInt())
            stars += "\u2605"
        this.stars.text = stars

        // Wraps the information in a div before Html.fromHtml turns the markup into styled text.
        var information = "<div style='font-size:15px; font-family:boblic'>${hotel?.information}</div>"
        description.text = Html.fromHtml(information)

        // When there are no images, the pager is left without an adapter.
        if (hotel?.images != null)
            images.adapter = ImagesPagerAdapter(hotel?.images!!)
    }

    /**
     * getMapAsync delivers the map asynchronously. A marker is placed only when both coordinates
     * are present, and the camera then animates to zoom level 14 centred on that marker.
     */
    private fun initMapView() {
        location.getMapAsync { map ->
            if (hotel?.latitude != null && hotel?.longitude != null) {
                val markerOptions = MarkerOptions()
                        .position(LatLng(hotel?.latitude!!, hotel?.longitude!!))

                map.addMarker(markerOptions)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(hotel?.latitude!!, hotel?.longitude!!), 14f))

                // Resumes the MapView after the marker is added so the map is drawn.
                location.onResume()
            }
        }
    }

    /**
     * The two listeners mirror each other. The clicked tab gets white text on the blue border
     * drawable, the other tab gets mainColor text on the white border, and only the matching panel
     * stays visible.
     */
    private fun initTabSelectors() {
        tab_location.setOnClickListener {
            tab_location.setTextColor(ContextCompat.getColor(this, R.color.white))
            tab_info.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            tab_location.background = ContextCompat.getDrawable(this, R.drawable.border_button_blue2)
            tab_info.background = ContextCompat.getDrawable(this, R.drawable.border_button_white)
            location.visibility = View.VISIBLE
            info.visibility = View.GONE
        }
        tab_info.setOnClickListener {
            tab_info.setTextColor(ContextCompat.getColor(this, R.color.white))
            tab_location.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            tab_info.background = ContextCompat.getDrawable(this, R.drawable.border_button_blue2)
            tab_location.background = ContextCompat.getDrawable(this, R.drawable.border_button_white)
            info.visibility = View.VISIBLE
            location.visibility = View.GONE
        }
    }

    /**
     * Provides one ImageView page per hotel image and loads each image's original URL with
     * Picasso, which fills the view later.
     */
    inner class ImagesPagerAdapter(private val images: List<HotelInfo.Image>) : PagerAdapter() {

        override fun getCount(): Int = images.size

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val imageView = ImageView(collection.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            Picasso.get()
                    .load(images[position].original)
                    .into(imageView)

            // The page view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            collection.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the page view created in instantiateItem when the pager drops that page.
            container.removeView(obj as ImageView)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
