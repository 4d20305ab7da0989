/*
 * City record linked to an area by id, whose text form is just its name.
 */
package com.meltavio.janarewards.travel_module.models

data class City(
    val id: String,
    val areaId: Int,
    val name: String
) {
    override fun toString(): String {
        return name
    }
}
