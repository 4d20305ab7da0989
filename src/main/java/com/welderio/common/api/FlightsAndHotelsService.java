package com.welderio.common.api;

import com.welderio.travel_module_new.api.responses.AirportsSearchResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The flight calls of the old travel screens (Rx Single, built by FlightsAndHotelsServiceProvider).
 */
public interface FlightsAndHotelsService {

    @GET("airports-search")
    Single<AirportsSearchResponse> airportsSearch(@Query("term") String term);

    /**
     * Dates are dd-MM-yyyy; end is null for a one-way trip (Retrofit then leaves it out). The body
     * is {"results": "<JSON text of GetFaresResponse>"}, which HikerHitchProcessor reads.
     */
    @GET("flight-fares")
    Single<Response<ResponseBody>> faresResults(@Query("from") String from,
                                                @Query("to") String to,
                                                @Query("start") String start,
                                                @Query("end") String end,
                                                @Query("cabin") String cabin,
                                                @Query("adults") int adults,
                                                @Query("children") int children,
                                                @Query("infants") int infants,
                                                @Query("return") int isReturn,
                                                @Query("direct") int isDirect);
}
