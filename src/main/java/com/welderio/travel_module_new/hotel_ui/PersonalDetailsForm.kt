/*
 * Provides a personal-details form that edits name, address and contact fields and lets the user
 * pick a country, then an area, then a city. Country names come from JSON passed to setCountries
 * and are shown through Dialog_Help. Areas and cities are fetched over the network by the nested
 * dialogs, using the id of the parent choice. Each pick is stored as view text plus an id in the
 * view's tag, and choosing a parent resets its children to NOT_SELECTED. setUserInfo fills the
 * views, and formData reads them back.
 */
package com.welderio.travel_module_new.hotel_ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Dialog_Help
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.common.api.AreasApi
import com.welderio.common.api.CitiesApi
import com.welderio.common.api.CountriesApi
import com.welderio.common.api.MainService
import com.welderio.common.api.MainServiceProvider
import com.welderio.common.api.RetrofitHelper
import com.welderio.common.database.countries
import com.welderio.travel_module_new.Utils
import com.welderio.travel_module_new.api.responses.GetAreasResponse
import com.welderio.travel_module_new.api.responses.GetCitiesResponse
import com.welderio.travel_module_new.api.responses.GetCountriesResponse
import com.welderio.travel_module_new.models.Area
import com.welderio.travel_module_new.models.City
import com.welderio.travel_module_new.models.Country
import com.welderio.travel_module_new.models.PersonalDetails
import com.welderio.travel_module_new.models.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.list_select_dialog.*
import kotlinx.android.synthetic.main.personal_details_form.view.*

import org.json.JSONObject

import timber.log.Timber

class PersonalDetailsForm : LinearLayout {
    /**
     * Holds the raw JSON most recently passed to setCountries.
     */
    private var countries = ""

    /**
     * Inflates the form into this layout and makes taps on the country, area and city fields open
     * their pickers. The other two constructors repeat these exact steps, so a change here must be
     * made in all three.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.personal_details_form, this)

        tv_country.setOnClickListener { showCountrySelectDialog() }
        area.setOnClickListener { showAreaSelectDialog() }
        city.setOnClickListener { showCitySelectDialog() }

        // All ten input views get the same alignment, chosen from the result of
        // Language_Help.isDefault for this context.
        Utils.setGravity(
            Language_Help.isDefault(context),
            first_name,
            last_name,
            tv_country,
            area,
            city,
            street,
            building,
            postal_code,
            email,
            phone
        )
    }

    /**
     * Used when the form is inflated from XML, with the same setup as the one-argument
     * constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.personal_details_form, this)

        tv_country.setOnClickListener { showCountrySelectDialog() }
        area.setOnClickListener { showAreaSelectDialog() }
        city.setOnClickListener { showCitySelectDialog() }

        Utils.setGravity(
            Language_Help.isDefault(context),
            first_name,
            last_name,
            tv_country,
            area,
            city,
            street,
            building,
            postal_code,
            email,
            phone
        )
    }

    /**
     * Adds a default style attribute and otherwise repeats the same setup.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.personal_details_form, this)

        tv_country.setOnClickListener { showCountrySelectDialog() }
        area.setOnClickListener { showAreaSelectDialog() }
        city.setOnClickListener { showCitySelectDialog() }

        Utils.setGravity(
            Language_Help.isDefault(context),
            first_name,
            last_name,
            tv_country,
            area,
            city,
            street,
            building,
            postal_code,
            email,
            phone
        )
    }

    /**
     * Holds the parsed countries in JSON order, including any entry named NOT_SELECTED.
     */
    private val countriesList = ArrayList<countries>()

    /**
     * Holds the names shown in the country dialog, with NOT_SELECTED entries left out. Because of
     * that filter, its indexes need not match countriesList.
     */
    private var countriesNames: ArrayList<String> = ArrayList()
    /**
     * Must run before the country field is tapped, or the dialog gets an empty list. For example,
     * JSON with three countries, one named "Not Selected", gives three entries in countriesList
     * and two in countriesNames.
     */
    fun setCountries(json: String) {
        countries = json
        countriesList.clear()
        countriesNames.clear()
        try {
            // The JSON must be an object with a "countries" array. Any parse error is printed and
            // swallowed, which can leave the lists partly filled. Each call replaces the earlier
            // entries.
            val jsonArray = JSONObject(json).getJSONArray("countries")
            val size = jsonArray.length()
            for (i in 0 until size) {
                countriesList.add(countries(jsonArray.getJSONObject(i)))
            }

            for (country in countriesList) {
                if (country.name != NOT_SELECTED)
                    countriesNames.add(country.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows or hides the form's own loading view. The nested dialogs manage their spinners
     * separately.
     */
    fun showProgress(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    // The id of each selected location is kept in the tag of its view.
    fun setUserInfo(user: User) {
        first_name.setText(user.first_name)
        last_name.setText(user.last_name)
        // A location is written only when it is non-null. A missing one keeps whatever text and
        // tag the view already had.
        if (user.country != null){
            tv_country.text = user.country.name
            tv_country.tag = user.country.id
        }
        if (user.area != null){
            area.text = user.area.name
            area.tag = user.area.id
        }
        if (user.city != null){
            city.text = user.city.name
            city.tag = user.city.id
        }
        street.setText(user.address_1)
        building.setText(user.address_2)
        email.setText(user.email)
        phone.setText(user.normalized_mobile)
    }

    /**
     * Built fresh from the views on every read. Area and city are returned as display text, not
     * ids, so an unchosen one comes back as NOT_SELECTED.
     */
    val formData: PersonalDetails get() {
        val first_name = first_name.text.toString()
        val last_name = last_name.text.toString()
        // An empty string means no country has been chosen. Otherwise the tag is converted with
        // toString, whatever its type.
        val country_id = if (tv_country.tag == null) "" else tv_country.tag.toString()
        val country = tv_country.text.toString()
        val area = area.text.toString()
        val city = city.text.toString()
        val street = street.text.toString()
        val building = building.text.toString()
        val email = email.text.toString()
        val phone = phone.text.toString()
        return PersonalDetails(
            first_name,
            last_name,
            country_id,
            country,
            area,
            city,
            street,
            building,
            email,
            phone
        )
    }

    /**
     * The dialog reports the tapped index into countriesNames, not into countriesList.
     */
    private fun showCountrySelectDialog() {
        val countries = countriesNames

        Dialog_Help.getInstance()
            .displayList(
                context,
                context.getString(R.string.mob_countries_list),
                countries,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    tv_country.text = countriesNames[which]
                    // Looks the country up by name because the two lists can be offset by the
                    // NOT_SELECTED filter. With duplicate names, the first match's id wins. The id
                    // is stored as an Int because showAreaSelectDialog casts the tag to Int.
                    tv_country.tag = countriesList.first { it.name == countriesNames[which] }.id.toInt()
                    // Clears area and city because they belonged to the previous country. The null
                    // tags make the area and city pickers demand a new choice first.
                    area.text = NOT_SELECTED
                    area.tag = null
                    city.text = NOT_SELECTED
                    city.tag = null
                },
                null
            )
    }

    private fun showAreaSelectDialog() {
        // An area can only be picked after a country id is in the tag.
        if (tv_country.tag == null) {
            Toast.makeText(
                context,
                context.getString(R.string.please_select_country_first),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Passes the country id from the tag, which must hold an Int for this cast to succeed.
            val dialog =
                AreaSelectDialog(ContextThemeWrapper(context, R.style.AppDialog), tv_country.tag as Int)
            // Subscribes before show(), since a PublishSubject only delivers to observers present
            // when it emits. Picking an area resets the city, which depended on the old area.
            dialog.onSelectedPub.subscribe { area ->
                this@PersonalDetailsForm.area.text = area.name
                this@PersonalDetailsForm.area.tag = area.id
                city.text = NOT_SELECTED
                city.tag = null
            }
            dialog.show()
        }
    }

    private fun showCitySelectDialog() {
        // A city can only be picked once an area id is stored.
        if (area.tag == null) {
            Toast.makeText(
                context,
                context.getString(R.string.please_select_area_first),
                Toast.LENGTH_LONG
            ).show()
        } else {
            val dialog =
                CitySelectDialog(ContextThemeWrapper(context, R.style.AppDialog), area.tag as Int)
            // The lambda parameter named country receives the chosen City.
            dialog.onSelectedPub.subscribe { country ->
                city.text = country.name
                city.tag = country.id
            }
            dialog.show()
        }
    }

    /**
     * Fetches the country list once, when the dialog is first created. Picks are reported through
     * onSelectedPub rather than a return value.
     */
    class CountrySelectDialog(context: Context) : Dialog(context) {
        /**
         * Emits the tapped country. Observers that subscribe after the emission do not receive it.
         */
        val onSelectedPub: PublishSubject<Country> =
            PublishSubject.create<Country>()
        private val compositeDisposable = CompositeDisposable()
        private val mainService: MainService
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.list_select_dialog)
            loadCountries()
        }

        private fun loadCountries() {
            // The spinner stays visible until the request either succeeds or fails.
            list_loading.visibility = View.VISIBLE
            compositeDisposable.add(
                RetrofitHelper.getInstance().retrofit.create(CountriesApi::class.java)
                    .getCountries("YOUR_API_KEY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<GetCountriesResponse> { response: GetCountriesResponse ->
                        list_loading.visibility = View.GONE
                        // For any other status, the spinner is hidden but no list is filled, so
                        // the dialog stays open and empty.
                        if (response.status == 200) {
                            displayCountries(response.countries)
                        }
                    }, Consumer { throwable: Throwable? ->
                        Timber.e(
                            throwable
                        )
                        list_loading.visibility = View.GONE
                    })
            )
        }

        private fun displayCountries(countries: List<Country>) {
            // ArrayAdapter shows each item using its toString.
            list_view.adapter = ArrayAdapter(
                context, android.R.layout.simple_list_item_1,
                countries
            )
            // getItemAtPosition returns the model object itself, which is emitted before the
            // dialog closes.
            list_view.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                onSelectedPub.onNext(adapterView.getItemAtPosition(i) as Country)
                dismiss()
            }
        }

        /**
         * Runs during construction, after the property initializers above it, so mainService is
         * set before onCreate.
         */
        init {
            mainService = MainServiceProvider.provide()
        }
    }

    /**
     * Lists the areas of the given country id. Loading happens in onStart, so the list is fetched
     * again each time the dialog is shown.
     */
    class AreaSelectDialog(context: Context, private val countryId: Int) : Dialog(
        context
    ) {
        val onSelectedPub: PublishSubject<Area> =
            PublishSubject.create<Area>()
        private val compositeDisposable = CompositeDisposable()
        private val mainService: MainService
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.list_select_dialog)
        }

        override fun onStart() {
            super.onStart()
            loadAreas()
        }

        override fun onStop() {
            // clear() cancels any request still in flight, so a late response never touches a
            // dismissed dialog. Unlike dispose(), it keeps the container usable for the next
            // onStart.
            compositeDisposable.clear()
            super.onStop()
        }

        private fun loadAreas() {
            list_loading.visibility = View.VISIBLE
            compositeDisposable.add(
                RetrofitHelper.getInstance().retrofit.create(AreasApi::class.java)
                    .getAreas(countryId, "YOUR_API_KEY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<GetAreasResponse> { response: GetAreasResponse ->
                        list_loading.visibility = View.GONE
                        // A non-200 status leaves the list empty while the dialog stays open.
                        if (response.status == 200) {
                            displayAreas(response.areas)
                        }
                    }, Consumer { throwable: Throwable? ->
                        Timber.e(
                            throwable
                        )
                        list_loading.visibility = View.GONE
                    })
            )
        }

        private fun displayAreas(areas: List<Area>) {
            list_view.adapter = ArrayAdapter(
                context, android.R.layout.simple_list_item_1,
                areas
            )
            // Emits the chosen area and then dismisses, which triggers onStop and clears the
            // subscriptions.
            list_view.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                onSelectedPub.onNext(adapterView.getItemAtPosition(i) as Area)
                dismiss()
            }
        }

        init {
            mainService = MainServiceProvider.provide()
        }
    }

    /**
     * Lists the cities of the given area id, following the same load, stop and select flow as
     * AreaSelectDialog.
     */
    class CitySelectDialog(context: Context, private val areaId: Int) : Dialog(context) {
        val onSelectedPub: PublishSubject<City> =
            PublishSubject.create<City>()
        private val compositeDisposable = CompositeDisposable()
        private val mainService: MainService
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.list_select_dialog)
        }

        override fun onStart() {
            super.onStart()
            loadCities()
        }

        override fun onStop() {
            // Cancels a city request still pending when the dialog stops.
            compositeDisposable.clear()
            super.onStop()
        }

        private fun loadCities() {
            list_loading.visibility = View.VISIBLE
            compositeDisposable.add(
                RetrofitHelper.getInstance().retrofit.create(CitiesApi::class.java)
                    .getCities(areaId, "YOUR_API_KEY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<GetCitiesResponse> { response: GetCitiesResponse ->
                        list_loading.visibility = View.GONE
                        // Only a 200 status fills the list. Any other status or an error leaves it
                        // empty.
                        if (response.status == 200) {
                            displayCities(response.cities)
                        }
                    }, Consumer { throwable: Throwable? ->
                        Timber.e(
                            throwable
                        )
                        list_loading.visibility = View.GONE
                    })
            )
        }

        private fun displayCities(cities: List<City>) {
            list_view.adapter = ArrayAdapter(
                context, android.R.layout.simple_list_item_1,
                cities
            )
            // Emits the chosen City to the form's subscriber and then closes the dialog.
            list_view.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                onSelectedPub.onNext(adapterView.getItemAtPosition(i) as City)
                dismiss()
            }
        }

        init {
            mainService = MainServiceProvider.provide()
        }
    }

    companion object {
        /**
         * Shown in the area and city fields after a reset, and filtered out of the country names.
         * formData returns this text when no area or city has been chosen.
         */
        const val NOT_SELECTED = "Not Selected"
    }
}
