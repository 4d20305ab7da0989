/*
 * Carries an airport search reply, made of a message string and the list of matched airports.
 */
package com.welderio.travel_module_new.api.responses

import com.welderio.travel_module_new.models.Airport

data class AirportsSearchResponse(val message: String, val airports: List<Airport>) {

    companion object {
        const val MESSAGE_OK = "OK"
    }

}
