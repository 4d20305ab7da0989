/*
 * Holds contact and address fields, each defaulting to empty so a blank instance can be built, and
 * is Parcelable via Parcelize.
 */
package com.welderio.travel_module_new.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PersonalDetails(
    val firstName: String = "",
    val lastName: String = "",
    val countryId: String = "",
    val country: String = "",
    val area: String = "",
    val city: String = "",
    val street: String = "",
    val building: String = "",
    val email: String = "",
    val phone: String = ""
) : Parcelable {
    
    fun getFullAddress(): String {
        // Blank fields still print, so an empty instance yields ", , , , ".
        return String.format("%s, %s, %s, %s, %s", 
            country, area, city, street, building)
    }
}
