/*
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer (com.google.android.exoplayer2): a player without
 * sound that goes through the playback states and reports them to its listeners, posted on the
 * main looper: prepare gives STATE_BUFFERING then STATE_READY; once ready and playing, the media
 * ends (STATE_ENDED) unless a repeat mode is set; stop gives STATE_IDLE. Changes of playWhenReady
 * are reported too.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final TrackSelector trackSelector;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private MediaSource mediaSource;
    /** Bumped by prepare/stop/release so that steps posted before are dropped. */
    private int generation;
    private boolean released;

    SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** Replaces the current media, buffers it and becomes ready. */
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        final int gen = ++generation;
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation) {
                    setState(STATE_READY);
                    scheduleEnd();
                }
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyState();
        scheduleEnd();
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        scheduleEnd();
    }

    @Override
    public void stop() {
        stop(false);
    }

    /** Stops playback; with reset the media is dropped too. */
    @Override
    public void stop(boolean reset) {
        if (released) {
            return;
        }
        generation++;
        if (reset) {
            mediaSource = null;
        }
        setState(STATE_IDLE);
    }

    /** Frees the player: no more events. */
    @Override
    public void release() {
        released = true;
        generation++;
        state = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    /** Playing a ready, non-repeating media ends it (there is no sound to wait for). */
    private void scheduleEnd() {
        if (state != STATE_READY || !playWhenReady || repeatMode != REPEAT_MODE_OFF) {
            return;
        }
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && state == STATE_READY && playWhenReady && repeatMode == REPEAT_MODE_OFF) {
                    setState(STATE_ENDED);
                }
            }
        });
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        notifyState();
    }

    private void notifyState() {
        final boolean pwr = playWhenReady;
        final int st = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                for (EventListener l : listeners) {
                    l.onPlayerStateChanged(pwr, st);
                }
            }
        });
    }
}
