/*
 * Declares the Retrofit endpoints of the rewards backend: signup, login and account recovery,
 * profile, reference lists, catalogue, favorites, cart, redemption, points, cashback and travel
 * bookings. Each method describes one HTTP request whose path resolves against the base URL of the
 * Retrofit instance that creates it. Every method sends the api_key as a query parameter, so
 * callers pass it on each call. Most return an unparsed ResponseBody that the caller decodes.
 * HashMap bodies are serialized by whatever converter that Retrofit instance has.
 */
package com.selvizo.fnbrewards.api;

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
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * One proxy of this interface serves all calls, and each Call it returns is run once by execute or
 * enqueue.
 */
public interface MainAPI {

    //// SIGNUP ////
    //check if mobile number is valid unique
    @GET("unique-mobile/{mobile_number}")
    public Call<ResponseBody> uniqueMobile(@Path("mobile_number") String mobileNumber, @Query("api_key") String api_key);

    //send POST request to create user or draft user
    @POST("create-draft-user")
    public Call<ResponseBody> createDraftUser(@Query("api_key") String api_key, @Body HashMap<String, Object> bodyParams);

    //send POST request to activate user
    @POST("activate-user")
    public Call<ResponseBody> activateUser(@Query("api_key") String api_key, @Body HashMap<String, Object> bodyParams);

    //// LOGIN ////
    @POST("authenticate-user")
    Call<ResponseBody> authenticateUser(@Body HashMap<String, String> params, @Query("api_key") String api_key);

    /**
     * Takes no user or phone number, only the partner and language, unlike recoverCode below.
     */
    @GET("recover-account-middleware")
    Call<ResponseBody> retrievePinCode(@Query("api_key") String api_key, @Query("partner_id") String partner_id, @Query("lang") String lang);

    /**
     * Both path segments are URL-encoded by Retrofit, so a leading plus sign in a country code is
     * sent encoded.
     */
    @GET("recover-account/{country_code}/{mobile_number}")
    Call<ResponseBody> recoverCode(@Path("country_code") String country_code, @Path("mobile_number") String mobile_number, @Query("api_key") String api_key, @Query("partner_id") String partner_id);

    @POST("update-user/{user_id}")
    Call<ResponseBody> updateUser(@Path("user_id") String userId, @Query("api_key") String api_key, @Body HashMap<String, Object> params);

    @POST("change-pin/{user_id}")
    Call<ResponseBody> changePin(@Path("user_id") String userId, @Query("api_key") String api_key, @Body HashMap<String, Object> params);

    @GET("user/{user_id}")
    Call<ResponseBody> fetchUser(@Path("user_id") String user_id, @Query("api_key") String api_key, @Query("lang") String lang);

    @GET("partner-channels-mobile")
    Call<ResponseBody> populatePartners(@Query("api_key") String api_key, @Query("partner_id") String partner_id);

    @GET("countries")
    Call<ResponseBody> getCountries(@Query("network_id") String network_id, @Query("api_key") String api_key);

    /**
     * The second query key is sent exactly as spelled in the annotation, whatever the Java
     * parameter is called.
     */
    @GET("areas")
    Call<ResponseBody> getAreas(@Query("country_id") String country_id, @Query("newtwork_id") String network_id, @Query("api_key") String api_key);

    @GET
    Call<ResponseBody> getBalance(@Url String balance, @Query("api_key") String api_key, @Query("network_id") String network_id);

    @GET("occupations")
    Call<ResponseBody> getOccupations(@Query("api_key") String api_key);

    @GET("cities")
    Call<ResponseBody> getCities(@Query("area_id") String area_id, @Query("api_key") String api_key);

    @GET("mobile-banners")
    Call<ResponseBody> getBanners(@Query("api_key") String api_key, @Query("partner_id") String partner_id, @Query("country_id") String countryId, @Query("user_id") String userId);

    @GET("mobile-app-version")
    Call<ResponseBody> checkAppMobileAppVersion(@Query("api_key") String api_key, @Query("version") String versionName, @Query("platform") String platform);

    @GET("mobile-app-pushes")
    Call<ResponseBody> getMobilePushes(@Query("api_key") String api_key, @Query("partner_id") String partner_id, @Query("network_id") String network_id);

    /* categories */
    @GET("product-categories")
    Call<ResponseBody> getCategories(@Query("api_key") String api_key, @Query("lang") String lang, @Query("network_id") String network_id);

    @GET("product-categories")
    Call<ResponseBody> getCategories(@Query("api_key") String api_key, @Query("network_id") String network_id);

    @GET("partner-products-new/{partner_id}")
    Call<ResponseBody> getPartnerProducts(@Path("partner_id") String partner_id, @Query("api_key") String api_key, @QueryMap HashMap<String, Object> params);

    @GET("partner-stores")
    Call<ResponseBody> getPartnerStores(@Query("api_key") String api_key, @Query("partner_id") String partner_id);

    @GET("stores-nearby")
    Call<ResponseBody> getStoresNearBy(@Query("api_key") String api_key, @QueryMap HashMap<String, Object> params);

    /* FAVORITES */
    @GET("favorites-new/{user_id}")
    Call<ResponseBody> getFavorites(@Path("user_id") String user_id, @Query("api_key") String api_key, @Query("country_id") String country_id, @Query("network_id") String network_id);

    @GET("move-to-favorites")
    Call<ResponseBody> moveToFavorites(@Query("api_key") String api_key, @Query("user_id") String user_id, @Query("product_id") String product_id);

    @GET("remove-from-favorites")
    Call<ResponseBody> removeFromFavorites(@Query("api_key") String api_key, @Query("user_id") String user_id, @Query("product_id") String product_id);

    /* cart */
    @GET("fetch-user-cart-new")
    Call<ResponseBody> getCartProducts(@Query("api_key") String api_key, @Query("user_id") String user_id, @Query("lang") String lang, @Query("country_id") String country_id, @Query("network_id") String network_id);

    /**
     * Unlike the overload below, the user id goes in the path and the other parameters come from
     * the map. Both overloads use GET, so the product data travels in the URL.
     */
    @GET("move-to-cart-new/{user_id}")
    Call<ResponseBody> moveToCart(@Path("user_id") String user_id, @Query("api_key") String api_key, @QueryMap HashMap<String, Object> params);

    /**
     * Has no user id parameter and targets the path without the user segment.
     */
    @GET("move-to-cart-new")
    Call<ResponseBody> moveToCart(@Query("api_key") String api_key, @Query("product_id") String product_id, @Query("lang") String lang, @Query("country_id") String country_id, @Query("network_id") String network_id);

    @POST("redeem-items-new")
    Call<ResponseBody> redeemItems(@Query("api_key") String api_key, @Body HashMap<String, Object> params);

    @POST("add-favourite")
    Call<ResponseBody> addToFavorites(@Query("api_key") String api_key, @Body HashMap<String, Object> params);

    @POST("add-cart-new")
    Call<ResponseBody> addToCart(@Query("api_key") String api_key, @Body HashMap<String, Object> params);

    @GET("remove-from-cart")
    Call<ResponseBody> removeFromCart(@Query("api_key") String api_key, @Query("user_id") String user_id, @Query("product_id") String product_id);

    @GET("convert-interval")
    Call<ResponseBody> getConvertInterval(@Query("api_key") String api_key, @Query("partner_id") String partner_id);

    @POST("transfer-points")
    Call<ResponseBody> transferPoints(@Query("api_key") String api_key, @Body HashMap<String, Object> body);

    @GET("customer-cards")
    Call<ResponseBody> getCustomerCards(@Query("api_key") String api_key);

    @GET("middleware-otp")
    Call<ResponseBody> updateOTP(@Query("api_key") String api_key, @Query("lang") String lang);

    /**
     * Despite its name, this sends a POST whose map is the request body.
     */
    @POST("game-points")
    Call<ResponseBody> getGamePoints(@Query("api_key") String api_key,
                                     @Body HashMap<String, Object> body);

    @GET("game-settings/{user_id}")
    Call<ResponseBody> getGameSettings(@Path("user_id") String user_id, @Query("api_key") String api_key, @Query("game_id") String game_id, @Query("partner_id") String partner_id);

    @GET("user-transactions/{user_id}")
    Call<ResponseBody> getUserTransactions(@Path("user_id") String user_id, @Query("api_key") String api_key, @QueryMap HashMap<String, Object> params);

    /**
     * Shares its path with getCashbackPoints, so the HTTP verb alone tells the server which
     * operation is meant.
     */
    @POST("cashback-points")
    Call<ResponseBody> setCashback(@Query("api_key") String api_key, @Body HashMap<String, Object> body);

    @GET("cashback-points")
    Call<ResponseBody> getCashbackPoints(@Query("api_key") String api_key, @Query("lang") String lang);

    @GET("cashback-points-test")
    Call<ResponseBody> getEligiblePointsForCashback(@Query("api_key") String api_key);

    /**
     * Same endpoint as placeTravelTransaction. This variant needs an RxJava 2 call adapter on the
     * Retrofit instance. Its Single emits the Response for any HTTP status and errors only on
     * network or conversion failure, so callers must check isSuccessful.
     */
    @POST("new-travel-transaction/{userId}")
    Single<Response<ResponseBody>> newTravelTransaction(@Path("userId") String userId, @Query("api_key") String api_key, @Body HashMap<String, Object> body);

    @POST("new-travel-transaction/{user_id}")
    Call<ResponseBody> placeTravelTransaction(@Path("user_id") String userId, @Query("api_key") String api_key, @Body HashMap<String, Object> body);

    @GET("user-balance")
    Call<ResponseBody> getUserBalance(@Query("api_key") String api_key, @Query("lang") String lang);
}
