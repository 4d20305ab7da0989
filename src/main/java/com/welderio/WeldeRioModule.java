package com.welderio;

import android.app.Application;
import android.content.Context;

import com.welderio.common.interfaces.WeldeRioApplicationInterface;

/**
 * The travel module's entry: the host hands its application over once, in onCreate.
 */
public class WeldeRioModule {
    private static WeldeRioApplication application;

    public static void init(WeldeRioApplication app) {
        application = app;
    }

    public static WeldeRioApplicationInterface getWeldeRioApplicationInterface() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }
}
