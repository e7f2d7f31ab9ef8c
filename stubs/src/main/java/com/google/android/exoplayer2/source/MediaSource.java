package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.9's MediaSource (com.google.android.exoplayer2.source): something a
 * player can prepare.
 */
public interface MediaSource {
}
