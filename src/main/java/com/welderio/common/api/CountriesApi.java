/*
 * Retrofit endpoint that fetches the country list for the api_key, emitted once as a parsed
 * GetCountriesResponse.
 */
package com.welderio.common.api;

import com.welderio.travel_module_new.api.responses.GetCountriesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CountriesApi {

    @GET("countries")
    Single<GetCountriesResponse> getCountries(
            @Query("api_key") String apiKey);
}
