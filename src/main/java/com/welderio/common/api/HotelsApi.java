/*
 * Retrofit endpoints for the hotel flow: destination lookup by code, search, detail, room
 * provisioning, checkout and order confirmation. Most wrap the result as
 * Single<Response<ResponseBody>>, so subscribers read the status and the raw body themselves.
 */
package com.welderio.common.api;

import com.welderio.travel_module_new.models.Destination;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HotelsApi {

    /**
     * The body is converted directly into a list of Destination objects.
     */
    @GET("search-by-destination")
    Single<List<Destination>> searchByDestination(@Query("code") String code, @Query("api_key") String apiKey);

    /**
     * Search criteria go as form fields, and a null map value makes Retrofit throw before anything
     * is sent.
     */
    @FormUrlEncoded
    @POST("hotels")
    Single<Response<ResponseBody>> searchHotel(@Query("api_key") String api_key, @FieldMap Map<String, Object> hotelRequestMap);

    /**
     * POST with the code in the path and no request body.
     */
    @POST("check-provision-hotel-pro/{code}")
    Call<ResponseBody> getHotelRoomDetails(@Path("code") String code, @Query("api_key") String api);

    @GET("hotel")
    Single<Response<ResponseBody>> getHotelDetails(@Query("api_key") String api, @Query("lang") String lang, @Query("client_country_id") String clientCountryId, @Query("hotel_code") String hotelCode, @Query("search_code") String searchCode);

    @GET("hotel-checkout")
    Single<Response<ResponseBody>> getHotelCheckout(@Query("api_key") String api_key ,@Query("lang") String lang , @Query("code") String code, @Query("client_country_id") String clientCountryId,@Query("client_code") String clientCode);

    /**
     * The idempotency-key header is omitted when it is null, and the order is sent as form fields.
     */
    @FormUrlEncoded
    @POST("confirm-hotel-order")
    Single<Response<ResponseBody>> confirmHotelOrder(@Header("idempotency-key") String idempotencyKey, @Query("api_key") String api_key, @FieldMap Map<String, Object> hotelOrderRequest);
}
