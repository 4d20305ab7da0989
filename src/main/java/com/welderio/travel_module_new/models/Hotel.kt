/*
 * Hotel search result whose fields Gson fills from snake_case JSON keys, prices and stars
 * included, all kept as strings, and which can pass between Android components as a Parcelable.
 */
package com.welderio.travel_module_new.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code at build time, and the suppression silences lint's
 * missing-CREATOR warning.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Hotel(

    @SerializedName("hotel_code")
    val hotelCode: String,
    @SerializedName("search_code")
    val searchCode: String,
    @SerializedName("calculated_price")
    val calculatedPrice: String,
    @SerializedName("price_in_points")
    val priceInPoints: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("stars")
    val stars: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String

    ) : Parcelable
