/*
 * Pairs a numeric status with the list of returned areas.
 */
package com.welderio.travel_module_new.api.responses

import com.welderio.travel_module_new.models.Area

data class GetAreasResponse(val status: Int, val areas: List<Area>)
