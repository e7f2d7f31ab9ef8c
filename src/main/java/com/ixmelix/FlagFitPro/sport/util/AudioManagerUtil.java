package com.ixmelix.FlagFitPro.sport.util;

import android.content.Context;

/**
 * Audio focus for the voice prompts of a sport. Uses the same focus holder as
 * utils.AudioManagerUtil, so a request made through one class is released through the other.
 */
public class AudioManagerUtil {

    private static AudioManagerUtil instance;
    private final com.ixmelix.FlagFitPro.utils.AudioManagerUtil delegate;

    private AudioManagerUtil(Context context) {
        delegate = com.ixmelix.FlagFitPro.utils.AudioManagerUtil.getInstance(context.getApplicationContext());
    }

    public static synchronized AudioManagerUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AudioManagerUtil(context);
        }
        return instance;
    }

    /** Asks for short, ducking audio focus while a prompt plays. */
    public void requestAudioFocus() {
        delegate.requestAudioFocus();
    }

    /** Gives the audio focus back. */
    public void abandonAudioFocus() {
        delegate.abandonAudioFocus();
    }
}
