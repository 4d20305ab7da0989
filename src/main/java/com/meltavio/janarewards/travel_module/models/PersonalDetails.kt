/*
 * Holds a traveller's name, address and contact fields as a parcelable value, with every field
 * defaulting to empty.
 */
package com.meltavio.janarewards.travel_module.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PersonalDetails(
    val firstName: String = "",
    val lastName: String = "",
    val country: String = "",
    val area: String = "",
    val city: String = "",
    val street: String = "",
    val building: String = "",
    val email: String = "",
    val phone: String = ""
) : Parcelable {

    fun getFullAddress(): String {
        // Empty parts still keep their comma slots, so all-empty details give ", , , , ".
        return String.format("%s, %s, %s, %s, %s", country, area, city, street, building)
    }
}
