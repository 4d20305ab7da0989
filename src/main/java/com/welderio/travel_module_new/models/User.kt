/*
 * Immutable user profile data, with nested country, area and city records that link to one another
 * only by integer ids.
 */
package com.welderio.travel_module_new.models

/**
 * Every construction must supply id, all three location records and both address lines; the other
 * fields default to empty text.
 */
data class User(
    val id: Int,
    val email: String = "",
    val userName: String = "",
    val normalized_mobile: String = "",
    val first_name: String = "",
    val last_name: String ="",
    val balance: String = "",
    val country: Country,
    val area: Area,
    val city: City,
    val address_1: String,
    val address_2: String
) {
    data class Country(
        val id: Int,
        val name: String="",
        val short_code: String = "",
        val telephone_code: String = "",
        val alpha2_code: String = "",
        val iso_code: String = ""
    )

    data class Area(
        val id: Int,
        val country_id: Int,
        val name: String = ""
    )

    data class City(
        val id: Int,
        val area_id: Int,
        val name: String = ""
    )
}
