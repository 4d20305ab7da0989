/*
 * Declares the car rental endpoints: car search and location lookup by POST body, plus country and
 * city lists. Each call carries the api_key as a query parameter.
 */
package com.selvizo.fnbrewards.cars_api;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CarsSearchAPI {

    @POST("rc-get-cars")
    public Call<ResponseBody> getCars(@Query("api_key") String api_key, @Body HashMap<String, Object> body);

    @POST("rc-location-list")
    public Call<ResponseBody> getLocations(@Query("api_key") String api_key, @Body HashMap<String, Object> body);

    @GET("rc-country-list")
    public Call<ResponseBody> getCountries(@Query("api_key") String api_key);

    /**
     * The country value is a URL-encoded path segment, not a query parameter.
     */
    @GET("rc-city-list/{country}")
    public Call<ResponseBody> getCities(@Path("country") String country, @Query("api_key") String api_key);

}
