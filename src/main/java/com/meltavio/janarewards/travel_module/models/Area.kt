/*
 * Area record tied to a country by id, whose text form is just its name.
 */
package com.meltavio.janarewards.travel_module.models

data class Area(
    val id: Int,
    val country_id: Int,
    val name: String
) {
    override fun toString(): String {
        return name
    }
}
