/*
 * Parcelable data holders for hotel search results: a list of hotels, each with price, location,
 * contact, images and rooms, and each room with its own price and per-night prices. @Parcelize
 * generates the parcel code, so every nested type must itself be Parcelable to travel inside the
 * list.
 */
package com.meltavio.janarewards.travel_module.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class HotelsList(val list: List<Hotel> = ArrayList()):Parcelable {
    /**
     * Fields declared var, such as price and rooms, can change after construction, and they still
     * count in the data-class equals and hashCode.
     */
    @Parcelize
    data class Hotel(val searchCode: String, val destinationCode: String,val hotel_code: String, var price:Float = 0f, val currency:String= ""
                      , val stars:Int = 0, val name:String = "",
                     val address:String = "", val image:String = "", val type:String ="", var rooms:List<Room> = ArrayList(), var latitude:Double = 0.0, var longitude:Double = 0.0
                     ,var phone:String = "", var hotelInformation: String = "", var nonrefundable: Boolean = false,val images:List<String> = ArrayList()):Parcelable
    {
        // Only group and type lack defaults, so every Room must be built with them.
        @Parcelize
        data class Room(val group:Int,
                        val type:String,
                        val category:String = "",
                        val description:String = "",
                        var quantity:Int = 0,
                        var nonrefundable: Boolean = false,
                        val nightlyPrices: List<Pair<String,Float>> = ArrayList(),
                        var additional_info:String = "",
                        val meal_type:String = "",
                        val code_details:String = "",
                        val price:Double = 0.0):Parcelable
    }
}
