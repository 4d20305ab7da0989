package com.welderio.common.api

/**
 * Builds the MainService on the module's Retrofit (the member's token, the API base URL).
 */
object MainServiceProvider {
    @JvmStatic
    fun provide(): MainService = RetrofitHelper.getInstance().retrofit.create(MainService::class.java)
}
