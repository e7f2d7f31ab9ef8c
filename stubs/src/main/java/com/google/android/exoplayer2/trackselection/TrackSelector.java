/*
 * Stand-in for ExoPlayer 2.9's TrackSelector (com.google.android.exoplayer2.trackselection): the
 * type a player is made with. The soundless stand-in player has no tracks to select.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
