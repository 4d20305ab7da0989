/*
 * Collects the booker's and each guest's details for a hotel booking, then fetches checkout data
 * and passes everything to the confirmation screen. onCreate reads the room and guest choices and
 * the offer code from the launching intent and mounts a PersonalDetailsForm. It then starts two
 * independent loads, the user profile and the country list, each filling that form when it
 * returns. The proceed button checks the guest form, then getHotelCheckout calls the hotel API
 * and, on success, bundles the form data, guest data and parsed checkout response into an intent
 * for HotelBookingConfirmationActivity. The form must be created before either load runs, since
 * both callbacks write into it.
 */
package com.welderio.travel_module_new.hotel_ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.welderio.bluepontsmodule.R
import com.welderio.common.Helpers.DATA_Help
import com.selvizo.fnbrewards.Helpers.Dialog_Help
import com.selvizo.fnbrewards.Helpers.Keyboard_Help
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.HotelsApi
import com.welderio.common.api.RetrofitHelper
import com.welderio.common.api.UserApi
import com.welderio.common.database.User
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.welderio.travel_module_new.ErrorParsingHelper
import com.welderio.travel_module_new.api.responses.GetHotelCheckoutResponse
import com.welderio.travel_module_new.models.PersonalDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fontam.manager.FontManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PersonalDetailsActivity : CommonActivity() {
    private lateinit var offerCode: String
    private lateinit var personalDetailsForm: PersonalDetailsForm
    private var user: User? = null
    /**
     * Rooms-and-guests summary from the launching intent, handed with guestsData to the guest form
     * so it can build its per-room fields.
     */
    private lateinit var roomsAndGuests: String
    private var guestsData: HashMap<String, Any>? = null
    /**
     * Forwarded unchanged to the confirmation screen; 0 when the intent has no "rooms" extra.
     */
    private var roomsCount: Int = 0
    /**
     * Holds the Rx subscriptions for the user-profile and checkout requests.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        FontManager.getInstance().initialize(this, R.xml.fonts)

        setContentView(R.layout.activity_personal_details_n)

        // These extras come from the screen that starts this one; the guests map is cast unchecked
        // to HashMap<String, Any>.
        roomsAndGuests = intent.getStringExtra("rooms_and_guests")
        offerCode = intent.getStringExtra("offer_code")
        roomsCount = intent.getIntExtra("rooms", 0)
        guestsData = intent.getSerializableExtra("guests_data") as HashMap<String, Any>?

        initPersonalDetailsForm()
        findViewById<Button>(R.id.proceed).setOnClickListener {
            proceed()
        }
        // A missing user only shows a toast; setup continues and user stays null.
        if (DATA_Help.getUser(this) != null)
            user = DATA_Help.getUser(this)
        else Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
        // The email field is disabled so the booker cannot edit it here.
        personalDetailsForm.findViewById<EditText>(R.id.email).isEnabled = false
        loadUserInfo()
        initRoomGuestDetailsForm()
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        loadCountries()
    }

    override fun onCreateView(
            name: String,
            context: Context,
            attrs: AttributeSet
    ): View? {
        // Every view inflated for this activity goes through Font_Sync; if it returns null, the
        // inflater creates the view the default way.
        return Font_Sync().onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initPersonalDetailsForm() {
        personalDetailsForm = PersonalDetailsForm(this)
        val formContainer = findViewById<FrameLayout>(R.id.form_container)
        formContainer.addView(personalDetailsForm)
    }

    private fun loadUserInfo() {
        // The default app language maps to "en"; any other setting maps to "ar".
        val lang = if (Language_Help.isDefault(this)) "en" else "ar"
        // The spinner is hidden again on both the success and the error path below.
        personalDetailsForm.showProgress(true)
        compositeDisposable.add(
                RetrofitHelper.getInstance().retrofit.create(UserApi::class.java).getUser(
                        "YOUR_SECURITY_TOKEN",
                        lang
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ getUserResponse ->

                            personalDetailsForm.showProgress(false)

                            // The check reads the status field in the response body, not the HTTP
                            // code; any value other than 200 is only logged and the form stays
                            // empty.
                            if (getUserResponse.status == 200) {
                                personalDetailsForm.setUserInfo(getUserResponse.user)
                            } else Timber.e("Status: " + getUserResponse.status)
                        }) { throwable ->
                            Timber.e(throwable)
                            personalDetailsForm.showProgress(false)

                        }
        )
    }

    private fun loadCountries() {
        RetrofitHelper.getInstance().api.getCountries(
                "1",
                "YOUR_SECURITY_TOKEN"
        ).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
            ) {
                // Both a non-null body and HTTP 200 are needed; anything else, such as a 404 with
                // a body, takes the error toast branch.
                if (response.body() != null && response.code() == 200) {
                    try {
                        // string() reads the body once; a read or parse failure is only printed,
                        // so the keyboard is still hidden afterwards.
                        personalDetailsForm.setCountries(response.body()!!.string())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Keyboard_Help.hideSoftKeyboard(this@PersonalDetailsActivity)
                } else {
                    Toast.makeText(this@PersonalDetailsActivity, "Error", Toast.LENGTH_LONG).show()
                    // Dismisses whatever dialog the shared Dialog_Help instance is currently
                    // showing.
                    Dialog_Help.getInstance().dismiss()
                }
            }

            override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
            ) {
                Toast.makeText(this@PersonalDetailsActivity, "Error", Toast.LENGTH_LONG).show()
                Dialog_Help.getInstance().dismiss()
            }
        })


    }

    private fun proceed() {
        // validate looks only at the guest form, and the email check runs only after every guest
        // field is filled.
        if (validate(personalDetailsForm.formData)) {
            if (!findViewById<RoomGuestsDetailsForm>(R.id.roomGuestDetailsForm).isGuestsEmailsValid()) {
                Toast.makeText(this, "Please enter valid email", Toast.LENGTH_LONG)
                        .show()
                return
            }
            //Proceed to next step here
            getHotelCheckout()

        } else Toast.makeText(this, getString(R.string.mob_fill_all_fields), Toast.LENGTH_LONG)
                .show()
    }

    /**
     * The result comes only from isGuestsFieldsFilled on the guest form; the personalDetails
     * argument is not read.
     */
    private fun validate(personalDetails: PersonalDetails): Boolean {
        return findViewById<RoomGuestsDetailsForm>(
                R.id.roomGuestDetailsForm
        ).isGuestsFieldsFilled()
    }

    private fun initRoomGuestDetailsForm() {

        // Builds the guest input rows from the intent's room summary and guest map; must run after
        // setContentView so the view exists.
        findViewById<RoomGuestsDetailsForm>(R.id.roomGuestDetailsForm).setRoomsAndGuestsCount(
                roomsAndGuests, guestsData
        )
    }

    private fun getHotelCheckout() {
        // Every path of the subscription below calls hideProgressDialog.
        showProgressDialog()
        val lang = if (!Language_Help.isDefault(this)) "ar" else "en"
        compositeDisposable.addAll(
                RetrofitHelper.getInstance().retrofit.create(HotelsApi::class.java)
                        .getHotelCheckout(
                                "YOUR_SECURITY_TOKEN", lang, offerCode, "6", "android"
                        ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response1 ->
                            hideProgressDialog()
                            // isSuccessful covers HTTP codes 200 to 299, for example 201, and a
                            // null body falls through to error parsing.
                            if (response1.isSuccessful && response1.body() != null) {
                                // The raw body is parsed with Gson into GetHotelCheckoutResponse;
                                // the body can be read only once.
                                val gson = Gson()
                                val getHotelCheckoutResponse: GetHotelCheckoutResponse =
                                        gson.fromJson(
                                                response1.body()!!.string(),
                                                object :
                                                        TypeToken<GetHotelCheckoutResponse>() {}.type
                                        )

                                val intent = Intent(
                                        this@PersonalDetailsActivity,
                                        HotelBookingConfirmationActivity::class.java
                                ).apply {
                                    // The confirmation screen receives the room count, the offer
                                    // code, the personal details and the guests both as a map and
                                    // as a list, plus the checkout response.
                                    putExtra("rooms", roomsCount)
                                    putExtra("offer_code", offerCode)
                                    putExtra(
                                            "personal_details",
                                            personalDetailsForm.formData as Parcelable
                                    )
                                    putExtra(
                                            "guests_details",
                                            findViewById<RoomGuestsDetailsForm>(
                                                    R.id.roomGuestDetailsForm
                                            ).guests as Serializable
                                    )
                                    putExtra("hotel_checkout_info", getHotelCheckoutResponse as Parcelable)
                                    putParcelableArrayListExtra(
                                            "guests_list",
                                            findViewById<RoomGuestsDetailsForm>(
                                                    R.id.roomGuestDetailsForm
                                            ).guestsList
                                    )
                                }
                                // This activity stays on the back stack, so going back returns to
                                // the filled-in form.
                                startActivity(intent)
                            } else {
                                // Only non-2xx or empty-body responses reach here; the error body
                                // is turned into a display message.
                                val parsedError =
                                        ErrorParsingHelper.getInstance().parseErrors(
                                                response1.errorBody()
                                        )

                                // The !! throws if parseErrors returns null.
                                showErrorDialog(parsedError!!)
                            }
                        }) { throwable ->
                            hideProgressDialog()
                            Timber.e(throwable)
                            // Network failures, and errors Rx routes here from the success
                            // handler, show a generic toast instead of a dialog.
                            showLoadError()
                        }
        )
    }

    private fun showErrorDialog(message: String) {
        // A new Dialog is made on each call, and its button listener dismisses only that instance.
        val dialog = Dialog(this)
        Dialog_Help.displayCustomAlert(
                this,
                dialog,
                message,
                View.OnClickListener { dialog.dismiss() }, null
        )
    }

    private fun showLoadError() {
        Toast.makeText(
                this, getString(R.string.error_failed_to_get_hotel_details),
                Toast.LENGTH_LONG
        ).show()
    }
}
