/*
 * Stand-in for Google Places' entry point (com.google.android.libraries.places.api.Places) with
 * the legacy initialize(Context, String). Places is a service that is not there: initialize only
 * records the key, and the client it creates makes no requests.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key == null ? "" : key;
    }

    /** Like the library, refuses when initialize has not been called. */
    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}
