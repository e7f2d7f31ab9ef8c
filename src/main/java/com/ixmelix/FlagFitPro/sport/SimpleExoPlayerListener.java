/*
 * ExoPlayer listener that ties audio focus to playback state. On READY it requests focus, and on
 * ENDED it marks playback as ended and gives up focus if the static flag allows. Each state change
 * is logged while DEBUG is true.
 */
package com.ixmelix.FlagFitPro.sport;

import com.google.android.exoplayer2.Player;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.sport.util.AudioManagerUtil;

public class SimpleExoPlayerListener extends Player.DefaultEventListener {

	private static final boolean DEBUG  = true;
	/**
	 * Static flags are shared by the whole process; this listener only ever sets isPlayerEnd to
	 * true and never writes isAbandonAudioFocus.
	 */
	public static boolean isPlayerEnd = true;
	public static boolean isAbandonAudioFocus = true;
	

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		// This is true only when the player is ready and asked to play, which is when media is
		// actually audible.
		if (playWhenReady && playbackState == Player.STATE_READY) {
			if (DEBUG) {
				MyApplication.LogE("AudioManagerUtil -- onPlayerStateChanged: actually playing media");
			}
		}
		String stateString;
		switch (playbackState) {
			case Player.STATE_IDLE:
				stateString = "ExoPlayer.STATE_IDLE      -";
				break;
			case Player.STATE_BUFFERING:
				stateString = "ExoPlayer.STATE_BUFFERING -";
				break;
			case Player.STATE_READY:
				stateString = "ExoPlayer.STATE_READY     -";
				//申请音频焦点
				AudioManagerUtil.getInstance(MyApplication.getcontext()).requestAudioFocus();
				break;
			case Player.STATE_ENDED:
				stateString = "ExoPlayer.STATE_ENDED     -";
				isPlayerEnd = true;
				// When other code has set this flag to false, focus is kept after playback ends.
				if(isAbandonAudioFocus)
					AudioManagerUtil.getInstance(MyApplication.getcontext()).abandonAudioFocus();
				break;
			default:
				stateString = "UNKNOWN_STATE             -";
				break;
		}
		if (DEBUG) {
			MyApplication.LogE("AudioManagerUtil -- changed state to " + stateString
					+ " playWhenReady: " + playWhenReady);
		}
	}
}
