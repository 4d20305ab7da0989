/*
 * Provides a personal-details form whose text fields are filled from a User and read back into a
 * PersonalDetails, with country, area and city picked through a chain of list dialogs. Picking
 * goes in order: the country view's tag holds the chosen country id that the area dialog needs,
 * and the area tag holds the id the city dialog needs. Each dialog loads its list from the main
 * service on an IO thread, shows it on the main thread, and pushes the tapped item through its
 * PublishSubject before dismissing itself. Choosing a higher level resets the text and tags of the
 * lower levels.
 */
package com.welderio.travel_module.hotel_ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.welderio.bluepontsmodule.R
import com.welderio.common.api.MainServiceProvider
import com.meltavio.janarewards.travel_module.models.Area
import com.meltavio.janarewards.travel_module.models.City
import com.meltavio.janarewards.travel_module.models.Country
import com.meltavio.janarewards.travel_module.models.PersonalDetails
import com.meltavio.janarewards.travel_module.models.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import org.json.JSONException

import timber.log.Timber

class PersonalDetailsForm : LinearLayout {

    /**
     * Each constructor inflates the same layout into this view and wires the three picker views,
     * so every later findViewById call finds the form's own children.
     */
    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.personal_details_form, this)
        findViewById<TextView>(R.id.tv_country).setOnClickListener { showCountrySelectDialog() }
        findViewById<TextView>(R.id.area).setOnClickListener { showAreaSelectDialog() }
        findViewById<TextView>(R.id.city).setOnClickListener { showCitySelectDialog() }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.personal_details_form, this)
        findViewById<TextView>(R.id.tv_country).setOnClickListener { showCountrySelectDialog() }
        findViewById<TextView>(R.id.area).setOnClickListener { showAreaSelectDialog() }
        findViewById<TextView>(R.id.city).setOnClickListener { showCitySelectDialog() }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.personal_details_form, this)
        findViewById<TextView>(R.id.tv_country).setOnClickListener { showCountrySelectDialog() }
        findViewById<TextView>(R.id.area).setOnClickListener { showAreaSelectDialog() }
        findViewById<TextView>(R.id.city).setOnClickListener { showCitySelectDialog() }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
     */
    fun showProgress(progress: Boolean){
        val bar = findViewById<ProgressBar>(R.id.loading)
        bar.visibility = if (progress) View.VISIBLE else View.GONE
    }

    // The selected ids are kept in the tags of the country, area and city views.
    @Throws(JSONException::class)
    fun setUserInfo(user: User) {
        // When a location check fails, that view keeps whatever text and tag it already had, so an
        // earlier selection is not cleared by a user without one.
        findViewById<EditText>(R.id.first_name).setText(user.first_name)
        findViewById<EditText>(R.id.last_name).setText(user.last_name)
        if(user.country != null){
            findViewById<TextView>(R.id.tv_country).text = user.country.name
            findViewById<TextView>(R.id.tv_country).tag = user.country.id
        }
        if(user.area != null) {
            findViewById<TextView>(R.id.area).text = user.area_2.name
            findViewById<TextView>(R.id.area).tag = user.area_2.id
        }
        if(user.city != null) {
            findViewById<TextView>(R.id.city).text = user.city_2.name
            findViewById<TextView>(R.id.city).tag = user.city_2.id
        }
        findViewById<EditText>(R.id.street).setText(user.address_1)
        findViewById<EditText>(R.id.building).setText(user.address_2)
        findViewById<EditText>(R.id.email).setText(user.email)
        findViewById<EditText>(R.id.phone).setText(user.normalized_mobile)
    }

    /**
     * Location values come from the views' text, not their tags, so the result carries the shown
     * names; after a reset the area and city hold NOT_SELECTED, and empty fields give empty
     * strings.
     */
    fun getFormData(): PersonalDetails {
        val firstName = findViewById<EditText>(R.id.first_name).text.toString()
        val lastName = findViewById<EditText>(R.id.last_name).text.toString()
        val country = findViewById<TextView>(R.id.tv_country).text.toString()
        val area = findViewById<TextView>(R.id.area).text.toString()
        val city = findViewById<TextView>(R.id.city).text.toString()
        val street = findViewById<EditText>(R.id.street).text.toString()
        val building = findViewById<EditText>(R.id.building).text.toString()
        val email = findViewById<EditText>(R.id.email).text.toString()
        val phone = findViewById<EditText>(R.id.phone).text.toString()
        return PersonalDetails(firstName, lastName, country, area, city, street, building, email, phone)
    }

    /**
     * A new dialog is built on each tap; subscribing before show matters because a PublishSubject
     * only delivers items emitted after subscription, and the dialog emits on an item click.
     */
    private fun showCountrySelectDialog(){
        val dialog = CountrySelectDialog(context)
        dialog.onSelectedPub.subscribe {
            findViewById<TextView>(R.id.tv_country).text = it.name
            findViewById<TextView>(R.id.tv_country).tag = it.id.toInt()

            // Clearing the lower tags keeps the chain consistent: after switching countries, the
            // area tag is null, so tapping the city shows the "select area first" toast until an
            // area in the new country is picked.
            findViewById<TextView>(R.id.area).text = NOT_SELECTED
            findViewById<TextView>(R.id.area).tag = null

            findViewById<TextView>(R.id.city).text = NOT_SELECTED
            findViewById<TextView>(R.id.city).tag = null
        }
        dialog.show()
    }

    private fun showAreaSelectDialog(){
        // The tag, not the text, is the gate; the cast expects the Int stored by the country
        // selection through toInt().
        if(findViewById<TextView>(R.id.tv_country).tag != null) {
            val countryId = findViewById<TextView>(R.id.tv_country).tag as Int
            val dialog = AreaSelectDialog(context, countryId)
            dialog.onSelectedPub.subscribe {
                findViewById<TextView>(R.id.area).text = it.name
                findViewById<TextView>(R.id.area).tag = it.id.toInt()

                // A new area makes the old city meaningless, so only the city is reset here.
                findViewById<TextView>(R.id.city).text = NOT_SELECTED
                findViewById<TextView>(R.id.city).tag = null
            }
            dialog.show()
        }else Toast.makeText(context, this.context.getString(R.string.please_select_country_first), Toast.LENGTH_LONG).show()
    }

    private fun showCitySelectDialog(){
        // The area tag is null after any country change, so this also blocks cities until an area
        // is chosen again.
        if(findViewById<TextView>(R.id.area).tag != null) {
            val areaId = findViewById<TextView>(R.id.area).tag as Int
            val dialog = CitySelectDialog(context, areaId)
            dialog.onSelectedPub.subscribe {
                findViewById<TextView>(R.id.city).text = it.name
                findViewById<TextView>(R.id.city).tag = it.id
            }
            dialog.show()
        }else Toast.makeText(context, this.context.getString(R.string.please_select_area_first), Toast.LENGTH_LONG).show()
    }

    /**
     * Lists countries from the main service and emits the tapped one; the same load, show and emit
     * pattern is repeated in the area and city dialogs.
     */
    class CountrySelectDialog(context: Context): Dialog(context){

        /**
         * Holds the running request, and its size doubles as the marker for whether a load has
         * started since the last stop.
         */
        private val compositeDisposable = CompositeDisposable()
        private val mainService = MainServiceProvider.provide()

        val onSelectedPub = PublishSubject.create<Country>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.list_select_dialog)
            loadCountries()
        }

        /**
         * Trace: on first show onCreate loads and the size becomes 1, so this skips a second load;
         * dismiss calls onStop, which clears the size to 0, and a later show runs only onStart,
         * which then reloads.
         */
        override fun onStart() {
            super.onStart()
            if (compositeDisposable.size() == 0) loadCountries()
        }

        /**
         * Clearing disposes any request still in flight, so a late response cannot update a
         * stopped dialog.
         */
        override fun onStop() {
            compositeDisposable.clear()
            super.onStop()
        }

        /**
         * The bar is shown before the request, and both the success and error paths hide it again.
         */
        private fun loadCountries(){
            findViewById<ProgressBar>(R.id.list_loading).visibility = View.VISIBLE
            compositeDisposable.add(
                mainService.getCountries()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        findViewById<ProgressBar>(R.id.list_loading).visibility = View.GONE
                        // Any status other than 200 leaves the list empty with no message to the
                        // user.
                        if(it.status == 200) displayCountries(it.countries)
                    }, {
                        Timber.e(it)
                        findViewById<ProgressBar>(R.id.list_loading).visibility = View.GONE
                    })
            )
        }

        private fun displayCountries(countries: List<Country>){
            // A simple_list_item_1 ArrayAdapter shows each Country through its toString().
            findViewById<ListView>(R.id.list_view).adapter =
                ArrayAdapter(context, android.R.layout.simple_list_item_1, countries)

            // Emitting before dismiss lets the form update its views; dismiss then triggers
            // onStop, which clears this dialog's subscription.
            findViewById<ListView>(R.id.list_view).setOnItemClickListener { parent, view, position, id ->
                onSelectedPub.onNext(parent.getItemAtPosition(position) as Country)
                dismiss()
            }
        }
    }

    /**
     * Same flow as the country dialog, but the request is scoped by countryId, which stays fixed
     * for the dialog's life.
     */
    class AreaSelectDialog(context: Context, private val countryId: Int): Dialog(context){

        private val compositeDisposable = CompositeDisposable()
        private val mainService = MainServiceProvider.provide()

        val onSelectedPub = PublishSubject.create<Area>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.list_select_dialog)
            loadAreas()
        }

        override fun onStart() {
            super.onStart()
            // Reloads only after onStop has cleared the container, as in the country dialog.
            if (compositeDisposable.size() == 0) loadAreas()
        }

        override fun onStop() {
            compositeDisposable.clear()
            super.onStop()
        }

        private fun loadAreas(){
            findViewById<ProgressBar>(R.id.list_loading).visibility = View.VISIBLE
            compositeDisposable.add(
                    mainService.getAreas(countryId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            findViewById<ProgressBar>(R.id.list_loading).visibility = View.GONE
                            // A non-200 status shows nothing and gives no error.
                            if(it.status == 200) displayAreas(it.areas)
                        }, {
                            Timber.e(it)
                            findViewById<ProgressBar>(R.id.list_loading).visibility = View.GONE
                        }))
        }

        private fun displayAreas(areas: List<Area>){
            findViewById<ListView>(R.id.list_view).adapter =
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, areas)

            // The selected Area goes to the form, which stores its id as the tag that the city
            // dialog later needs.
            findViewById<ListView>(R.id.list_view).setOnItemClickListener { parent, view, position, id ->
                onSelectedPub.onNext(parent.getItemAtPosition(position) as Area)
                dismiss()
            }
        }
    }

    /**
     * Same flow again, with the request scoped by areaId taken from the area view's tag.
     */
    class CitySelectDialog(context: Context, private val areaId: Int): Dialog(context){

        private val compositeDisposable = CompositeDisposable()
        private val mainService = MainServiceProvider.provide()

        val onSelectedPub = PublishSubject.create<City>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.list_select_dialog)
            loadCities()
        }

        override fun onStart() {
            super.onStart()
            // The size check stops onStart from repeating the load that onCreate started on first
            // show.
            if (compositeDisposable.size() == 0) loadCities()
        }

        override fun onStop() {
            compositeDisposable.clear()
            super.onStop()
        }

        private fun loadCities(){
            findViewById<ProgressBar>(R.id.list_loading).visibility = View.VISIBLE
            compositeDisposable.add(
                    mainService.getCities(areaId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                findViewById<ProgressBar>(R.id.list_loading).visibility = View.GONE
                                // Failed or non-200 responses leave the list empty once the bar is
                                // hidden.
                                if(it.status == 200) displayCities(it.cities)
                            }, {
                                Timber.e(it)
                                findViewById<ProgressBar>(R.id.list_loading).visibility = View.GONE
                            }))
        }

        private fun displayCities(cities: List<City>){
            findViewById<ListView>(R.id.list_view).adapter =
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, cities)

            // Emits the tapped City, then closes; the form writes its name and id into the city
            // view.
            findViewById<ListView>(R.id.list_view).setOnItemClickListener { parent, view, position, id ->
                onSelectedPub.onNext(parent.getItemAtPosition(position) as City)
                dismiss()
            }
        }
    }

    companion object {

        /**
         * Text written into the area and city views when a higher level changes; getFormData
         * returns it as the value because it reads view text.
         */
        const val NOT_SELECTED = "Not Selected"
    }
}
