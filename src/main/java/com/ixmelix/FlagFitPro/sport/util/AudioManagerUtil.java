/*
 * Requests and releases transient audio focus that lets other audio duck, through one shared
 * wrapper around the system AudioManager. getInstance lazily builds the instance. Its constructor
 * fetches the audio service and, on Android O and later, prepares navigation-guidance attributes
 * that requestAudioFocus then uses. Both the request and the abandon call pass the same listener
 * field.
 */
package com.ixmelix.FlagFitPro.sport.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioManagerUtil {

    private AudioManager mAudioManager = null;
    private AudioAttributes mNavAudioAttrib;
    private static AudioManagerUtil instance;
    /**
     * The callback body is empty, so losing or regaining focus triggers nothing here.
     */
    private final AudioManager.OnAudioFocusChangeListener mNavFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) { }
            };


    /**
     * This singleton is lazy and unsynchronized, and only the context from the first call is kept;
     * contexts passed on later calls are ignored.
     */
    public static AudioManagerUtil getInstance(Context context){
        if (instance == null){
            instance = new AudioManagerUtil(context);
        }
        return instance;
    }

    private AudioManagerUtil(Context context){
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The attributes are built only on O and later, which matches the only branch of
        // requestAudioFocus that reads them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNavAudioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .build();
        }
    }


    public void requestAudioFocus(){

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest afRequest;
                afRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(mNavFocusListener)
                        .setAudioAttributes(mNavAudioAttrib)
                        .setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                        .build();
                mAudioManager.requestAudioFocus(afRequest);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAudioManager.requestAudioFocus(mNavFocusListener,
                        AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            }

        } catch (Exception e) {
        }

    }


    public void abandonAudioFocus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAudioManager.abandonAudioFocus(mNavFocusListener);
        }
    }


}
