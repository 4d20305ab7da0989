/*
 * Retrofit endpoints for flights: airport lookup by search term, flight search, checkout details
 * and booking confirmation.
 */
package com.welderio.common.api;

import com.welderio.travel_module_new.api.responses.AirportsSearchResponse;
import com.welderio.travel_module_new.models.FlightCheckoutResponse;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FlightsApi {

    /**
     * Each term yields one parsed AirportsSearchResponse, or an error, through the Single.
     */
    @GET("airports-search")
    Single<AirportsSearchResponse> airportsSearch(@Query("term") String term,
                                                  @Query("api_key") String apiKey,
                                                  @Query("lang") String lang);

    /**
     * Despite its parameter name, the map goes out as the request body, not as form fields.
     */
    @POST("hh-flights")
    Call<ResponseBody> searchFlights(@Query("api_key") String apiKey, @Body HashMap<String, Object> formMap);

    /**
     * Form-encoded, so the map is sent as fields, and Retrofit throws if any value in it is null.
     */
    @FormUrlEncoded
    @POST("flight-confirm")
    Call<ResponseBody> confirmFlight(@Header("idempotency-key") String idempotencyKey, @Query("api_key") String apiKey, @FieldMap Map<String, Object> body);

    /**
     * Unlike the other calls here, the body is converted straight into a FlightCheckoutResponse.
     */
    @GET("flight-checkout")
    Call<FlightCheckoutResponse> getFlightCheckout(@Query("api_key") String apiKey, @Query("id") String id, @Query("client_country_id") String clientCountryId, @Query("client_code") String clientCode);
}
