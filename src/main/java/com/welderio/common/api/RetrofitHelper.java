/*
 * Builds the travel module's single Retrofit instance, with Gson and RxJava2 adapters on
 * BuildConfig.API_BASE_URL. It exposes both the API service made from it and the Retrofit itself,
 * so other providers can create further services on the same client.
 */
package com.welderio.common.api;

import com.welderio.bluepontsmodule.BuildConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The travel module's Retrofit: its calls carry the member's login token.
 */
public class RetrofitHelper {
    private static RetrofitHelper instance;
    private final Retrofit retrofit;
    private final API api;

    private RetrofitHelper() {
        OkHttpClient client = OkHttpClientBuilder.getOkHttpClientBuilder()
                .addInterceptor(new AuthenticationInterceptor()).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(API.class);
    }

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public API getApi() {
        return api;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
