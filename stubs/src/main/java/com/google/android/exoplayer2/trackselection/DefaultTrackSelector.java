/*
 * Stand-in for ExoPlayer 2.9's DefaultTrackSelector (com.google.android.exoplayer2.trackselection).
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }
}
