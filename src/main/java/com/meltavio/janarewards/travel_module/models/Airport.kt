/*
 * Holds an airport's name, location and code; its text form leaves out the state and code.
 */
package com.meltavio.janarewards.travel_module.models

data class Airport(
    val name: String,
    val city: String,
    val country: String,
    val state: String,
    val code: String
) {
    override fun toString(): String {
        return String.format("%s, %s, %s", name, city, country)
    }
}
