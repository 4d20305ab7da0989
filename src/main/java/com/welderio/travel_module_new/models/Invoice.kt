package com.welderio.travel_module_new.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * What a booking costs and how it is paid: the price in points, the part paid in points and in
 * cash, and the member's balance before it.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Invoice(
    @SerializedName("price_in_points")
    val priceInPoints: Double = 0.0,
    @SerializedName("pay_in_points")
    val payInPoints: Double = 0.0,
    @SerializedName("pay_in_cash")
    val payInCash: Double = 0.0,
    @SerializedName("balance")
    val balance: Double = 0.0
) : Parcelable
