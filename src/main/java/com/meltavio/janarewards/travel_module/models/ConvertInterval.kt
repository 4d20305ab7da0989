/*
 * A named points range where either bound may be null, so each can be absent.
 */
package com.meltavio.janarewards.travel_module.models

data class ConvertInterval(
    val name: String = "",
    val points_min: Int?,
    val points_max: Int?
)
