/*
 * Binds Hotel objects to list rows, inflating a row layout only when no view is available to
 * recycle and caching the row's child views in a holder stored as the view's tag. getView fills in
 * the name, address, a star string, a points price and a Picasso-loaded image. It then aligns the
 * text left or right according to the isDefLang flag given to the constructor.
 */
package com.welderio.travel_module_new.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.welderio.bluepontsmodule.R
import com.welderio.travel_module_new.models.Hotel
import com.squareup.picasso.Picasso

class HotelsListAdapter(context: Context, hotels: List<Hotel>,
                        private val isDefLang: Boolean) : ArrayAdapter<Hotel>(context, 0, hotels) {
    var layoutInflater: LayoutInflater
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ListRowHolder
        var result: View? = null
        // A null convertView means there is no row to recycle, so a fresh one is inflated with a
        // new holder. Otherwise the holder is read back from the tag, which works because every
        // view reaching this adapter was created by the first branch.
        result = if (convertView == null) {
            val view = layoutInflater.inflate(R.layout.hotel_list_item, parent, false)
            holder = ListRowHolder(view)
            view.setTag(holder)
            view
        } else {
            holder = convertView.tag as ListRowHolder
            convertView
        }
        val hotel = getItem(position)
        holder.name?.text = hotel!!.name
        holder.address?.text = hotel.address
        // stars is truncated to Int. Zero shows a fixed five-symbol placeholder; otherwise one
        // filled star is added per unit, so 3.7 gives three stars.
        if (hotel.stars.toInt() == 0) {
            holder.stars?.text = "\u2606 \u2606 \u2606 \u2606 \u2606"
        } else {
            var myStringRepeated = ""
            for (i in 0 until hotel.stars.toInt()) {
                myStringRepeated += """★"""
            }
            holder.stars?.text = myStringRepeated
        }
        // The price truncates priceInPoints to Int and appends a unit label chosen by isDefLang.
        if (isDefLang) holder.price?.text = String.format("%d %s", hotel.priceInPoints.toInt(), "pts") else holder.price?.text = String.format("%d %s", hotel.priceInPoints.toInt(), "نقطة")
        // When there is no usable image URL any pending load is cancelled and the ImageView is
        // cleared, so a recycled row does not keep the previous hotel's picture.
        if (hotel.image != null && hotel.image != "null" && hotel.image != "") {
            Picasso.get().load(hotel.image).into(holder.image)
        } else {
            holder.image?.let { Picasso.get().cancelRequest(it) }
            holder.image?.setImageDrawable(null)
        }
        // Only name, address and stars are realigned; the price keeps its layout gravity.
        setGravityItems(holder.name, holder.address, holder.stars)
        return result
    }

    private fun setGravityItems(vararg textViews: TextView?) {
        for (tv in textViews) {
            tv?.gravity = if (isDefLang) Gravity.LEFT else Gravity.RIGHT
        }
    }

    private class ListRowHolder(row: View?) {
        val name: TextView?
        val address: TextView?
        val stars: TextView?
        val price: TextView?
        val image: ImageView?

        init {
            name = row?.findViewById<View>(R.id.name) as TextView?
            address = row?.findViewById<View>(R.id.address) as TextView?
            stars = row?.findViewById<View>(R.id.stars) as TextView?
            price = row?.findViewById<View>(R.id.price) as TextView?
            image = row?.findViewById<View>(R.id.image) as ImageView?
        }
    }

    init {
        layoutInflater = LayoutInflater.from(context)
    }
}
