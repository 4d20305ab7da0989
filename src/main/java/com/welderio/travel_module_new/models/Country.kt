/*
 * Country record with a string id, displayed by its name alone.
 */
package com.welderio.travel_module_new.models

data class Country(

    val id : String,
    val name : String

) {
    override fun toString(): String {
        return name
    }
}
