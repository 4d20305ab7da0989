/*
 * Pairs a numeric status with the list of returned countries.
 */
package com.welderio.travel_module_new.api.responses

import com.welderio.travel_module_new.models.Country

data class GetCountriesResponse(val status: Int, val countries: List<Country>)
