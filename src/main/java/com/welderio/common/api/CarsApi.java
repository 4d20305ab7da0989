/*
 * Retrofit endpoints for car rental, running from country, city and pickup-location lists through
 * search, detail, checkout and confirmation. Every call carries the api_key query and returns a
 * raw body.
 */
package com.welderio.common.api;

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

public interface CarsApi {

    @GET("car-country-list")
    Call<ResponseBody> getCountries(@Query("api_key") String apiKey, @Query("lang") String lang);

    @GET("car-city-list")
    Call<ResponseBody> getCities(@Query("api_key") String apiKey, @Query("country_id") String countryId, @Query("lang") String lang);

    @GET("car-location-list")
    Call<ResponseBody> getLocations(@Query("api_key") String apiKey, @Query("city_id") String cityId, @Query("lang") String lang);

    /**
     * Search filters go in the body map rather than in the query.
     */
    @POST("cars")
    Call<ResponseBody> getCars(@Query("api_key") String apiKey, @Body() HashMap<String, Object> body);

    @GET("car")
    Call<ResponseBody> getCar(@Query("api_key") String apiKey, @Query("id") String id, @Query("lang") String lang, @Query("client_country_id") String clientCountryId);

    /**
     * Every argument is sent as a query parameter, so this POST carries no request body.
     */
    @POST("car-checkout")
    Call<ResponseBody> getCarCheckout(@Query("api_key") String apiKey, @Query("id") String id, @Query("lang_code") String langCode, @Query("client_country_id") String clientCountryId, @Query("client_code") String clientCode);

    @FormUrlEncoded
    @POST("car-confirm")
    Call<ResponseBody> confirmCar(@Header("idempotency-key") String idempotencyKey, @Query("api_key") String apiKey, @FieldMap Map<String, Object> formMap);
}
