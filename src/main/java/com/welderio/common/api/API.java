/*
 * Retrofit endpoint declarations for locations, members, OTP, conversion intervals and travel
 * transactions, each sending the api_key as a query parameter. Most return a raw
 * Call<ResponseBody>, so callers parse the body themselves.
 */
package com.welderio.common.api;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface API {

    /**
     * Each location level is keyed by the id of the level above it: areas take a country id,
     * cities take an area id, and countries take a network id.
     */
    @GET("countries")
    Call<ResponseBody> getCountries(
            @Query("network_id") String networkId,
            @Query("api_key") String apiKey);

    @GET("cities")
    Call<ResponseBody> getCities(
            @Query("area_id") String areaId,
            @Query("api_key") String apiKey);

    @GET("areas")
    Call<ResponseBody> getAreas(
            @Query("country_id") String countryId,
            @Query("newtwork_id") String networkId,
            @Query("api_key") String apiKey);

    /**
     * This overload puts the member id in the path, unlike the overload below, which sends no id.
     */
    @GET("user/{user_id}")
    Call<ResponseBody> fetchUser(
            @Path("user_id")
                    String user_id,
            @Query("api_key")
                    String apiKey,
            @Query("lang")
                    String lang);

    /**
     * The signed-in member, known by the login token (the same request as UserApi.getUser).
     */
    @GET("user")
    Call<ResponseBody> fetchUser(
            @Query("api_key")
                    String apiKey,
            @Query("lang")
                    String lang);

    /**
     * Same endpoint as newTravelTransaction, but returned as a Call; the map goes out as the
     * request body.
     */
    @POST("new-travel-transaction/{user_id}")
    Call<ResponseBody> placeTravelTransaction(
            @Path("user_id")
                    String user_id,
            @Query("api_key")String apiKey,
            @Body HashMap<String, Object> hashMap);

    @POST("verify-user-otp")
    Call<ResponseBody> verifyOtp(
            @Query("api_key")String apiKey,
            @Body HashMap<String, Object> hashMap);

    @GET("middleware-otp")
    Call<ResponseBody> updateOTP(
            @Query("api_key")String apiKey,
            @Query("lang")String lang);

    @GET("convert-interval")
    Call<ResponseBody> getConvertInterval(@Query("api_key") String api,@Query("partner_id") String partnerId);

    /**
     * The Single emits the whole Response, so a subscriber sees the HTTP status and error body,
     * not only a parsed result.
     */
    @POST("new-travel-transaction/{userId}")
    Single<Response<ResponseBody>> newTravelTransaction(@Path("userId") String userId,
                                                        @Query("api_key") String apiKey,
                                                        @Body HashMap<String, Object> newTravelTransactionBody);
}
