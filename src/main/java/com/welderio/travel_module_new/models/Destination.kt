/*
 * Destination record whose text form is "name, country", leaving out the code.
 */
package com.welderio.travel_module_new.models

data class Destination(
    val code : String,
    val name : String,
    val country : String
){
    override fun toString(): String {
        return String.format("%s, %s", name, country)
    }

}
