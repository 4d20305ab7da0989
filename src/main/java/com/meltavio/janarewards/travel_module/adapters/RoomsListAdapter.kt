/*
 * Shows a hotel's rooms as rows with category, converted price, refund and meal text, an
 * expandable details panel with an HTML description, and a booking button. The adapter keeps state
 * across getView calls: roomsWithVisibleDetails records which positions have their details open,
 * so recycled views get the right panel state. roomCategories and roomPositions record which group
 * already has a button and at which position, so the first position bound for a group keeps that
 * button. Taps on a booking button are published as the row position through onBookingClickPub.
 */
package com.meltavio.janarewards.travel_module.adapters

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import com.welderio.WeldeRioModule
import com.welderio.bluepontsmodule.R
import com.welderio.common.interfaces.CallBackDB
import com.meltavio.janarewards.travel_module.models.HotelsList
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class RoomsListAdapter (context: Context, rooms: List<HotelsList.Hotel.Room>):
        ArrayAdapter<HotelsList.Hotel.Room>(context, 0, rooms) {

    /**
     * Child views are looked up once per inflated row; every field may be null, so binding uses
     * safe calls throughout.
     */
    private class ListRowHolder(row: View?) {
        val category = row?.findViewById(R.id.category) as TextView?
        val price = row?.findViewById(R.id.price) as TextView?
        val remaining = row?.findViewById(R.id.remaining) as TextView?
        val toggleDetails = row?.findViewById(R.id.toggle_details) as TextView?
        val details = row?.findViewById(R.id.details) as ViewGroup?
        val description = row?.findViewById(R.id.description) as TextView?
        val book = row?.findViewById(R.id.book) as Button?
    }

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Emits the adapter position of the tapped row, not the room object.
     */
    val onBookingClickPub: PublishSubject<Int> = PublishSubject.create<Int>()
    /**
     * Keyed by the group number as text; true once some position of that group holds the booking
     * button.
     */
    var roomCategories = HashMap<String, Boolean>()

    /**
     * Positions that were given the booking button, so that rebinding them keeps it visible.
     */
    var roomPositions = ArrayList<Int>()
    /**
     * Positions whose details panel is open; remove with an Int here removes that value, not an
     * index.
     */
    var roomsWithVisibleDetails = ArrayList<Int>()

    override fun getView(position: Int, convertView0: View?, parent: ViewGroup): View? {
        val view: View?
        val holder: ListRowHolder
        if (convertView0 == null) {
            view = layoutInflater.inflate(R.layout.room_list_item, parent, false)
            holder = ListRowHolder(view)
            view!!.tag = holder
        } else {
            view = convertView0
            holder = convertView0.tag as ListRowHolder
        }
        val item = getItem(position)
        holder.category?.text = String.format("%s %s", item.type, item.category)
        WeldeRioModule.getWeldeRioApplicationInterface().getHotelPriceRate(object : CallBackDB.HotelPriceRateGetter {
            override fun onGetHotelPriceRate(rate: Double) {
                // Rounds up, unlike the hotel list, so 99.2 shows as 100 between the spend and
                // points labels.
                val price = Math.ceil(item.price*rate).toInt()
                holder.price?.text = String.format(Locale.US, "%s %d %s", context.getString(R.string.spend), price, context.getString(R.string.pts))
            }
        })
        // The text is the refund label, a newline, then the meal label and meal type.
        var remaining = context.getString(R.string.refundable)
        if (item.nonrefundable) {
            remaining = context.getString(R.string.non_refundable)
        }
        remaining += "\n" + context.getString(R.string.meal_type) + " " + item.meal_type
        holder.remaining?.text = remaining
        val rawHTML = item.additional_info
        // A null or empty additional_info falls back to the no-information string; otherwise the
        // text is wrapped in a styled div and parsed by Html.fromHtml.
        if (rawHTML != null && rawHTML != "") {
            var html = "<div style='font-size:15px; font-family:boblic'>$rawHTML"
            html += "</div>"
            holder.description?.text = Html.fromHtml(html)
        } else {
            holder.description?.text = context.getString(R.string.room_without_information)
        }
        Log.d("RoomsListAdapter", "nonrefundable " + item.nonrefundable)
        // The listener is set again on each bind so it captures this position; each tap flips the
        // panel and records the change, so it survives recycling.
        holder.toggleDetails?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (holder.details != null && holder.details!!.visibility == View.GONE) {
                    holder.details!!.visibility = View.VISIBLE
                    roomsWithVisibleDetails.add(position)
                } else {
                    holder.details?.visibility = View.GONE
                    roomsWithVisibleDetails.remove(position)
                }
            }
        })
        holder.book?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBookingClickPub.onNext(position)
            }
        })
        // A recycled view keeps the visibility the previous row left, so the panel is set from the
        // recorded positions on every bind.
        if (roomsWithVisibleDetails.contains(position)) {
            holder.details?.visibility = View.VISIBLE
        } else {
            holder.details?.visibility = View.GONE
        }
        // Only the first room of each group shows its booking button
        val categoryExists = roomCategories[item.group.toString()]?:false
        if (roomPositions.contains(position)) {
            holder.book?.visibility = View.VISIBLE
        } else if (categoryExists) {
            holder.book?.visibility = View.GONE
        } else {
            holder.book?.visibility = View.VISIBLE
            roomCategories[item.group.toString()] = true
            roomPositions.add(position)
        }
        Log.d("RoomsListAdapter", "group ${item.group}")
        return view
    }

}
