/*
 * Country with a string id, whose text form is just its name.
 */
package com.meltavio.janarewards.travel_module.models

data class Country(
    val id: String,
    val name: String
) {
    override fun toString(): String {
        return name
    }
}
