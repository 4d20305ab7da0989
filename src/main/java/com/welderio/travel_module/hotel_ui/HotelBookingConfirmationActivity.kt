/*
 * Shows a hotel booking summary, converts the room price into points and submits the booking as a
 * points transaction. onCreate reads the booking and stay details from the launching intent and
 * fills the views. It also starts an asynchronous fetch of the allowed minimum and maximum points.
 * A tap on confirm checks the price against those limits, optionally goes through a one-time-code
 * step, and then confirm() sends the transaction. Shared mutable fields carry the price, the
 * limits and the code state between these callbacks, all of which run on the main thread.
 */
package com.welderio.travel_module.hotel_ui

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import com.welderio.WeldeRioModule
import com.welderio.bluepontsmodule.BuildConfig
import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Dialog_Help
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.FlightsAndHotelsService
import com.welderio.common.api.FlightsAndHotelsServiceProvider
import com.welderio.common.api.MainService
import com.welderio.common.api.MainServiceProvider
import com.welderio.common.api.RetrofitHelper
import com.welderio.common.interfaces.CallBackDB
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module.OrderSubmittedActivity
import com.welderio.travel_module.dialogs.HotelBookingDialog
import com.welderio.travel_module_new.OtpHelper
import com.meltavio.janarewards.travel_module.models.HotelBooking
import com.meltavio.janarewards.travel_module.models.HotelsList
import com.meltavio.janarewards.travel_module.models.PersonalDetails
import com.squareup.picasso.Picasso

import fontam.manager.FontManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_hotel_booking_confirmation.*

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Holds all booking state in fields because the price-rate callback, the limits request, the code
 * dialogs and the transaction subscriber each fill or read them at different times.
 */
class HotelBookingConfirmationActivity : CommonActivity() {
    /**
     * Points per room per night, computed alongside priceInPts and shown only in the info dialog.
     */
    internal var averagePrice = 0
    /**
     * Set once in onCreate from the intent extra; every later step reads hotel, room and personal
     * details from it.
     */
    internal lateinit var hotelBooking: HotelBooking
    /**
     * Blocking progress shown only while the transaction request runs.
     */
    internal  lateinit var progress: ProgressDialog
    /**
     * Set before the transaction is sent and cleared in both subscriber branches, so taps on
     * confirm are ignored in between.
     */
    internal var isRequestInProgress = false
    /**
     * Total price in points; stays 0 until the price-rate callback runs, and is both checked
     * against the limits and sent as the transaction's points.
     */
    internal var priceInPts = 0
    internal var roomsCount = 0
    /**
     * Number of nights, taken as the count of nightly prices on the hotel's first room.
     */
    internal var hotelNumberNights = 0
    /**
     * Limits filled by getMinMaxValues; a maxPoints of 0 is treated as no upper limit by the
     * confirm check.
     */
    private var minPoints = 0
    private var maxPoints = 0
    /**
     * Set only after a code is generated successfully; once non-null, confirm taps open the entry
     * dialog directly instead of requesting a new code.
     */
    private var otp_value: String? = null

    private val flightsAndHotelsService: FlightsAndHotelsService = FlightsAndHotelsServiceProvider.provide()
    private val mainService: MainService = MainServiceProvider.provide()
    /**
     * Holds the transaction subscription so that onDestroy can dispose of it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The guests JSON and the stay dates come from intent extras and are reused when the
     * transaction note is built.
     */
    private var guests_details_json = ""
    private var checkInDate = ""
    private var checkOutDate = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        FontManager.getInstance().initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_hotel_booking_confirmation)


        // The booking extra is mandatory; the cast fails at once if it is absent.
        hotelBooking = intent.getParcelableExtra<HotelBooking>(EXTRA_HOTEL_BOOKING) as HotelBooking
        roomsCount = intent.getIntExtra("rooms", 0)

        // The guest and date extras are expected as strings; the dates use the day-month-year
        // pattern parsed in initHotelInfo and getParamsForTransaction.
        guests_details_json = intent.getStringExtra("guests_details")
        checkInDate = intent.getStringExtra("check_in_date")
        checkOutDate = intent.getStringExtra("check_out_date")

        Log.d("HotelBookingConfirmat", "guests details $guests_details_json")


        // Night count uses the first room of the hotel, not the selected room, and is left at 0
        // when the booking has no hotel.
        hotelBooking.hotel?.let { hotel: HotelsList.Hotel ->
            hotelNumberNights = (hotel.rooms[0] as HotelsList.Hotel.Room).nightlyPrices.size
        }

        // Personal info is filled first, then hotel info, which also starts the asynchronous price
        // conversion.
        initPersonalInfo()
        initHotelInfo()

        // The limit check passes when the price lies in [minPoints, maxPoints], or when maxPoints
        // is 0 and only the minimum applies. With min 500 and max 1000, a price of 1200 fails;
        // with min 500 and max 0, 1200 passes.
        confirm.setOnClickListener{
            if (!isRequestInProgress) {
                if ((priceInPts >= minPoints && priceInPts <= maxPoints) || (priceInPts >= minPoints && maxPoints == 0)) {
                    // When the build enables codes, a code must be verified before confirm() runs;
                    // otherwise the transaction is sent directly.
                    if (BuildConfig.OTP_ENABLED) {
                        if (otp_value != null) {
                            createEnterOtpDialog()
                        } else {
                            generateNewOtp()
                        }
                    } else {
                        confirm()
                    }
                } else {
                    // Any failing price below the minimum reports the minimum; every other failing
                    // price is above a non-zero maximum, so the maximum is reported.
                    val message: String = if (priceInPts < minPoints)
                        java.lang.String.format("The minimum allowed points number to redeem is: %d points", minPoints)
                    else
                        java.lang.String.format("The maximum allowed points number to redeem is: %d points", maxPoints)
                    val dialog = Dialog(this)
                    Dialog_Help.displayCustomAlert(this, dialog, message, View.OnClickListener { dialog.dismiss() }, null)
                }
            }
        }
        back.setOnClickListener{ onBackPressed() }

        // The progress dialog is created in onCreate, before a confirm tap can reach confirm(),
        // which shows it; it cannot be cancelled by the user.
        progress = ProgressDialog(this)
        progress.setMessage(getString(R.string.mob_loading))
        progress.setCancelable(false)
        // Until this request answers, both limits are 0, so any non-negative price passes the
        // check.
        getMinMaxValues()
        info.setOnClickListener{
            val cdd = HotelBookingDialog(this@HotelBookingConfirmationActivity)
            // Passes the current values as strings, so opening it before the rate callback runs
            // shows zeros.
            cdd.setData(""+averagePrice, ""+roomsCount, ""+hotelNumberNights, ""+priceInPts)
            cdd.show()
        }

    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Every view inflated by this activity goes through Font_Sync, and whatever it returns,
        // including null, is used.
        return Font_Sync().onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes of a pending transaction subscription so its result does not reach a destroyed
        // activity.
        compositeDisposable.clear()
    }

    private fun initPersonalInfo() {
        // Fields stay at their layout defaults when the booking carries no personal details.
        hotelBooking.personalDetails?.let { details: PersonalDetails ->
            name.text = String.format("%s %s", details.firstName, details.lastName)
            address1.text = String.format("%s, %s, %s", details.country, details.area, details.city)
            address2.text = String.format("%s %s", details.street, details.building)
            email.text = details.email
            phone.text = details.phone
        }
    }

    private fun initHotelInfo() {
        hotelBooking.hotel?.let { hotel: HotelsList.Hotel ->
            hotel_name.text = hotel.name
            tv_address.text = hotel.address
            // Pluralises by exact count: a roomsCount of 1 gives "1 Room", 3 gives "3 Rooms", and
            // 0 gives "0 Rooms"; days follow the same rule from the first room's nightly prices.
            var roomsNumber = "1 Room"
            if (roomsCount != 1) {
                roomsNumber = java.lang.String.format("%d Rooms", roomsCount)
            }
            val daysNumber =
                (hotel.rooms[0] as HotelsList.Hotel.Room).nightlyPrices.size
            var daysNumberText = "1 Day"
            if (daysNumber != 1) {
                daysNumberText = java.lang.String.format("%d Days", daysNumber)
            }
            tv_day_room.text = java.lang.String.format("%s / %s", daysNumberText, roomsNumber)
            // Skips loading for a missing image, an empty string or the literal text "null", which
            // leaves the layout's image in place.
            if (hotel.image != null && hotel.image != "" && hotel.image != "null") {
                Picasso.get().load(hotel.image).into(image)
            }
        }
        hotelBooking.room?.let { room: HotelsList.Hotel.Room ->
            tv_room_details.text = room.description
            // Dates arrive as day-month-year in the default locale and are shown as year-month-day
            // with a US locale so the digits stay ASCII.
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val initialIn = sdf.parse(intent.getStringExtra("check_in_date"))
            val initialOut = sdf.parse(intent.getStringExtra("check_out_date"))
            val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            check_in.text = sdf2.format(initialIn)
            check_out.text = sdf2.format(initialOut)
            // Captured for the rate callback, which computes the price from this room rather than
            // from the hotel's rooms.
            val selectedRoom: HotelsList.Hotel.Room? = hotelBooking.room

            // Converts the room price into points using the current rate
            WeldeRioModule.getWeldeRioApplicationInterface().getHotelPriceRate(object : CallBackDB.HotelPriceRateGetter {
                // A room without a price yields 0.0. For a price of 120.5 and a rate of 10, the
                // total is 1205.0, rounded to 1205 points; with 2 rooms and 3 nights the average
                // is 1205 / 2 = 602, then 602 / 3 = 200, using integer division.
                override fun onGetHotelPriceRate(rate: Double) {
                    val currentHotelPrice = selectedRoom?.price?.times(rate) ?: 0.0
                    priceInPts = currentHotelPrice.roundToInt()
                    averagePrice = priceInPts / roomsCount / hotelNumberNights
                    val points = priceInPts
                    price.text =
                        java.lang.String.format(Locale.US, "%d %s", points, getString(R.string.pts))
                }
            })
        }

    }

    /**
     * Marks the request as running and shows progress before validating, then requires hotel, room
     * and personal details, throwing when any of them is missing.
     */
    private fun confirm() {
        isRequestInProgress = true
        progress.show()
        val hotel: HotelsList.Hotel? = hotelBooking.hotel
        if (hotel == null) {
            throw Exception("hotel object is empty")
        }
        val room: HotelsList.Hotel.Room? = hotelBooking.room
        if (room == null) {
            throw Exception("room object is empty")
        }
        val personalDetails: PersonalDetails = hotelBooking.personalDetails ?: throw Exception("personalDetails object is empty")


        // The credential arrives asynchronously and is passed as the first argument of the
        // transaction call.
        WeldeRioModule.getWeldeRioApplicationInterface().getCredential(object : CallBackDB.CredentialGetter {
            override fun onGetCredential(s: String) {
                hotelBooking.hotel?.let {
                    // The request runs on the io scheduler and its result is observed on the main
                    // thread, so the consumers may touch views.
                    compositeDisposable.add(RetrofitHelper.getInstance().api.newTravelTransaction(s, "YOUR_API_KEY",
                        getParamsForTransaction(hotel, room, personalDetails)
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            object : Consumer<Response<ResponseBody>> {
                                override fun accept(t: Response<ResponseBody>) {
                                    isRequestInProgress = false
                                    progress.dismiss()

                                    // Success requires a body whose "transaction" object has
                                    // status 200; only then is the submitted-order screen started.
                                    if (t.isSuccessful && t.body() != null) {
                                        val json = t.body()!!.string()
                                        val jsonObject = JSONObject(json)
                                        if (jsonObject.optJSONObject("transaction") != null && jsonObject.optJSONObject("transaction").getInt("status") == 200 &&
                                            jsonObject.has("transaction")
                                        ) {
                                            startActivity(
                                                Intent(
                                                    this@HotelBookingConfirmationActivity,
                                                    OrderSubmittedActivity::class.java
                                                )
                                            )
                                        } else {
                                            // When the transaction status differs from 200, the
                                            // server's message for it is shown; otherwise the
                                            // generic error toast is used.
                                            if (jsonObject.optJSONObject("transaction")
                                                    .optInt("status") != 200
                                            ) {
                                                showMessage(
                                                    jsonObject.optJSONObject("transaction")
                                                        .getString(
                                                            "message"
                                                        )
                                                )
                                            } else {
                                                showTransactionError()
                                            }
                                        }
                                    } else {

                                        // For a failed HTTP response the error body is parsed for
                                        // a "message"; a parse failure or missing key falls back
                                        // to the generic toast.
                                        if (t.errorBody() != null) {
                                            try {
                                                val jsonObject =
                                                    JSONObject(t.errorBody()!!.string())
                                                val message: String = jsonObject.getString("message")
                                                showMessage(message)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                showTransactionError()
                                            }
                                        } else {
                                            showTransactionError()
                                        }
                                    }
                                }
                            },
                            object : Consumer<Throwable> {
                                override fun accept(t: Throwable) {
                                    // The error consumer also clears the flag and progress, so the
                                    // user can tap confirm again.
                                    isRequestInProgress = false
                                    progress.dismiss()
                                    // A MaxPointsExceededException shows its carried limit in an
                                    // alert; any other error is logged and a generic toast is
                                    // shown.
                                    if (t is MaxPointsExceededException) {
                                        showMaxPointsExceededAlert(t.pointsMax)
                                    } else {
                                        Timber.e(t)
                                        showTransactionError()
                                    }

                                }
                            }
                        ))
                }

            }
        })
    }

    /**
     * Builds the request body: fixed routing and payment fields, the total points, and a note
     * assembled from the hotel, room, dates, guests and personal details.
     */
    internal fun getParamsForTransaction(
        hotel: HotelsList.Hotel,
        room: HotelsList.Hotel.Room,
        personalDetails: PersonalDetails
    ): HashMap<String, Any> {

        // Reparses the intent dates, reordering day-month-year into year-month-day for the note.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val initialIn = sdf.parse(intent.getStringExtra("check_in_date"))
        val initialOut = sdf.parse(intent.getStringExtra("check_out_date"))
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outCheckIn = sdf2.format(initialIn)
        val outCheckOut = sdf2.format(initialOut)


        val params = HashMap<String, Any>()
        params["network_id"] = "1"
        params["POS_id"] = "3"
        params["cash_payment"] = 0
        params["e_ticket"] = "0"
        params["paid_cash"] = 0
        params["partner_id"] = 1
        params["points"] = priceInPts
        params["price_in_usd"] = 0
        params["reference"] = "BLU Travel - Hotel"
        params["remaining"] = 0
        params["send_hitchhiker_emails"] = 0
        params["store_id"] = "3"
        params["travel_type"] = "hotel"
        // buildNoteString takes positional arguments, so the empty strings and the 0 keep later
        // values such as the names and guest JSON in their slots.
        params["note"] = FlightsAndHotelsService.buildNoteString(
            hotel.searchCode,
            priceInPts,
            outCheckIn,
            outCheckOut,
            hotel.destinationCode,
            hotel.hotel_code,
            hotel.name,
            room.description,
            hotel.address,
            "",
            "",
            hotel.image,
            "",
            "",
            "",
            0,
            personalDetails.firstName,
            personalDetails.lastName,
            personalDetails.email,
            personalDetails.phone,
            personalDetails.fullAddress,
            personalDetails.city,
            personalDetails.country,
            "",
            guests_details_json
        )


        return params
    }

    /**
     * Prompts for a numeric code in a dialog built in code, with the input added to a padded
     * vertical layout.
     */
    private fun createEnterOtpDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.otp_checking))
        builder.setMessage(getString(R.string.otp_dialog_text))


        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(20, 0, 20, 0)

        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        layout.addView(input, lp)
        builder.setView(layout)

        // The dialog closes before the check; a correct code calls confirm(), and a wrong one only
        // shows a centred toast, so the user must tap confirm again to retry.
        builder.setPositiveButton(getString(R.string.mob_ok)) { dialog, _ ->
            dialog.cancel()
            OtpHelper.getInstance().checkOtp(input.text.toString(), object : OtpHelper.CheckOtpListener {
                override fun onSuccess(message: String?) = confirm()

                override fun onFail(message: String?) {
                    val toast =
                        Toast.makeText(this@HotelBookingConfirmationActivity, getString(R.string.mob_wrong_otp), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            })
        }

        // Resend requests a fresh code, which opens a new entry dialog on success.
        builder.setNegativeButton("Resend OTP") { _, _ -> generateNewOtp() }

        builder.show()

    }

    /**
     * Requests a new code in English or Arabic, depending on Language_Help.isDefault, behind a
     * shared progress dialog that is dismissed on every path.
     */
    private fun generateNewOtp() {
        val lang = if (Language_Help.isDefault(this)) "en" else "ar"
        Dialog_Help.getInstance().displayCustomProgress(this, "")

        val call = RetrofitHelper.getInstance().api.updateOTP("YOUR_API_KEY", lang)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit fills body() only for successful responses, so a non-200 code here is
                // another 2xx status and its "message" is shown instead of storing a code.
                if (response.body() != null) {
                    try {
                        val json: String = response.body()!!.string()
                        val jsonObject = JSONObject(json)
                        if (response.code() == 200) {
                            // Stores the returned code, switching later confirm taps to the entry
                            // dialog.
                            otp_value = jsonObject.optString("otp")
                            createEnterOtpDialog()
                        } else {
                            val message = jsonObject.optString("message")
                            val dialog = Dialog(this@HotelBookingConfirmationActivity)
                            Dialog_Help.displayCustomAlert(this@HotelBookingConfirmationActivity, dialog, message, View.OnClickListener { dialog.dismiss() }, null)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Without a body, the numeric HTTP status is shown in a toast.
                    if (response.code() != 200)
                        Toast.makeText(
                            this@HotelBookingConfirmationActivity,
                            "Error. Code " + response.code(),
                            Toast.LENGTH_LONG
                        )
                            .show()
                }
                Dialog_Help.getInstance().dismiss()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
                Dialog_Help.getInstance().dismiss()

                Toast.makeText(this@HotelBookingConfirmationActivity, "Error", Toast.LENGTH_LONG)
                    .show()
            }
        })
    }


    /**
     * Shows the text in a custom alert; null or empty text becomes "Error".
     */
    fun showMessage(message: String?) {
        var text = message
        if (text == null || text == "")
            text = "Error"

        val dialog = Dialog(this)
        Dialog_Help.displayCustomAlert(
            this,
            dialog,
            text,
            View.OnClickListener { dialog.dismiss() },
            null
        )
    }

    fun showTransactionError() {
        Toast.makeText(
            this,
            getString(R.string.error_failed_to_complete_transaction),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Looks for the record named CONVERT_INTERVAL_HOTEL_BOOKING in the "convert_interval" array
     * and copies its limits.
     */
    private fun getMinMaxValues() {
        Dialog_Help.getInstance().displayCustomProgress(this, "")
        val call = RetrofitHelper.getInstance().api.getConvertInterval("YOUR_API_KEY", "2020")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.body() != null && response.code() == 200) {
                    try {

                        val json = response.body()!!.string()
                        val jsonObject = JSONObject(json)
                        val jsonArray = jsonObject.getJSONArray("convert_interval")
                        for (i in 0 until jsonArray.length()) {
                            val rec = jsonArray.getJSONObject(i)
                            if (rec.getString("name") == CONVERT_INTERVAL_HOTEL_BOOKING) {
                                val max = rec.getString("points_max")
                                // A limit sent as the literal text "null" leaves that limit
                                // unchanged, so a missing maximum stays 0, meaning no cap.
                                if (max != null && max != "null") {
                                    maxPoints = max.toInt()
                                }
                                val min = rec.getString("points_min")
                                if (min != null && min != "null") {
                                    minPoints = min.toInt()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                Dialog_Help.getInstance().dismiss()
            }

            // On a network failure the limits keep their defaults of 0.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Dialog_Help.getInstance().dismiss()
            }
        })
    }

    /**
     * Shows the limit carried by MaxPointsExceededException, with localised labels around the
     * number.
     */
    fun showMaxPointsExceededAlert(pointsMax: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(String.format("%s: %d %s", getString(R.string.max_amount_to_redeem), pointsMax, getString(R.string.points)))
            .setPositiveButton(getString(R.string.ok_label)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Carries the maximum allowed points to the transaction error consumer.
     */
    class MaxPointsExceededException(val pointsMax: Int) : Exception()

    companion object {
        /**
         * Intent key for the booking parcelable, and the interval name matched in the limits
         * response.
         */
        const val EXTRA_HOTEL_BOOKING = "hotel_booking"
        const val CONVERT_INTERVAL_HOTEL_BOOKING = "Hotel Booking"
    }
}
