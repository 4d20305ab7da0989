/*
 * Retrofit endpoint that fetches the user record using only api_key and lang, with no user id, and
 * parses it once into GetUserResponse.
 */
package com.welderio.common.api;

import com.welderio.travel_module_new.api.responses.GetUserResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {

    @GET("user")
    Single<GetUserResponse> getUser(@Query("api_key") String apiKey,
                                    @Query("lang") String lang);
}
