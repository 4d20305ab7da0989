/*
 * Retrofit endpoint that lists the cities of one area, emitted once as a parsed GetCitiesResponse
 * through an RxJava Single.
 */
package com.welderio.common.api;

import com.welderio.travel_module_new.api.responses.GetCitiesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CitiesApi {

    @GET("cities")
    Single<GetCitiesResponse> getCities(@Query("area_id") int areaId,
                                        @Query("api_key") String apiKey);
}
