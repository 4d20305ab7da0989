/*
 * Area record linked to a country id, displayed by its name alone.
 */
package com.welderio.travel_module_new.models

data class Area(
    val id : Int,
    val country_id : Int,
    val name : String
) {
    override fun toString(): String {
        return name
    }
}
