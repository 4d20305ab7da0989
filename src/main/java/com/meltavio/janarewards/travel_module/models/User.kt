/*
 * Holds a user profile whose area and city fields may be an empty string or a nested object, and
 * turns those loose values into typed Area and City records on demand.
 */
package com.meltavio.janarewards.travel_module.models

import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

data class User(
    val id: Int,
    val email: String = "",
    val userName: String = "",
    val normalized_mobile: String = "",
    val first_name: String = "",
    val last_name: String = "",
    val balance: String = "",
    val country: Country,
    val area: Any,
    val city: Any,
    val address_1: String,
    val address_2: String
) {
    @Throws(JSONException::class)
    fun getArea_2(): Area {
        // An empty string means no area, reported as ids of -1 and an empty name.
        if (area is String && area == "") {
            return Area(-1, -1, "")
        } else {
            // Round-tripping through Gson lets any object shape be read by key; a non-object value
            // such as a non-empty string makes JSONObject throw JSONException, and missing keys
            // yield 0 or an empty string.
            val json = Gson().toJson(area)
            var jsonObject = JSONObject(json)
            val id = jsonObject.optInt("id")
            val country_id = jsonObject.optInt("country_id")
            val name = jsonObject.optString("name")

            return Area(id, country_id, name)
        }
    }

    @Throws(JSONException::class)
    fun getCity_2(): City {
        if (city is String && city == "") {
            return City(-1, -1, "")
        } else {
            val json = Gson().toJson(city)
            var jsonObject = JSONObject(json)
            val id = jsonObject.optInt("id")
            // The value under area_id fills the City's area_id.
            val country_id = jsonObject.optInt("area_id")
            val name = jsonObject.optString("name")

            return City(id, country_id, name)
        }
    }

    data class City(
        val id: Int,
        val area_id: Int,
        val name: String = ""
    )

    data class Country(
        val id: Int,
        val name: String = "",
        val short_code: String = "",
        val telephone_code: String = "",
        val alpha2_code: String= "",
        val iso_code: String = ""
    )

    data class Area(
        val id: Int,
        val country_id: Int,
        val name: String = ""
    )
}
