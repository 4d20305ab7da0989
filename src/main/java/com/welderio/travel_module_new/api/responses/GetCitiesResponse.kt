/*
 * Pairs a numeric status with the list of returned cities.
 */
package com.welderio.travel_module_new.api.responses

import com.welderio.travel_module_new.models.City

data class GetCitiesResponse(val status: Int, val cities: List<City>)
