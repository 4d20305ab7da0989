package com.welderio.common.api;

/**
 * Gives the FlightsAndHotelsService built on the module's Retrofit (RetrofitHelper).
 */
public class FlightsAndHotelsServiceProvider {

    private static FlightsAndHotelsService service;

    public static synchronized FlightsAndHotelsService provide() {
        if (service == null) {
            service = RetrofitHelper.getInstance().getRetrofit().create(FlightsAndHotelsService.class);
        }
        return service;
    }
}
