/*
 * Stand-in for ExoPlayer 2.9's Player (com.google.android.exoplayer2.Player): the state and
 * repeat-mode constants, the listener types and the calls the app makes on a player.
 */
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    /** Player events; every method has an empty default. */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    /** The 2.9-era base class for listeners that override only what they need. */
    abstract class DefaultEventListener implements EventListener {
    }

    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void setRepeatMode(int repeatMode);

    void stop();

    void stop(boolean reset);

    void release();
}
