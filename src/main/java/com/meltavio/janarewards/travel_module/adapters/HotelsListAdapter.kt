/*
 * Shows hotels as list rows, each with name, address, a star string, a converted price and an
 * image. A row layout is inflated only when no view can be recycled, and its child views are
 * cached in a holder kept in the view's tag. The price text is written later, when the application
 * interface returns the price rate through its callback, and images load through Picasso.
 */
package com.meltavio.janarewards.travel_module.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.welderio.WeldeRioModule
import com.welderio.bluepontsmodule.R
import com.welderio.common.interfaces.CallBackDB
import com.meltavio.janarewards.travel_module.models.HotelsList
import com.squareup.picasso.Picasso
import java.util.Locale
import kotlin.math.roundToInt

class HotelsListAdapter (context: Context, hotels: List<HotelsList.Hotel>, var roomsCount: Int):
        ArrayAdapter<HotelsList.Hotel>(context, 0, hotels) {

    /**
     * Looks up the row's child views once so that recycled rows skip findViewById; each field is
     * null if the row or that view is missing, which is why binding uses safe calls.
     */
    private class ListRowHolder(row: View?) {
        val name = row?.findViewById(R.id.name) as TextView?
        val address = row?.findViewById(R.id.address) as TextView?
        val stars = row?.findViewById(R.id.stars) as TextView?
        val price = row?.findViewById(R.id.price) as TextView?
        val image = row?.findViewById(R.id.image) as ImageView?
    }

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView0: View?, parent: ViewGroup): View? {
        val view: View?
        val holder: ListRowHolder
        // A null convertView means there is no row to reuse, so one is inflated with attachToRoot
        // false and the list attaches it; otherwise the holder stored in the tag is reused.
        if (convertView0 == null) {
            view = layoutInflater.inflate(R.layout.hotel_list_item, parent, false)
            holder = ListRowHolder(view)
            view!!.tag = holder
        } else {
            view = convertView0
            holder = convertView0.tag as ListRowHolder
        }
        val item = getItem(position)
        holder.name?.text = item.name
        holder.address?.text = item.address
        // Appends one star character per star, so stars 3 gives three stars, and zero or a
        // negative count leaves the text empty.
        var starsText = ""
        for (i in 0 until item.stars) {
            starsText += "\u2605"
        }
        holder.stars?.text = starsText
        WeldeRioModule.getWeldeRioApplicationInterface().getHotelPriceRate(object : CallBackDB.HotelPriceRateGetter {
            override fun onGetHotelPriceRate(rate: Double) {
                // Multiplies the price by the rate and rounds to the nearest integer, so 120 at
                // rate 1.5 shows as 180 followed by the points label; Locale.US keeps the digits
                // ASCII.
                holder.price?.text = String.format(Locale.US, "%d %s",
                        (item.price*rate).roundToInt(), context.getString(R.string.hotel_price_pts))
            }
        })
        // The image is skipped when it is null, empty, or the literal text "null", and the
        // ImageView is then cleared of any pending load and of what the recycled row last showed.
        if (item.image != null && item.image != "null" && item.image != "") {
            Picasso.get().load(item.image).into(holder.image)
        } else {
            holder.image?.let {
                Picasso.get().cancelRequest(it)
                it.setImageDrawable(null)
            }
        }
        return view
    }
}
