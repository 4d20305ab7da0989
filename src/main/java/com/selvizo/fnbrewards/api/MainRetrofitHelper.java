/*
 * Builds the app's single Retrofit client on the shared OkHttp builder, with Gson converters and
 * RxJava2 call adapters against BuildConfig.API_BASE_URL, and exposes the MainAPI service created
 * from it. getInstance creates the instance on its first call.
 */
package com.selvizo.fnbrewards.api;

import com.selvizo.fnbrewards.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainRetrofitHelper {
    private static MainRetrofitHelper instance;
    public Retrofit retrofit;
    MainAPI service;

    private MainRetrofitHelper() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Requests carry the api key and user data, so nothing is logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The logging interceptor is added after the interceptors the shared builder already
        // carries.
        OkHttpClient client = MainOkHttpClientBuilder.getOkHttpClientBuilder()
                .addInterceptor(interceptor).build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(MainAPI.class);
    }

    public static MainRetrofitHelper getInstance() {
        // The first caller builds the client; later calls reuse that instance and its service.
        if (instance == null) {
            instance = new MainRetrofitHelper();
        }
        return instance;
    }

    public MainAPI getApi() {
        return service;
    }
}
