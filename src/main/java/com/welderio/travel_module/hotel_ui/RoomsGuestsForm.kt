/*
 * An Android compound view that collects a hotel search's rooms and guests through NumberPicker
 * dialogs: 1 to 10 rooms, and for each room 1 to 6 adults, 0 to 4 children and an age of 1 to 17
 * for each child. RoomsGuestsForm fills a container with one nested GuestsForm per room and
 * rebuilds it whenever the room count is confirmed. Each GuestsForm likewise rebuilds its list of
 * inflated child-age rows when its child count is confirmed. No fields hold the chosen values;
 * they live in the views (text or tags) and are parsed back by getFormData and
 * getRoomsAndGuestsCount.
 */
package com.welderio.travel_module.hotel_ui

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.welderio.bluepontsmodule.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RoomsGuestsForm : LinearLayout {

    /**
     * All three constructors do the same work: inflate the layout, wire the room picker and build
     * one GuestsForm so the container matches the one-room label.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.rooms_guests_form, this)

        initRoomCountPicker()
        setRoomCount(1)

        // Only the label text is set here; the room count that other methods parse is read from
        // this view's tag, which the dialog's OK handler writes.
        findViewById<TextView>(R.id.rooms_text).text =
            context.getString(R.string.label_rooms_amount, 1)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.rooms_guests_form, this)

        initRoomCountPicker()
        setRoomCount(1)

        findViewById<TextView>(R.id.rooms_text).text =
            context.getString(R.string.label_rooms_amount, 1)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.rooms_guests_form, this)

        initRoomCountPicker()
        setRoomCount(1)

        findViewById<TextView>(R.id.rooms_text).text =
            context.getString(R.string.label_rooms_amount, 1)
    }

    fun getFormData(): FormData {
        // The count comes from the tag, not the text, because the text is a formatted label
        // (label_rooms_amount) rather than a bare number.
        val roomsCount = findViewById<TextView>(R.id.rooms_text).tag.toString().toInt()
        val guestsData = mutableListOf<GuestsForm.FormData>()
        for (i in 0 until findViewById<LinearLayout>(R.id.guests_forms_container).childCount) {
            val childView = findViewById<LinearLayout>(R.id.guests_forms_container).getChildAt(i)
            // The cast holds because setRoomCount is the only code here that adds children to this
            // container, and it adds only GuestsForm views.
            guestsData.add((childView as GuestsForm).getFormData())
        }
        return FormData(roomsCount, guestsData)
    }

    @Throws(JSONException::class)
    fun getRoomsAndGuestsCount(): JSONArray {
        val json = JSONArray()
        for (i in 0 until findViewById<LinearLayout>(R.id.guests_forms_container).childCount) {
            val jsonObj = JSONObject()

            jsonObj.put("room", i)

            val childView = findViewById<LinearLayout>(R.id.guests_forms_container).getChildAt(i)
            val formData = (childView as GuestsForm).getFormData()

            jsonObj.put("adults_count", formData.adultsCount)
            jsonObj.put("child_count", formData.childCount)
            json.put(jsonObj)
        }
        Log.d("RoomGuestForm", "json " + json.toString())
        return json
    }

    private fun initRoomCountPicker() {
        findViewById<LinearLayout>(R.id.rooms).setOnClickListener { view ->
            Locale.setDefault(Locale.US)
            val builderContextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
            val builder = NumberPicker(builderContextThemeWrapper)
            builder.minValue = 1
            builder.maxValue = 10
            // The picker opens on the currently stored count, so cancelling or confirming
            // unchanged keeps the same value.
            val currentRoomCount = findViewById<TextView>(R.id.rooms_text).tag.toString().toInt()
            builder.value = currentRoomCount
            // Blocks focus on the picker's inner text field, so values change by scrolling rather
            // than through the soft keyboard.
            builder.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

            AlertDialog.Builder(builderContextThemeWrapper)
                .setTitle(context.getString(R.string.mob_rooms))
                .setView(builder)
                .setPositiveButton(context.getString(android.R.string.ok), { dialogInterface, i ->
                    val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat

                    findViewById<TextView>(R.id.rooms_text).text =
                        context.getString(R.string.label_rooms_amount, decimalFormat.format(builder.value))
                    // Stores the bare number as a string so getFormData and the next dialog can
                    // parse it with toInt.
                    findViewById<TextView>(R.id.rooms_text).tag = builder.value.toString()
                    // Rebuilding discards every existing GuestsForm, so going from 2 to 3 rooms
                    // resets the guests of all rooms, not just the new one.
                    setRoomCount(builder.value)
                })
                .show()
        }
    }

    internal fun setRoomCount(roomCount: Int) {
        // Clearing first keeps the child count of the container equal to roomCount instead of
        // appending to old forms.
        findViewById<LinearLayout>(R.id.guests_forms_container).removeAllViews()
        for (i in 0 until roomCount) {
            val view = GuestsForm(context)
            findViewById<LinearLayout>(R.id.guests_forms_container).addView(view)
        }
    }

    data class FormData(val roomsCount: Int, val guestsData: List<GuestsForm.FormData>)

    class GuestsForm : LinearLayout {
        constructor(context: Context) : super(context) {
            LayoutInflater.from(context).inflate(R.layout.guests_form, this)

            initAdultCountPicker()
            initChildCountPicker()
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            LayoutInflater.from(context).inflate(R.layout.guests_form, this)

            initAdultCountPicker()
            initChildCountPicker()
        }

        constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int
        ) : super(context, attrs, defStyleAttr) {
            LayoutInflater.from(context).inflate(R.layout.guests_form, this)

            initAdultCountPicker()
            initChildCountPicker()
        }

        fun getFormData(): GuestsForm.FormData {
            // Both counts are parsed from the displayed text, which the OK handlers below write as
            // plain "%d" numbers.
            val adultCount = findViewById<TextView>(R.id.adults_text).text.toString().toInt()
            val childCount = findViewById<TextView>(R.id.children_text).text.toString().toInt()
            val childAges = mutableListOf<Int>()
            for (i in 0 until findViewById<LinearLayout>(R.id.child_ages_container).childCount) {
                val childAgeForm = findViewById<LinearLayout>(R.id.child_ages_container).getChildAt(i)
                childAges.add(
                    childAgeForm.findViewById<TextView>(R.id.text).tag.toString().toInt()
                )
            }
            return GuestsForm.FormData(adultCount, childCount, childAges)
        }

        private fun initAdultCountPicker() {
            findViewById<LinearLayout>(R.id.adults).setOnClickListener { view ->
                Locale.setDefault(Locale.US)
                val builderContextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
                val builder = NumberPicker(builderContextThemeWrapper)
                builder.minValue = 1
                // Adults are limited to 1 to 6 per room, so a room can never be confirmed with
                // zero adults.
                builder.maxValue = 6
                val adultCountValue = findViewById<TextView>(R.id.adults_text).text.toString().toInt()
                builder.value = adultCountValue
                builder.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

                AlertDialog.Builder(builderContextThemeWrapper)
                    .setTitle(context.getString(R.string.number_of_adults))
                    .setView(builder)
                    .setPositiveButton(context.getString(android.R.string.ok), { dialogInterface, i ->
                        findViewById<TextView>(R.id.adults_text).text =
                                String.format("%d",builder.value)
                    })
                    .show()
            }
        }

        private fun initChildCountPicker() {
            findViewById<LinearLayout>(R.id.children).setOnClickListener { view ->
                Locale.setDefault(Locale.US)
                val builderContextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
                val builder = NumberPicker(builderContextThemeWrapper)
                builder.minValue = 0
                // Children range from 0 to 4 per room; choosing 0 leaves the age container empty.
                builder.maxValue = 4
                val currentChildCount = findViewById<TextView>(R.id.children_text).text.toString().toInt()
                builder.value = currentChildCount
                builder.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

                AlertDialog.Builder(builderContextThemeWrapper)
                    .setTitle(context.getString(R.string.mob_number_children))
                    .setView(builder)
                    .setPositiveButton(context.getString(android.R.string.ok), { dialogInterface, i ->
                        findViewById<TextView>(R.id.children_text).text =
                                String.format("%d",builder.value)
                        // Rebuilds the age rows from the confirmed count, so childCount and the
                        // size of childAges in getFormData stay in step; earlier chosen ages are
                        // lost.
                        setChildCount(builder.value)
                    })
                    .show()
            }
        }

        internal fun setChildCount(childCount: Int) {
            findViewById<LinearLayout>(R.id.child_ages_container).removeAllViews()
            // One age row is created per child, e.g. a count of 2 gives two rows, each with its
            // own picker.
            for (i in 0 until childCount) {
                val view = inflate(context, R.layout.child_age_form, null)
                findViewById<LinearLayout>(R.id.child_ages_container).addView(view)
                // The listener is attached after the row is added; each row's listener captures
                // that row's own text view, so rows are edited independently.
                initChildAgePicker(view)
            }
        }

        private fun initChildAgePicker(childAgeView: View) {
            val ageText = childAgeView.findViewById<TextView>(R.id.text)
            childAgeView.setOnClickListener {
                val builderContextThemeWrapper = ContextThemeWrapper(context, R.style.AppDialog)
                val builder = NumberPicker(builderContextThemeWrapper)
                builder.minValue = 1
                builder.maxValue = 17
                // The dialog opens on the age stored in the row's tag, the same value getFormData
                // reads.
                val currentChildAge = ageText.tag.toString().toInt()
                builder.value = currentChildAge
                builder.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

                AlertDialog.Builder(builderContextThemeWrapper)
                    .setTitle(context.getString(R.string.child_age))
                    .setView(builder)
                    .setPositiveButton(context.getString(android.R.string.ok), { dialogInterface, i ->
                        ageText.text =
                            String.format(
                                "%d %s",
                                builder.value,
                                context.getString(R.string.years_old)
                            )
                        // The tag keeps the bare age, e.g. "7", while the text shows the number
                        // with the "years old" string after it.
                        ageText.tag = builder.value.toString()
                    })
                    .show()
            }
        }

        /**
         * childCount normally equals childAges.size, since both come from the same confirmed
         * picker value through setChildCount.
         */
        data class FormData(val adultsCount: Int, val childCount: Int, val childAges: List<Int>)
    }
}
