package com.ixmelix.FlagFitPro.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson used by the Retrofit services.
 */
public class GsonUtil {

    private static Gson gson;

    /** Lenient, so the server's occasional non-strict JSON still parses. */
    public static synchronized Gson defaultGson() {
        if (gson == null) {
            gson = new GsonBuilder().setLenient().create();
        }
        return gson;
    }
}
