/*
 * Holds one offer decoded from JSON, with each snake_case key bound to a property by
 * SerializedName, and made Parcelable by Parcelize so it can be passed between Android components.
 */
package com.welderio.travel_module_new.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Lint is silenced because Parcelize generates the CREATOR itself; refundability and both dates
 * stay plain strings.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Offer(
    @SerializedName("code")
    val code: String,
    @SerializedName("rooms")
    val rooms: List<Room>,
    @SerializedName("original_price")
    val originalPrice: Double,
    @SerializedName("original_currency")
    val originalCurrency: String,
    @SerializedName("calculated_price")
    val calculatedPrice: Double,
    @SerializedName("price_in_points")
    val priceInPoints: Double,
    @SerializedName("is_refundable")
    val isRefundable: String,
    @SerializedName("meal_type")
    val mealType: String,
    @SerializedName("checkin_date")
    val checkinDate: String,
    @SerializedName("checkout_date")
    val checkOutDate: String
) : Parcelable
