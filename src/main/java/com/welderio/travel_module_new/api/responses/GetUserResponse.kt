/*
 * Pairs a numeric status with the user object the reply returns.
 */
package com.welderio.travel_module_new.api.responses

import com.welderio.travel_module_new.models.User

data class GetUserResponse(
        val status: Int,
        val user: User
)
