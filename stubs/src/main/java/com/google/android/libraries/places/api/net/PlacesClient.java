/*
 * Stand-in for Google Places' client (com.google.android.libraries.places.api.net.PlacesClient),
 * legacy API. The app only stores the client; no Places request is made through it.
 */
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
