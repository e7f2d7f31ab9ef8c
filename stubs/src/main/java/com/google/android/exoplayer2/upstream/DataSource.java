/*
 * Stand-in for ExoPlayer 2.9's DataSource (com.google.android.exoplayer2.upstream): only the
 * types; the soundless stand-in player reads no media data.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    /** Makes DataSources; media sources are built with one. */
    interface Factory {
    }
}
