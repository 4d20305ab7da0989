package com.welderio.travel_module_new.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One room of an offer. refundable, mealType and offerCode are copied in from the offer, and
 * additionalInfo from the provision check, after parsing; all defaults let Gson build it.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Room(
    @SerializedName("category")
    val category: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("price_in_points")
    val priceInPoints: Double = 0.0,
    var refundable: String? = null,
    var mealType: String? = null,
    var offerCode: String? = null,
    var additionalInfo: String? = null
) : Parcelable
