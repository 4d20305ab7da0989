/*
 * Shows one hotel passed in the launching intent: its name, star rating, HTML description, a
 * swipeable image gallery and a map marker, with two tabs that switch between the map and the info
 * panel. Search parameters (room count, dates, guests text and children's ages) arrive as extras,
 * are held in fields, and are copied unchanged into the intent that opens RoomsBookingActivity.
 * Views are inflated through Font_Sync, and the map view is created and resumed by hand.
 */
package com.welderio.travel_module.hotel_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welderio.bluepontsmodule.R
import com.welderio.common.activity.CommonActivity
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.meltavio.janarewards.travel_module.models.HotelsList
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import fontam.manager.FontManager

class HotelDetailsActivity : CommonActivity() {

    companion object {
        /**
         * Key for the parcelable hotel, used both to read this screen's intent and to fill the
         * booking intent, so both screens share it.
         */
        const val EXTRA_HOTEL = "hotel"
    }

    /**
     * These fields only carry the incoming search values through to the booking screen; nothing on
     * this screen displays or changes them.
     */
    private var roomsCount = 0
    private lateinit var rooms_and_guests: String
    private var checkInDate: String = ""
    private var checkOutDate: String = ""
    private var ageOfChildren: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotel_details)

        // MapView needs its onCreate forwarded with the saved state before getMapAsync is used in
        // initMapView.
        findViewById<MapView>(R.id.location).onCreate(savedInstanceState)

        // If no hotel extra is present, the info, map and booking listener are all skipped, and
        // only the tabs and back button work.
        val hotel: HotelsList.Hotel? = intent.getParcelableExtra(EXTRA_HOTEL)

        roomsCount = intent.getIntExtra("rooms", 0)
        rooms_and_guests = intent.getStringExtra("rooms_and_guests")
        checkInDate = intent.getStringExtra("check_in_date")
        checkOutDate = intent.getStringExtra("check_out_date")
        ageOfChildren = intent.getStringExtra("age_of_children")

        if(hotel != null) {
            initHotelInformation(hotel)
            initMapView(hotel)

            // Forwards the same extra keys read above, so RoomsBookingActivity receives the search
            // exactly as this screen got it.
            findViewById<Button>(R.id.book_details).setOnClickListener {
                val intent = Intent(this, RoomsBookingActivity::class.java)
                intent.putExtra(EXTRA_HOTEL, hotel)
                intent.putExtra("rooms", roomsCount)
                intent.putExtra("check_in_date",checkInDate)
                intent.putExtra("check_out_date",checkOutDate)
                intent.putExtra("rooms_and_guests", rooms_and_guests)
                intent.putExtra("age_of_children",ageOfChildren)
                startActivity(intent)
            }
        }

        initTabSelectors()

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Every inflated view is created through Font_Sync instead of the default factory.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return Font_Sync().onCreateView(name,context,attrs)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.location).onResume()
    }

    override fun onPause() {
        findViewById<MapView>(R.id.location).onPause()
        super.onPause()
    }

    override fun onDestroy() {
        findViewById<MapView>(R.id.location).onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        findViewById<MapView>(R.id.location).onLowMemory()
    }

    // region Initialize Hotel Information
    private fun initHotelInformation(hotel: HotelsList.Hotel) {
        findViewById<TextView>(R.id.name).text = hotel.name

        var star = ""

        // Appends one black star per hotel.stars, so 3 gives three stars, while 0 or a negative
        // count leaves the text empty.
        var currentStars = 0
        while (currentStars < hotel.stars) {
            star += '\u2605'
            currentStars++
        }

        findViewById<TextView>(R.id.stars).text = star


        // hotelInformation is concatenated unescaped, so any tags it contains are rendered by
        // Html.fromHtml rather than shown as text.
        var descriptionHtml = "<div style='font-size:15px; font-family:boblic'>" + hotel.hotelInformation
        descriptionHtml += "</div>"
        findViewById<TextView>(R.id.description_details).text = Html.fromHtml(descriptionHtml)

        findViewById<ViewPager>(R.id.images).adapter = ImagesPagerAdapter(hotel.images)
    }
    // endregion

    // region Initialize MapView

    private fun initMapView(hotel: HotelsList.Hotel) {
        // The marker and camera are set only once the map is ready, centred on the hotel at zoom
        // level 14.
        findViewById<MapView>(R.id.location).getMapAsync { googleMap ->
            googleMap.addMarker(MarkerOptions().position(LatLng(hotel.latitude, hotel.longitude)))
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(hotel.latitude,hotel.longitude), 14f
                )
            )
            // The map view is also resumed here, inside the ready callback.
            findViewById<MapView>(R.id.location).onResume()
        }
    }
    // endregion

    private fun initTabSelectors() {
        // The two tabs are mutually exclusive: the clicked tab gets white text on the blue border,
        // the other gets the main colour on a white border, and only its panel stays visible.
        findViewById<TextView>(R.id.tab_location).setOnClickListener {
            findViewById<TextView>(R.id.tab_location).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tab_info).setTextColor(ContextCompat.getColor(this,R.color.mainColor))

            findViewById<TextView>(R.id.tab_location).setBackgroundResource(R.drawable.border_button_blue2)
            findViewById<TextView>(R.id.tab_info).setBackgroundResource(R.drawable.border_button_white)

            findViewById<MapView>(R.id.location).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.info).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tab_info).setOnClickListener {
            findViewById<TextView>(R.id.tab_info).setTextColor(ContextCompat.getColor(this,R.color.white))
            findViewById<TextView>(R.id.tab_location).setTextColor(ContextCompat.getColor(this,R.color.mainColor))

            findViewById<TextView>(R.id.tab_info).setBackgroundResource(R.drawable.border_button_blue2)
            findViewById<TextView>(R.id.tab_location).setBackgroundResource(R.drawable.border_button_white)

            findViewById<LinearLayout>(R.id.info).visibility = View.VISIBLE
            findViewById<MapView>(R.id.location).visibility = View.GONE
        }
    }

    inner class ImagesPagerAdapter(private val images: List<String>): PagerAdapter() {
        override fun getCount() = images.size
        /**
         * Identity comparison works because instantiateItem returns the ImageView itself as the
         * page key.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val imageView = ImageView(collection.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Picasso loads each URL asynchronously, so the page appears first and the image fills
            // in later.
            Picasso.get().load(images[position]).into(imageView)
            collection.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The cast holds because instantiateItem only ever returns an ImageView.
            container.removeView(obj as ImageView)
        }
    }
}
