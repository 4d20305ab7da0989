/*
 * City record linked to an area id; toString yields only the name.
 */
package com.welderio.travel_module_new.models

data class City(

    val id: String,
    val areaId: Int,
    val name: String

) {
    override fun toString(): String {
        return name
    }
}
