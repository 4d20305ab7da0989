/*
 * Wraps a hotel checkout reply whose single data object holds the offer, the hotel info and the
 * invoice, all Parcelable.
 */
package com.welderio.travel_module_new.api.responses

import android.os.Parcelable
import com.welderio.travel_module_new.models.HotelInfo
import com.welderio.travel_module_new.models.Invoice
import com.welderio.travel_module_new.models.Offer
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetHotelCheckoutResponse(val data: Data) : Parcelable {

    /**
     * Gson fills these fields from the JSON keys named in SerializedName, such as the snake_case
     * hotel_info.
     */
    @Parcelize
    data class Data(
        @SerializedName("offer")
        val offer: Offer,
        @SerializedName("hotel_info")
        val hotelInfo: HotelInfo,
        @SerializedName("invoice")
        val invoice: Invoice
    ) : Parcelable
}
