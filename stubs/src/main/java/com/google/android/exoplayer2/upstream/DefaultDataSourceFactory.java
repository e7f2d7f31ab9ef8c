/*
 * Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream):
 * keeps the user agent it is made with.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
