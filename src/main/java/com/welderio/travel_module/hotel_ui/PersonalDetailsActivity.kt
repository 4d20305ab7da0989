/*
 * Collects the lead booker's personal details and each room's guest details, then returns them to
 * the calling activity as a result. onCreate reads rooms_and_guests and age_of_children, inserts a
 * PersonalDetailsForm into form_container, looks up the signed-in user and requests that profile
 * to prefill the form, then sizes the room-guest form. Call order matters: personalDetailsForm is
 * lateinit and must exist before loadUserInfo touches it, and rooms_and_guests must be read before
 * initRoomGuestDetailsForm uses it. proceed finishes the screen with RESULT_OK only after the
 * personal fields and every guest field and email pass validation.
 */
package com.welderio.travel_module.hotel_ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.welderio.common.Helpers.DATA_Help
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.activity.CommonActivity
import com.welderio.common.api.MainServiceProvider
import com.welderio.common.database.User
import com.selvizo.fnbrewards.Sync.Font_Sync
import com.meltavio.janarewards.travel_module.models.PersonalDetails

import fontam.manager.FontManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class PersonalDetailsActivity : CommonActivity() {

    companion object {
        const val EXTRA_PERSONAL_DETAILS = "personal_details"
        const val EXTRA_GUESTS_DETAIL = "guests_details"
        const val REQUEST_HOTEL_PERSONAL_DETAILS = 0
    }

    private lateinit var personalDetailsForm: PersonalDetailsForm
    private var user: User? = null
    private val mainService = MainServiceProvider.provide()
    private lateinit var rooms_and_guests:String
    private var ageOfChildren = ""
    private var userDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val fontManager = FontManager.getInstance()
        fontManager.initialize(this, R.xml.fonts)
        setContentView(R.layout.activity_personal_details)
        rooms_and_guests = intent.getStringExtra("rooms_and_guests")
        ageOfChildren = intent.getStringExtra("age_of_children")
        initPersonalDetailsForm()
        findViewById<Button>(R.id.proceed).setOnClickListener { proceed() }
        // When no user is stored, only a toast is shown and user stays null. loadUserInfo then
        // returns at once, and the form can still be filled by hand.
        if (DATA_Help.getUser(this) != null) {
            user = DATA_Help.getUser(this)
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
        }
        loadUserInfo()
        initRoomGuestDetailsForm()
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

    }
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {

        return Font_Sync().onCreateView(name, context, attrs)


    }

    override fun onDestroy() {
        userDisposable?.dispose()
        super.onDestroy()
    }

    private fun initPersonalDetailsForm() {

        personalDetailsForm = PersonalDetailsForm(this)
        findViewById<FrameLayout>(R.id.form_container).addView(personalDetailsForm)
    }

    private fun loadUserInfo() {

        if (user == null)
            return
        val lang: String
        // The profile is requested in English when the app language is the default, and in Arabic
        // otherwise.
        lang = if (Language_Help.isDefault(this)) "en" else "ar"

        personalDetailsForm.showProgress(true)
        // user is non-null past the guard, so "-1" is sent only when the id itself is null.
        userDisposable = mainService.getUser(user?.id ?: "-1",
            lang = lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                personalDetailsForm.showProgress(false)

                // This checks the status field inside the response body, not the HTTP code. On any
                // other value the error is only logged and the form stays empty but editable.
                if (response.status == 200) {
                    personalDetailsForm.setUserInfo(response.user)
                } else {
                    Timber.e("Status: ${response.status}")
                }
            },{error ->
                Timber.e(error)
                // The spinner is hidden on the error path as well, so the form never stays
                // blocked.
                personalDetailsForm.showProgress(false)
            })
    }

    /**
     * Checks run in a fixed order: required fields first, then guest emails, and only then is the
     * result set.
     */
    private fun proceed() {
        val personalDetails = personalDetailsForm.getFormData()
        if (validate(personalDetails)) {
            //check email for guests
            if (!findViewById<RoomGuestsDetailsForm>(R.id.roomGuestDetailsForm).isGuestsEmailsValid()) {
                Toast.makeText(this, "Please enter valid email", Toast.LENGTH_LONG).show()
                return
            }
            val intent = Intent()
            intent.putExtra(EXTRA_PERSONAL_DETAILS, personalDetails)
            // Guest details travel as the string produced by toString(), while personal details
            // are put in as an object.
            intent.putExtra(EXTRA_GUESTS_DETAIL, findViewById<RoomGuestsDetailsForm>(R.id.roomGuestDetailsForm).getGuestsDetails().toString())

            // Setting the result before finish() delivers both extras to the caller's result
            // callback.
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            Toast.makeText(this, getString(R.string.mob_fill_all_fields), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Every field must be non-empty. Country, area and city must also differ from "Not Selected",
     * which counts as unset, so a country of "Not Selected" returns false and triggers the
     * fill-all-fields toast. The guest forms must be filled as well.
     */
    private fun validate(personalDetails: PersonalDetails): Boolean {
        return personalDetails.firstName.length > 0 && personalDetails.lastName.length > 0
                && personalDetails.country.length > 0 && personalDetails.country != "Not Selected"
                && personalDetails.area.length > 0 && personalDetails.area != "Not Selected"
                && personalDetails.city.length > 0 && personalDetails.city != "Not Selected"
                && personalDetails.street.length > 0 && personalDetails.building.length > 0
                && personalDetails.email.length > 0 && personalDetails.phone.length > 0
                && findViewById<RoomGuestsDetailsForm>(R.id.roomGuestDetailsForm).isGuestsFieldsFilled()
    }

    private fun initRoomGuestDetailsForm() {
        // The raw rooms_and_guests and children-age strings forwarded from the hotel flow are
        // handed to the guest form unchanged.
        try {
            findViewById<RoomGuestsDetailsForm>(R.id.roomGuestDetailsForm).setRoomsAndGuestsCount(rooms_and_guests , ageOfChildren)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
