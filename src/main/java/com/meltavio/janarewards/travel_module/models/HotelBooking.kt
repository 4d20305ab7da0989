/*
 * Gathers a booking's hotel, room and personal details into one Parcelable; each field is nullable
 * and mutable, so it can be filled step by step.
 */
package com.meltavio.janarewards.travel_module.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.welderio.travel_module_new.models.PersonalDetails

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class HotelBooking(
    var hotel: HotelsList.Hotel? = null,
    var room: HotelsList.Hotel.Room? = null,
    var personalDetails: PersonalDetails? = null
) : Parcelable
