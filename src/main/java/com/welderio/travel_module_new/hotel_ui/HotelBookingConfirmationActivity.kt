/*
 * Shows a summary of a hotel offer and the guest's personal details, then books it as a points
 * transaction. onCreate reads every input from intent extras, fills the hotel, personal and guest
 * sections, and wires the buttons. When the build enables OTP, the confirm button steps through a
 * small state machine: it sends a code, asks the user for it, and checks it. Only after that does
 * confirm compare the offer price with the invoice balance and call placeTravelTransaction. The
 * flags isRequestInProgress, isOtpSent and isOtpConfirmed carry that state between clicks and
 * callbacks, and every booking result clears them so the next attempt starts over.
 */
package com.welderio.travel_module_new.hotel_ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.welderio.bluepontsmodule.BuildConfig
import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Dialog_Help
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.HotelsApi
import com.welderio.common.api.RetrofitHelper
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module_new.ErrorParsingHelper
import com.welderio.travel_module_new.OtpHelper
import com.welderio.travel_module.TravelConfirmActivity
import com.welderio.travel_module_new.Utils
import com.welderio.travel_module_new.api.responses.GetHotelCheckoutResponse
import com.welderio.travel_module_new.dialogs.HotelBookingDialog
import com.welderio.travel_module_new.models.HotelRoomGuestDetailsItem
import com.welderio.travel_module_new.models.Offer
import com.welderio.travel_module_new.models.PersonalDetails
import com.squareup.picasso.Picasso
import fontam.manager.FontManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_hotel_booking_confirmation.*
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

class HotelBookingConfirmationActivity : CommonActivity() {

    /**
     * Filled from intent extras in onCreate, and lateinit, so reading one before onCreate throws.
     */
    private lateinit var personalDetails: PersonalDetails
    private var roomsCount: Int = 0
    private lateinit var offerCode: String
    private lateinit var guestDetails: HashMap<String, Any>
    private lateinit var guestsList: ArrayList<HotelRoomGuestDetailsItem>
    /**
     * Nullable because the extra may be absent, so initHotelInfo, the info button and confirm each
     * check it before use.
     */
    private var hotelCheckoutInfo: GetHotelCheckoutResponse? = null
    /**
     * Set as a side effect of getNightsAmount, which only initHotelInfo calls, so it stays 0 when
     * there is no offer to show.
     */
    private var hotelNumberNights = 0
    /**
     * Holds the booking request so onDestroy can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * True while the booking request is running, and the confirm listener ignores taps until then,
     * so a second transaction cannot be sent in parallel.
     */
    private var isRequestInProgress = false
    /**
     * isOtpSent is set when sendOtp succeeds and isOtpConfirmed when checkOtp succeeds, and both
     * are reset by every booking result, success or error.
     */
    private var isOtpSent = false
    private var isOtpConfirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotel_booking_confirmation)

        // These keys must match the ones the launching screen puts into the intent.
        personalDetails = intent.getParcelableExtra("personal_details")
        roomsCount = intent.getIntExtra("rooms", 0)
        offerCode = intent.getStringExtra("offer_code")
        guestDetails = intent.getSerializableExtra("guests_details") as HashMap<String, Any>
        guestsList = intent.getParcelableArrayListExtra("guests_list")
        hotelCheckoutInfo = intent.getParcelableExtra("hotel_checkout_info")

        // Must run before the info button is tapped, because it sets hotelNumberNights, which the
        // info dialog shows and getAveragePrice divides by.
        initHotelInfo()
        initPersonalInfo()

        confirm.setOnClickListener {
            if (!isRequestInProgress) {
                // With OTP enabled, the first tap sends a code and the entry dialog opens on
                // success. If the user closed that dialog, the next tap reopens it. Once the code
                // is confirmed, a tap goes straight to confirm, for example after an
                // insufficient-points error, which leaves the flags set.
                if (BuildConfig.OTP_ENABLED) {
                    if (!isOtpSent) {
                        generateNewOtp()
                    } else if (!isOtpConfirmed) {
                        createEnterOtpDialog()
                    } else {
                        showProgressDialog()
                        confirm()
                    }
                } else {
                    showProgressDialog()
                    confirm()
                }
            }
        }

        back.setOnClickListener { onBackPressed() }
        info.setOnClickListener {

            // Example: 1200.0 points for 2 rooms and 3 nights gives an average of 200 and a total
            // of "1200".
            if (hotelCheckoutInfo?.data?.offer != null) {
                val dialog = HotelBookingDialog(this).apply {
                    setData(
                        getAveragePrice().toString(), roomsCount.toString(),
                        hotelNumberNights.toString(),
                        hotelCheckoutInfo?.data?.offer?.priceInPoints?.roundToInt()
                            .toString()
                    )
                }
                dialog.show()
            }
        }

        // Aligns the personal detail fields left for the default language and right otherwise.
        setGravity(name, address1, address2, email, phone)
        setGuestsList()
    }

    private fun createDividersForListItems(): DividerItemDecoration {

        // If item_divider cannot be loaded, the decoration keeps its default divider drawable.
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ResourcesCompat.getDrawable(resources, R.drawable.item_divider, null)?.let {
            itemDecoration.setDrawable(it)
        }

        return itemDecoration
    }

    private fun setGuestsList() {

        // Turned off so the list does not take part in nested scrolling with its parent.
        rv_guests.isNestedScrollingEnabled = false
        rv_guests.layoutManager = LinearLayoutManager(this)
        rv_guests.addItemDecoration(createDividersForListItems())

        val adapter = GuestsBookingAdapter(this, guestsList)
        rv_guests.adapter = adapter
    }

    /**
     * Hands the creation of each view in this activity to Font_Sync.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return Font_Sync().onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes a pending booking request, so its callbacks do not touch views after
        // the activity is destroyed.
        compositeDisposable.clear()
    }

    /**
     * Null views are skipped by the safe call.
     */
    private fun setGravity(vararg textViews: TextView?) {
        for (item in textViews) {
            item?.gravity =
                if (Language_Help.isDefault(this@HotelBookingConfirmationActivity)) Gravity.LEFT
                else Gravity.RIGHT
        }
    }

    private fun initPersonalInfo() {

        name.text = String.format(
            "%s %s",
            personalDetails.firstName,
            personalDetails.lastName
        )

        // Joined in the order country, area, city, separated by commas.
        address1.text = String.format(
            "%s, %s, %s",
            personalDetails.country,
            personalDetails.area,
            personalDetails.city
        )

        address2.text = String.format(
            "%s %s",
            personalDetails.street, personalDetails.building
        )

        email.text = personalDetails.email
        phone.text = personalDetails.phone
    }

    private fun initHotelInfo() {
        // Returning early leaves the hotel views at their layout defaults and hotelNumberNights at
        // 0.
        if (hotelCheckoutInfo == null || hotelCheckoutInfo?.data == null) {
            return
        }
        hotelCheckoutInfo?.data?.hotelInfo?.apply {
            hotel_name.text = hotelCheckoutInfo?.data?.hotelInfo?.name
            tv_address.text = hotelCheckoutInfo?.data?.hotelInfo?.address

            // Only the first image's thumbnail is loaded, and a null or empty list leaves the
            // image view unchanged.
            if (!hotelCheckoutInfo?.data?.hotelInfo?.images.isNullOrEmpty()) {
                Picasso.get()
                    .load(hotelCheckoutInfo?.data?.hotelInfo?.images!![0].thumbnail)
                    .into(image)
            }
        }
        hotelCheckoutInfo?.data?.offer?.apply {
            // Joins the isRefundable value with the category of the first room only.
            tv_room_details.text =
                "${this.isRefundable} ${this.rooms[0].category}"
            check_in.text = this.checkinDate
            check_out.text = this.checkOutDate
            // Example: a roomsCount of 1 gives "1 Room" and 3 gives "3 Rooms", so the line reads
            // like "2 Days / 3 Rooms".
            val roomText: String = if (roomsCount == 1) "1 Room"
            else String.format("%d Rooms", roomsCount)
            tv_day_room.text = String.format("%s / %s", getNightsAmount(this), roomText)
            price.text = String.format(
                "%d %s",
                this.priceInPoints.roundToInt(),
                getString(R.string.pts)
            )
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd and counts the days between them. A same-day stay gives 0,
     * which is raised to 1 so at least one night is always counted. Dates three days apart give "3
     * Days". Locale.ENGLISH keeps the digits Western whatever the device locale is.
     */
    private fun getNightsAmount(offer: Offer): String {
        val checkinDate = Utils.parseDate("yyyy-MM-dd", offer.checkinDate)
        val checkoutDate = Utils.parseDate("yyyy-MM-dd", offer.checkOutDate)
        hotelNumberNights = Utils.getDifferenceInDays(checkinDate, checkoutDate).toInt()
        if (hotelNumberNights == 0) {
            hotelNumberNights = 1
        }
        return if (hotelNumberNights == 1) "1 Day"
        else String.format(Locale.ENGLISH, "%d Days", hotelNumberNights)
    }

    /**
     * Divides the total by rooms and then by nights, then rounds. Example: 1000 points, 3 rooms
     * and 2 nights give 166.67, which rounds to 167.
     */
    private fun getAveragePrice(): Int {
        val price: Double = hotelCheckoutInfo?.data?.offer?.priceInPoints!!
        return (price / roomsCount / hotelNumberNights).roundToInt()
    }

    /**
     * Reached from the click listener and from a successful checkOtp. A price equal to the balance
     * is allowed. When points are short, the OTP flags stay set, so the next tap comes straight
     * back here.
     */
    private fun confirm() {

        if (hotelCheckoutInfo?.data?.offer == null || hotelCheckoutInfo?.data?.invoice?.balance == null) {
            hideProgressDialog()
            showErrorDialog("Error")
            return
        }

        val totalAmount = hotelCheckoutInfo?.data?.offer?.priceInPoints!!
        val points = hotelCheckoutInfo?.data?.invoice?.balance!!
        if (totalAmount > points) {
            hideProgressDialog()
            showErrorDialog(getString(R.string.insufficient_points_amount))
        } else {
            placeTravelTransaction()
        }
    }

    /**
     * Each call builds a new Dialog whose button callback dismisses that same dialog.
     */
    private fun showErrorDialog(message: String) {
        val dialog = Dialog(this)
        Dialog_Help.displayCustomAlert(
            this,
            dialog, message, {
                dialog.dismiss()
            }, null
        )
    }

    /**
     * Each attempt sends a fresh random UUID as its first argument. The request runs on the io
     * scheduler and its result is handled on the main thread. Both outcomes reset the OTP flags,
     * so any further booking needs a new code.
     */
    private fun placeTravelTransaction() {
        isRequestInProgress = true

        compositeDisposable.add(
            RetrofitHelper.getInstance().retrofit.create(HotelsApi::class.java)
                .confirmHotelOrder(
                    UUID.randomUUID().toString(),
                    "API_KEY_PLACEHOLDER", getParamsForHotelBooking()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        isOtpSent = false
                        isOtpConfirmed = false
                        isRequestInProgress = false
                        hideProgressDialog()
                        // Only a body containing a data.transaction object counts as a booking.
                        // Any other body shows the generic transaction error.
                        if (it.isSuccessful && it.body() != null) {
                            val result = it.body()!!.string()
                            val transaction = JSONObject(result)
                                .optJSONObject("data")
                                .optJSONObject("transaction")
                            if (transaction != null) {
                                val intent =
                                    Intent(this, TravelConfirmActivity::class.java)
                                intent.putExtra(
                                    TravelConfirmActivity.REDEMPTION_TYPE,
                                    TravelConfirmActivity.HOTEL
                                )
                                startActivity(intent)
                            } else {
                                showTransactionError()
                            }
                        } else if (it.errorBody() != null) {
                            showErrorDialog(
                                ErrorParsingHelper.getInstance()
                                    .parseErrors(it.errorBody())
                            )
                        } else {
                            showTransactionError()
                        }
                    },
                    {
                        isOtpSent = false
                        isOtpConfirmed = false
                        isRequestInProgress = false
                        hideProgressDialog()
                        Timber.e(it)
                        showTransactionError()
                    }
                )
        )
    }

    /**
     * Builds the request body from the offer code, personal details, fixed fields and the invoice
     * split. guestDetails is merged with putAll after the earlier keys, so its entries overwrite
     * any with the same name. client_code is set afterwards, so guestDetails cannot override it.
     */
    private fun getParamsForHotelBooking(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["code"] = offerCode
        params["first_name"] = personalDetails.firstName
        params["last_name"] = personalDetails.lastName
        params["email"] = personalDetails.email
        params["mobile_number"] = personalDetails.phone
        params["country_id"] = personalDetails.countryId
        params["street_number"] = personalDetails.street
        params["city"] = personalDetails.city
        params["postal_code"] = "N/A"
        params["store_id"] = "4985"
        params["pos_id"] = "1003"
        // The points and cash split is sent only when an invoice exists, with each value rounded
        // to an int.
        if (hotelCheckoutInfo?.data?.invoice != null) {
            params["pay_in_points"] =
                hotelCheckoutInfo?.data?.invoice?.payInPoints!!.roundToInt()
            params["pay_in_cash"] =
                hotelCheckoutInfo?.data?.invoice?.payInCash!!.roundToInt()
        }
        params["client_country_id"] = "6"
        params.putAll(guestDetails as Map<String, Any>)
        params["client_code"] = "android"
        return params
    }

    /**
     * Builds a dialog with one numeric input and 20-pixel side margins. OK closes it and passes
     * the text to checkOtp. "Resend OTP" calls generateNewOtp, which opens a new entry dialog on
     * success.
     */
    private fun createEnterOtpDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.otp_checking))
        alertDialogBuilder.setMessage(getString(R.string.otp_dialog_text))

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL

        val textParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textParam.setMargins(20, 0, 20, 0)
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        layout.addView(input, textParam)
        alertDialogBuilder.setView(layout)

        alertDialogBuilder.setPositiveButton(
            getString(R.string.mob_ok)
        ) { dialog, _ ->
            dialog.cancel()
            checkOtp(input.text.toString())
        }

        alertDialogBuilder.setNegativeButton("Resend OTP")
        { _, _ ->
            generateNewOtp()
        }
        alertDialogBuilder.show()
    }

    private fun generateNewOtp() {
        // Both callbacks dismiss this progress dialog before doing anything else.
        Dialog_Help.getInstance().displayCustomProgress(this, "")
        OtpHelper.getInstance().sendOtp(object : OtpHelper.SendOtpListener {
            override fun onSuccess(message: String) {
                Dialog_Help.getInstance().dismiss()
                isOtpSent = true
                createEnterOtpDialog()
            }

            override fun onFail(message: String) {
                Dialog_Help.getInstance().dismiss()
                showErrorDialog(message)
            }
        })
    }

    /**
     * On success the booking starts at once through confirm, so a correct code needs no extra tap.
     * On failure the message is shown, falling back to an empty message when none is given.
     */
    private fun checkOtp(otp: String) {
        Dialog_Help.getInstance().displayCustomProgress(this, "")
        OtpHelper.getInstance()
            .checkOtp(otp, object : OtpHelper.CheckOtpListener {
                override fun onSuccess(message: String?) {
                    isOtpConfirmed = true
                    confirm()
                }

                override fun onFail(message: String?) {
                    Dialog_Help.getInstance().dismiss()
                    showErrorDialog(message ?: "")
                }
            })
    }

    /**
     * Used for a booking result that holds no transaction and for a failed request.
     */
    private fun showTransactionError() {
        Toast.makeText(
            this, getString(R.string.error_failed_to_complete_transaction),
            Toast.LENGTH_LONG
        ).show()
    }
}
