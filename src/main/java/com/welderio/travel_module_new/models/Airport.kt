/*
 * Airport record whose text form is "name, city, country", leaving out state and code.
 */
package com.welderio.travel_module_new.models

data class Airport(
    val name: String,
    val city: String,
    val country: String,
    val state: String,
    val code: String
){
    override fun toString(): String {
        return String.format("%s, %s, %s", name, city, country)
    }

}
