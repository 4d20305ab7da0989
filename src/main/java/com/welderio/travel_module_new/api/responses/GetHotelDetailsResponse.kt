/*
 * Models a hotel details reply whose data object holds the hotel's info and its offers, with JSON
 * keys mapped through Gson's SerializedName.
 */
package com.welderio.travel_module_new.api.responses

import com.welderio.travel_module_new.models.HotelInfo
import com.welderio.travel_module_new.models.Offer
import com.google.gson.annotations.SerializedName

data class GetHotelDetailsResponse(@SerializedName("data") val data: Data) {

    data class Data(
        @SerializedName("info")
        val info: HotelInfo,
        @SerializedName("offers")
        val offers: List<Offer>
    )
}
