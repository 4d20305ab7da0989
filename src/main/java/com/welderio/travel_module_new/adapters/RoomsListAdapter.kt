/*
 * Binds Room objects to expandable rows that have a details panel and a book button, recycling row
 * views through a holder kept in each view's tag. Expanded rows are remembered by position in
 * roomsWithVisibleDetails, so recycling restores their state. Book clicks are emitted as positions
 * on onBookingClickPub. roomCategories and roomPositions persist across getView calls and together
 * limit each offer code to one visible book button, recorded by the position of the row first
 * drawn for it.
 */
package com.welderio.travel_module_new.adapters

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import com.welderio.bluepontsmodule.R
import com.selvizo.fnbrewards.Helpers.Language_Help
import com.welderio.travel_module_new.Utils
import com.welderio.travel_module_new.models.Room
import io.reactivex.subjects.PublishSubject
import kotlin.math.roundToInt

class RoomsListAdapter(context: Context, rooms: List<Room>) : ArrayAdapter<Room>(context, 0, rooms) {
    var layoutInflater: LayoutInflater
    /**
     * Holds offer codes that already have a row showing a book button. It is filled lazily as rows
     * are bound, so the winning row depends on drawing order.
     */
    var roomCategories: HashMap<String, Boolean>
    /**
     * Emits the adapter position of the row whose book button was clicked.
     */
    val onBookingClickPub = PublishSubject.create<Int>()
    var roomsWithVisibleDetails = ArrayList<Int>()
    /**
     * Holds positions that claimed an offer code, so the same row keeps its button when it is
     * drawn again.
     */
    var roomPositions = ArrayList<Int>()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ListRowHolder
        var result: View? = null
        result = if (convertView == null) {
            val view = layoutInflater.inflate(R.layout.room_list_item, parent, false)
            holder = ListRowHolder(view)
            view.setTag(holder)
            view
        } else {
            holder = convertView.tag as ListRowHolder
            convertView
        }
        val room = getItem(position)
        holder.category?.text = room!!.description
        val priceInPoints = room.priceInPoints
        // Points are rounded to the nearest Int, so 149.5 gives 150.
        holder.price?.text = String.format("%s %d %s",
                context.getString(R.string.spend), priceInPoints.roundToInt(), context.getString(R.string.pts))
        holder.remaining?.text = "${room.refundable}\nMeal Type: ${room.mealType}"
        // Non-empty info is wrapped in an inline-styled div and parsed as HTML; null or empty info
        // shows a fallback string instead.
        if (room.additionalInfo != null && room.additionalInfo != "") {
            var str = "<div style='font-size:15px; font-family:boblic'>" + room.additionalInfo
            str += "</div>"
            holder.description?.text = Html.fromHtml(str)
        } else {
            holder.description?.text = context.getString(R.string.room_without_information)
        }
        // The listener is replaced on every bind, so it captures the current position and holder.
        // Recording the position keeps the expansion state when the view is recycled.
        holder.toggleDetails?.setOnClickListener {
            if (holder.details != null && holder.details.visibility == View.GONE) {
                holder.details.visibility = View.VISIBLE
                roomsWithVisibleDetails.add(position)
            } else {
                holder.details?.visibility = View.GONE
                // Integer.valueOf makes this remove(Object) rather than remove at an index.
                roomsWithVisibleDetails.remove(Integer.valueOf(position))
            }
        }
        holder.book?.setOnClickListener { onBookingClickPub.onNext(position) }
        // The stored state is reapplied because a recycled view may still show another row's
        // visibility.
        if (roomsWithVisibleDetails.contains(position)) {
            holder.details?.visibility = View.VISIBLE
        } else {
            holder.details?.visibility = View.GONE
        }
        val occupied = roomCategories.get(room.offerCode)
        // Only the first room seen for each offer code keeps its book button
        if(roomPositions.contains(position)){
            holder.book?.visibility = View.VISIBLE
        }else if(occupied != null && occupied == true){
            holder.book?.visibility = View.GONE
        } else {
            holder.book?.visibility = View.VISIBLE
            roomCategories.put(room.offerCode!!, true)
            roomPositions.add(position)
        }
        Log.d("RoomsListAdapter", "group " + room.offerCode)
        // Only the category text is aligned, based on whether the row's context uses the default
        // language.
        Utils.setGravity(Language_Help.isDefault(result!!.context),holder.category)
        return result
    }

    private class ListRowHolder(row: View?) {
        val category: TextView?
        val price: TextView?
        val remaining: TextView?
        val toggleDetails: TextView?
        val description: TextView?
        val details: ViewGroup?
        val book: Button?

        init {
            category = row?.findViewById<View>(R.id.category) as TextView?
            price = row?.findViewById<View>(R.id.price) as TextView?
            remaining = row?.findViewById<View>(R.id.remaining) as TextView?
            toggleDetails = row?.findViewById<View>(R.id.toggle_details) as TextView?
            details = row?.findViewById<View>(R.id.details) as ViewGroup?
            description = row?.findViewById<View>(R.id.description) as TextView?
            book = row?.findViewById<View>(R.id.book) as Button?
        }
    }

    init {
        layoutInflater = LayoutInflater.from(context)
        roomCategories = HashMap()
    }
}
