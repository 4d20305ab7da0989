/*
 * Lazily creates a single Retrofit instance for car search and exposes the CarsSearchAPI proxy it
 * generates. The first getInstance call builds the OkHttp client, the Retrofit object and the
 * proxy. Later calls return the same objects.
 */
package com.selvizo.fnbrewards.cars_api;

import com.selvizo.fnbrewards.api.MainOkHttpClientBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CarsSearchRetrofitHelper {
    /**
     * Retrofit's baseUrl throws unless the URL path ends in a slash, and the endpoint paths
     * resolve relative to it.
     */
    private static String URL = com.selvizo.fnbrewards.BuildConfig.API_BASE_URL;
    private static CarsSearchRetrofitHelper instance;
    public Retrofit retrofit;
    CarsSearchAPI service;

    private CarsSearchRetrofitHelper() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Requests carry the api key and user data, so nothing is logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Uses the main keystore, not the flights-and-hotels one, when pinning is on.
        OkHttpClient client = MainOkHttpClientBuilder.getOkHttpClientBuilder()
                .addInterceptor(interceptor).build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(CarsSearchAPI.class);
    }


    public static CarsSearchRetrofitHelper getInstance() {
        if (instance  == null) {
            instance = new CarsSearchRetrofitHelper();
        }
        return instance;
    }

    /**
     * Returns the proxy made once in the constructor.
     */
    public CarsSearchAPI getApi() {
        return service;
    }

}
