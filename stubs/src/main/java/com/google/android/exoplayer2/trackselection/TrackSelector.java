package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9's TrackSelector (com.google.android.exoplayer2.trackselection): the
 * type a player is made with. The soundless stand-in player has no tracks to select.
 */
public abstract class TrackSelector {
}
