/*
 * Builds a hotel search form where the user picks a room count and, for each room, adult and child
 * counts plus each child's age, each through a NumberPicker shown in an AlertDialog.
 * RoomsGuestsForm owns a container of GuestsForm views, one per room, which setRoomCount rebuilds
 * whenever the room count changes. Chosen values live in the views themselves: counts in TextView
 * text, and room count and child ages in TextView tags, so reading back means parsing those
 * strings. formData and roomsAndGuestsCount walk the containers in order to collect the choices,
 * either as data classes or as a JSON array.
 */
package com.welderio.travel_module_new.hotel_ui

import android.content.Context
import android.support.v7.app.AlertDialog
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.welderio.bluepontsmodule.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Inflates rooms_guests_form into itself, and all three constructors repeat the same setup, so the
 * view behaves alike whether built in code or from XML.
 */
class RoomsGuestsForm : LinearLayout {

    /**
     * Inflation must come first because initRoomCountPicker and setRoomCount look up child views
     * by id; the form then starts with one room and one GuestsForm.
     */
    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.rooms_guests_form, this)

        initRoomCountPicker()
        setRoomCount(1)
        with (findViewById<TextView>(R.id.rooms_text)) {
            text = context.getString(R.string.label_rooms_amount, 1) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.rooms_guests_form, this)

        initRoomCountPicker()
        setRoomCount(1)
        with (findViewById<TextView>(R.id.rooms_text)) {
            text = context.getString(R.string.label_rooms_amount, 1) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        LayoutInflater.from(context).inflate(R.layout.rooms_guests_form, this)

        initRoomCountPicker()
        setRoomCount(1)
        with (findViewById<TextView>(R.id.rooms_text)) {
            text = context.getString(R.string.label_rooms_amount, 1) }
    }


    /**
     * Reads the room count from the rooms label tag and collects one GuestsForm.FormData per child
     * of the guests container, in display order; the cast holds because setRoomCount, the only
     * code here that fills the container, adds GuestsForm views.
     */
    val formData : FormData get() {
        // The selected room count is kept in the tag of the rooms label
        val roomsCount = findViewById<TextView>(R.id.rooms_text).tag
            .toString().toInt()
        val guestsData = mutableListOf<GuestsForm.FormData>()

        for (i in 0 until findViewById<LinearLayout>(R.id.guests_forms_container)
            .childCount) {
            val guestForm = findViewById<LinearLayout>(R.id.guests_forms_container)
                .getChildAt(i) as GuestsForm
            guestsData.add(guestForm.getFormData())
        }

        return FormData(roomsCount, guestsData)
    }


    /**
     * roomsCount matches guestsData.size after a picker change, since setRoomCount builds exactly
     * one form per chosen room.
     */
    data class FormData(
        val roomsCount : Int,
        val guestsData : List<GuestsForm.FormData>
    )

    /**
     * One room's block with adult and child pickers; the child count also decides how many age
     * rows sit in child_ages_container.
     */
    class GuestsForm : LinearLayout {


        constructor(context: Context) : super(context){
            LayoutInflater.from(context).inflate(R.layout.guests_form, this)

            initAdultCountPicker()
            initChildCountPicker()
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
            LayoutInflater.from(context).inflate(R.layout.guests_form, this)

            initAdultCountPicker()
            initChildCountPicker()
        }

        constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
            LayoutInflater.from(context).inflate(R.layout.guests_form, this)

            initAdultCountPicker()
            initChildCountPicker()
        }


        /**
         * Tapping the adults row opens a 1 to 6 picker seeded from the current label, whose text
         * must already be a plain integer or toInt throws. Only OK writes the value back;
         * dismissing the dialog leaves it unchanged.
         */
        private fun initAdultCountPicker() {
            findViewById<LinearLayout>(R.id.adults).setOnClickListener {
                Locale.setDefault(Locale.US)

                val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
                val picker = NumberPicker(contextThemeWrapper)

                with (picker) {
                    minValue = 1
                    maxValue = 6
                    // this@GuestsForm is needed because inside with(picker) an unqualified
                    // findViewById would search the NumberPicker instead.
                    value = this@GuestsForm.findViewById<TextView>(R.id.adults_text).text.toString().toInt()
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                }

                AlertDialog.Builder(contextThemeWrapper)
                    .setTitle(context.getString(R.string.number_of_adults))
                    .setView(picker)
                    .setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
                        with (findViewById<TextView>(R.id.adults_text)) {
                            text = String.format("%d", picker.value)
                        }
                    }
                    .show()
            }
        }


        /**
         * Same flow as the adults picker with range 0 to 4; confirming also rebuilds the age rows,
         * so choosing 2 leaves exactly two child_age_form rows.
         */
        private fun initChildCountPicker() {
            findViewById<LinearLayout>(R.id.children).setOnClickListener {
                Locale.setDefault(Locale.US)

                val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
                val picker = NumberPicker(contextThemeWrapper)

                with (picker) {
                    minValue = 0
                    maxValue = 4
                    value = this@GuestsForm.findViewById<TextView>(R.id.children_text).text.toString().toInt()
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                }

                AlertDialog.Builder(contextThemeWrapper)
                    .setTitle(context.getString(R.string.mob_number_children))
                    .setView(picker)
                    .setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
                        with (findViewById<TextView>(R.id.children_text)) {
                            text = String.format("%d", picker.value)
                            // Rebuilding discards every earlier age, even when the chosen count
                            // equals the old one.
                            setChildCount(picker.value)
                        }
                    }
                    .show()
            }
        }


        /**
         * Clears the container and inflates childCount fresh age rows, each wired to its own
         * picker; a count of 0 leaves the container empty.
         */
        internal fun setChildCount(childCount : Int) {
            findViewById<LinearLayout>(R.id.child_ages_container).removeAllViews()
            for (i in 0 until childCount) {
                val childAgeView = View.inflate(context, R.layout.child_age_form, null)
                findViewById<LinearLayout>(R.id.child_ages_container).addView(childAgeView)
                initChildAgePicker(childAgeView)
            }
        }


        /**
         * The picker seeds from the tag, so each new row's tag must already hold an integer string
         * before the first tap; ages range from 1 to 17.
         */
        private fun initChildAgePicker(childAgeView : View) {
            val ageText = childAgeView.findViewById<TextView>(R.id.text)

            childAgeView.setOnClickListener {
                val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
                val picker = NumberPicker(contextThemeWrapper)

                with (picker) {
                    minValue = 1
                    maxValue = 17
                    value = ageText.tag.toString().toInt()
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                }

                AlertDialog.Builder(contextThemeWrapper)
                    .setTitle(context.getString(R.string.child_age))
                    .setView(picker)
                    .setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
                        ageText.text = String.format("%d %s", picker.value, context.getString(R.string.years_old))
                        // The numeric age is kept in the tag for reading back later
                        ageText.tag = picker.value.toString()
                    }
                    .show()
            }
        }


        /**
         * Wraps a picker in a new FrameLayout, centered at wrap-content size.
         */
        private fun getFrameLayoutFromPicker(picker : NumberPicker) : FrameLayout {
            val frameLayout = FrameLayout(context)
            frameLayout.addView(picker, FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER))

            return frameLayout
        }


        /**
         * Counts come from label text and ages from row tags; childAges has one entry per age row,
         * so its size matches childCount once the children dialog has set both.
         */
        fun getFormData() : FormData {
            val adultsCount = findViewById<TextView>(R.id.adults_text).text.toString().toInt()
            val childCount = findViewById<TextView>(R.id.children_text).text.toString().toInt()
            val childAges = mutableListOf<Int>()
            for (i in 0 until findViewById<LinearLayout>(R.id.child_ages_container).childCount) {
                val ageText = findViewById<LinearLayout>(R.id.child_ages_container).getChildAt(i)
                    .findViewById<TextView>(R.id.text)
                val age = ageText.tag.toString().toInt()
                childAges.add(age)
            }
            return FormData(adultsCount, childCount, childAges)
        }


        data class FormData(
            val adultsCount : Int,
            val childCount : Int,
            val childAges : List<Int>
        )
    }


    /**
     * Range 1 to 10, seeded from the rooms label tag rather than its text, because the text is a
     * formatted label string.
     */
    private fun initRoomCountPicker() {
        findViewById<LinearLayout>(R.id.rooms).setOnClickListener {
            Locale.setDefault(Locale.US)

            val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
            val picker = NumberPicker(contextThemeWrapper)

            with (picker) {
                minValue = 1
                maxValue = 10
                // Qualified with this@RoomsGuestsForm so the lookup does not go to the
                // NumberPicker inside with(picker).
                value = this@RoomsGuestsForm.findViewById<TextView>(R.id.rooms_text).tag
                    .toString().toInt()
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            }

            AlertDialog.Builder(contextThemeWrapper)
                .setTitle(context.getString(R.string.mob_rooms))
                .setView(picker)
                .setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
                    with (findViewById<TextView>(R.id.rooms_text)) {
                        // The number is formatted with a US DecimalFormat for the label, while the
                        // tag keeps the raw digits that formData and this picker parse back.
                        text = context.getString(R.string.label_rooms_amount,
                            (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat)
                                .format(picker.value))
                        tag = picker.value.toString()
                    }

                    // Any confirmed change rebuilds every room form, so earlier entries are lost;
                    // going from 2 rooms to 3 gives three fresh forms.
                    setRoomCount(picker.value)
                }
                .show()
        }
    }


    private fun getFrameLayoutFromPicker(picker : NumberPicker) : FrameLayout {
        val frameLayout = FrameLayout(context)
        frameLayout.addView(picker, FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER))

        return frameLayout
    }


    /**
     * Empties the guests container and adds roomCount new GuestsForm views; the constructors call
     * it with 1.
     */
    internal fun setRoomCount(roomCount : Int) {
        findViewById<LinearLayout>(R.id.guests_forms_container).removeAllViews()
        for (i in 0 until roomCount) {
            val guestsForm = GuestsForm(context)
            findViewById<LinearLayout>(R.id.guests_forms_container).addView(guestsForm)
        }
    }

    /**
     * Builds one JSON object per room with a zero-based room index and the adult and child counts,
     * leaving out child ages. For example, two rooms holding 2 adults, and 1 adult with 1 child,
     * give
     * [{"room":0,"adults_count":2,"child_count":0},{"room":1,"adults_count":1,"child_count":1}].
     */
    val roomsAndGuestsCount: JSONArray get() {
        val json = JSONArray()
        for (i in 0 until findViewById<LinearLayout>(R.id.guests_forms_container)
            .childCount) {
            val jsonObject = JSONObject()

            jsonObject.put("room",i)

            val guestForm = findViewById<LinearLayout>(R.id.guests_forms_container)
                .getChildAt(i) as GuestsForm

            val guestFormData = guestForm.getFormData()

            jsonObject.put("adults_count",guestFormData.adultsCount)
            jsonObject.put("child_count",guestFormData.childCount)

            json.put(jsonObject)
        }

        // Logs the whole array at debug level under the RoomGuestForm tag on every read of this
        // property.
        Log.d("RoomGuestForm","json "+json.toString())

        return json
    }

}
