/*
 * Stand-in for ExoPlayer 2.9's MediaSource (com.google.android.exoplayer2.source): something a
 * player can prepare.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
