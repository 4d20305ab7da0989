package com.selvizo.fnbrewards.Sync;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson that turns the server's JSON objects into the Database entities by field name.
 */
public class Gson_Sync {
    public static Gson buildGetGson() {
        return new GsonBuilder().serializeNulls().create();
    }
}
