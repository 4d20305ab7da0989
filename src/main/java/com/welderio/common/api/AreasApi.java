/*
 * Retrofit endpoint that lists the areas of one country, emitted once as a parsed GetAreasResponse
 * through an RxJava Single.
 */
package com.welderio.common.api;

import com.welderio.travel_module_new.api.responses.GetAreasResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreasApi {

    @GET("areas")
    Single<GetAreasResponse> getAreas(@Query("country_id") int countryId,
                                      @Query("api_key") String apiKey);
}
