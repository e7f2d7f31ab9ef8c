/*
 * Bridges phone media playback and a connected band. Band commands arrive through musicControl or
 * controlVolumeUpDown, which inject media key events or step the music stream. In the other
 * direction, initMediaController attaches one shared callback to every active media session. Each
 * playback or metadata change cancels and reposts a single STATE_CHANGED_MSG, so a burst of
 * callbacks yields one handler run. That run derives a band status from currentStatus and saves it
 * to preferences. When SYNC_CLICK_ENABLE is set, it sends the status over BLE, adding the song
 * title when DeviceMode.isHasFunction_5(4096) is true.
 */
package com.ixmelix.FlagFitPro.Bl;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.service.MyNotifyService;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.ble.open.DeviceMode;

import java.util.ArrayList;
import java.util.List;

public class MusicControl {
    /**
     * Holds this object's last known play state. musicControl flips it on each play/pause command,
     * and every handler run overwrites it with the real session state.
     */
    boolean isMusicActive = false;//是否播放音乐
    public static int MUSIC_VOLUME_STATUS = 0; // volume status: 0: volume up, 1: volume down
    //控制媒体 API
    private MediaSessionManager mMediaSessionManager;
    /*消息*/
    public static final int STATE_CHANGED_MSG = 0;
    /*媒体控制码*/
    public static final int MEDIA_START_PAUSE = 7;
    public static final int MEDIA_NEXT = 8;//下一曲
    public static final int MEDIA_PREVIOUS = 9;//上一曲
    /**
     * Holds the title last sent to the band. Because it starts empty, the first non-empty title
     * never counts as a repeat.
     */
    private String lastTitle = "";
    private String currentTitle = "";
    // receiver that intercepts any Android media player
    private final String SERVICECMD = "com.android.music.musicservicecommand";
    private final String CMDNAME = "command";
    private final String CMDPLAY = "play";
    private final String CMDPAUSE = "pause";
    private final String CMDPREVIOUS = "previous";
    private final String CMDNEXT = "next";
    private List<MediaController> tmpControllersList;
    private Context mContext;
    private AudioManager mAudioManager;
    /**
     * currentStatus and lastStatus start at different states, so the first handler run without the
     * title feature is never skipped as unchanged.
     */
    private int currentStatus = PlaybackState.STATE_PAUSED;
    private int lastStatus = PlaybackState.STATE_STOPPED;

    /**
     * Single shared instance. getInstance keeps the Context from its first call and ignores
     * contexts passed later.
     */
    private static MusicControl instance;

    public MusicControl(Context context) {
        this.mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public static MusicControl getInstance(Context context) {
        if (instance == null) {
            instance = new MusicControl(context);
        }
        return instance;
    }

    /**
     * Picks the key injection path by platform level: AudioManager dispatch from API 19 upward,
     * Instrumentation below that.
     */
    private void doControl(int keyValue) {
        MyApplication.LogE("keyValue: " + keyValue);
        if (Build.VERSION.SDK_INT >= 19) {
            api19(keyValue);
        } else {
            api18(keyValue);
        }
    }

    private void api18(final int keyValue) {
        // Instrumentation.sendKeyDownUpSync may not run on the main thread, so each key press gets
        // its own thread. Failures are only logged, and the press is dropped.
        new Thread() {
            public void run() {
                try {
                    Instrumentation evInst = new Instrumentation();
                    evInst.sendKeyDownUpSync(keyValue);
                } catch (Exception e) {
                    MyApplication.LogE("Instrumentation error: " + e.toString());

                }
            }
        }.start();

    }

    private void api19(int keyValue) {
        // The down event is stamped one millisecond before now and the up event at now. Together
        // they form one complete press, which AudioManager routes to the current media session.
        long eventtime = SystemClock.uptimeMillis() - 1;
        KeyEvent downEvent = new KeyEvent(eventtime, eventtime,
                KeyEvent.ACTION_DOWN, keyValue, 0);
        mAudioManager.dispatchMediaKeyEvent(downEvent);
        eventtime++;
        KeyEvent upEvent = new KeyEvent(eventtime, eventtime,
                KeyEvent.ACTION_UP, keyValue, 0);
        mAudioManager.dispatchMediaKeyEvent(upEvent);
        // Also broadcasts the music service command intent. For key codes outside the four cases
        // below, the intent is still sent, just without a command extra.
        Intent mIntent = new Intent(SERVICECMD);
        switch (keyValue) {
            case KeyEvent.KEYCODE_MEDIA_NEXT: // 下一曲
                mIntent.putExtra(CMDNAME, CMDNEXT);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE: // 暂停
                mIntent.putExtra(CMDNAME, CMDPAUSE);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY: // 播放
                mIntent.putExtra(CMDNAME, CMDPLAY);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: // 上一曲
                mIntent.putExtra(CMDNAME, CMDPREVIOUS);
                break;
            default:
                break;
        }
        mContext.sendBroadcast(mIntent);
    }

    /**
     * Maps the band's command codes 7, 8 and 9 to media keys; any other code is ignored.
     */
    public void musicControl(int cmdMsg) {
        switch (cmdMsg) {
            case MEDIA_START_PAUSE:
                MyApplication.LogE("isMusicActive: " + isMusicActive);
                // Play or pause is chosen from isMusicActive rather than by asking the player. For
                // example, if a player started on its own before the next handler run,
                // isMusicActive is still false, so PLAY is sent instead of PAUSE.
                doControl(isMusicActive ? KeyEvent.KEYCODE_MEDIA_PAUSE : KeyEvent.KEYCODE_MEDIA_PLAY);//播放暂停
                isMusicActive = !isMusicActive;
                break;
            case MEDIA_NEXT:
                doControl(KeyEvent.KEYCODE_MEDIA_NEXT);
                isMusicActive = true;//下一曲强制为播放,手环默认的可能是false
                break;
            case MEDIA_PREVIOUS:
                doControl(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                isMusicActive = true;//上一曲强制为播放,手环默认的可能是false
                break;
            default:
                break;
        }

    }

    /**
     * 音量加减
     */
    public void controlVolumeUpDown(int volume_direction) {
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        MyApplication.LogE("currentVolume: " + currentVolume);
        // Parity of the direction picks the action: even values raise, odd values lower. For
        // example, 4 raises and 3 lowers.
        if ((volume_direction % 2) == 0) { // 音量加
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_UP;
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Raising happens only below the stream maximum, and lowering only above zero.
            if (currentVolume < maxVolume) {
                int per = 0;
                if (maxVolume > 15) {
                    per = maxVolume / 15;
                }
                // Moves the music stream by one platform step and shows the system volume panel.
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }

        } else {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_DOWN;
            // 音量减
            if (currentVolume > 0) {
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int per = 0;
                if (maxVolume > 15) {
                    per = maxVolume / 15;
                }
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        }

    }

    /**
     * One callback instance is shared by every registered controller. Events from all players
     * therefore update the same fields and the same pending message.
     */
    private MediaController.Callback mediaControllerCallback = new MediaController.Callback() {
        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            MyApplication.LogE("onSessionDestroyed");
            // A destroyed session is treated as paused: isMusicActive drops, and the band hears
            // the paused status 500 ms later.
            isMusicActive = false;
            mHandler.removeMessages(STATE_CHANGED_MSG);
            currentStatus = PlaybackState.STATE_PAUSED;
            mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 500);
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
            // This method is for the getting event from session.
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            if (state == null) {
                return;
            }
            MyApplication.LogE("onPlaybackStateChanged  state =" + state.getState() + "," + state);
            //这个方法会在媒体播放状态改变，如暂停、停止、播放、快进、开始缓慢等调用。
            if (state.getState() == PlaybackState.STATE_PAUSED
                    || state.getState() == PlaybackState.STATE_PLAYING
                    || state.getState() == PlaybackState.STATE_STOPPED) {
                // Only paused, playing and stopped reach this point. Other states, such as
                // buffering, leave currentStatus unchanged and schedule nothing.
                int tmpStatus = state.getState();
                currentStatus = tmpStatus;
                // Removing the pending message first restarts the delay, so several changes inside
                // the window produce a single handler run. A playing state waits 500 ms; paused or
                // stopped waits 1000 ms.
                mHandler.removeMessages(STATE_CHANGED_MSG);
                if (currentStatus == PlaybackState.STATE_PLAYING) {
                    mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 500);
                } else {
                    mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 1000);
                }
            }

        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            if (metadata == null) {
                return;
            }

            // Metadata is tracked only when DeviceMode.isHasFunction_5(4096) is true. The handler
            // uses the same check to choose the message that carries the title.
            if(!DeviceMode.isHasFunction_5(4096)){
                return;
            }

            String artist = metadata
                    .getString(MediaMetadata.METADATA_KEY_ARTIST);
            String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
            // currentTitle is overwritten before the empty check, so an empty title is still
            // stored but schedules no message.
            currentTitle = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
            MyApplication.LogE("artist =" + artist + ",album =" + album + ",currentTitle =" + currentTitle + ",duration =" + duration + ",lastTitle=" + lastTitle);
            if (TextUtils.isEmpty(currentTitle)) {
                return;
            }
            mHandler.removeMessages(STATE_CHANGED_MSG);
            if (currentStatus == PlaybackState.STATE_PLAYING) {
                mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 500);
            } else {
                mHandler.sendEmptyMessageDelayed(STATE_CHANGED_MSG, 1000);
            }
        }

        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);
            if (queue == null) {
                return;
            }
            MyApplication.LogE("onQueueChanged  queue =" + queue);
            // 视频、队列变化回调
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            super.onQueueTitleChanged(title);
            //队列标题改变回调
            MyApplication.LogE("onQueueChanged  title =" + title);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
            //bundle数值变化回调
            MyApplication.LogE("onExtrasChanged  extras =" + extras);
        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            super.onAudioInfoChanged(info);
            //音频配置变化回调
            MyApplication.LogE("onExtrasChanged  info =" + new Gson().toJson(info));
        }

    };

    /**
     * Requires MyNotifyService to be an enabled notification listener; otherwise Android throws
     * SecurityException from both session calls. The method registers for future changes to the
     * session list, then registers the sessions active right now.
     */
    public void initMediaController() {
        MyApplication.LogE("初始化 initMediaController");
        if (mMediaSessionManager == null) {
            mMediaSessionManager = (MediaSessionManager) mContext
                    .getSystemService(Context.MEDIA_SESSION_SERVICE);
        }
        mMediaSessionManager.addOnActiveSessionsChangedListener(new MediaSessionManager.OnActiveSessionsChangedListener() {
            @Override
            public void onActiveSessionsChanged(List<MediaController> controllers) {
                registerMediaControllerAll(controllers);
            }
        }, new ComponentName(mContext, MyNotifyService.class));
        // 注册callback
        List<MediaController> mediaControllers = mMediaSessionManager.getActiveSessions(new ComponentName(mContext, MyNotifyService.class));

        registerMediaControllerAll(mediaControllers);
    }

    /**
     * Unregisters the callback from each controller, logs each package and replaces the list.
     */
    public void removeMediaController() {
        if (tmpControllersList != null) {
            for (int i = 0; i < tmpControllersList.size(); i++) {
                tmpControllersList.get(i).unregisterCallback(mediaControllerCallback);
                MyApplication.LogE("取消注册PackageName 1=" + tmpControllersList.get(i).getPackageName());
            }
            // Leaves an empty list rather than null, so a later registerMediaControllerAll finds
            // nothing left to unregister.
            tmpControllersList = new ArrayList<>();
        }
    }

    //注册一组
    private void registerMediaControllerAll(List<MediaController> mediaControllers) {
        // An empty session list returns at once, so the callback stays on the controllers
        // registered earlier.
        if (mediaControllers.size() == 0) {
            return;
        }

        // Old controllers are unregistered first, so sessions missing from the new list stop
        // reporting here.
        if (tmpControllersList != null) {
            for (int i = 0; i < tmpControllersList.size(); i++) {
                tmpControllersList.get(i).unregisterCallback(mediaControllerCallback);
            }
        }

        tmpControllersList = new ArrayList<>();
        tmpControllersList.addAll(mediaControllers);

        for (int i = 0; i < mediaControllers.size(); i++) {
            registerMediaController(mediaControllers.get(i));
        }

    }

    private void registerMediaController(MediaController controller) {
        MyApplication.LogE("当前注册PackageName =" + controller.getPackageName());
        //TODO 检测是否是音乐播放器软件
        controller.registerCallback(mediaControllerCallback);
    }

    // 用于实时监听歌曲播放状态
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, one debounced run per burst of session callbacks.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == STATE_CHANGED_MSG) {
                int status = 0;
                boolean isSupport_music_volume = DeviceMode.isHasFunction_5(4096);
                // currentStatus only ever holds paused, playing or stopped. status therefore ends
                // as MUSIC_STATUS_OLD_STOP (2) or MUSIC_STATUS_OLD_PLAY (1).
                if (currentStatus == PlaybackState.STATE_PAUSED || currentStatus == PlaybackState.STATE_STOPPED) {
                    isMusicActive = false;
                    status = MusicStatusUtil.MUSIC_STATUS_OLD_STOP;
                } else if (currentStatus == PlaybackState.STATE_PLAYING) {
                    isMusicActive = true;
                    status = MusicStatusUtil.MUSIC_STATUS_OLD_PLAY;
                }
                MyApplication.LogE("status=" + status);

                // The status is stored even when the send below is skipped, and the send reads it
                // back from this same key.
                PrefUtils.putInt(mContext, "controlBandMusicStatus",status);
                // Without the title feature, only a status change is sent. For example, playing
                // followed by playing again is dropped.
                if (!isSupport_music_volume) {
                    if (lastStatus == currentStatus) {
                        return;
                    }
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        int bandStatus = PrefUtils.getInt(mContext, "controlBandMusicStatus",0 );
                        //根据回调音乐状态发送给手环
                        MyApplication.getBleConnection().deviceMusicPlayStatus(bandStatus);
                    }
                    MyApplication.LogE("handleMessage  currentStatus =" + currentStatus + ",lastStatus =" + lastStatus);

                } else {
                    boolean isSame = false;
                    // Titles count as the same only when both are non-empty and equal. The run is
                    // skipped only when title and status are both unchanged, so a new song at the
                    // same status, or a pause on the same song, is still pushed.
                    if (!TextUtils.isEmpty(currentTitle) && !TextUtils.isEmpty(lastTitle) && currentTitle.equals(lastTitle)) {
                        isSame = true;
                    }
                    MyApplication.LogE("isSame=" + isSame + ",currentTitle =" + currentTitle + ",lastTitle =" + lastTitle + ",currentStatus =" + currentStatus + ",lastStatus =" + lastStatus);
                    if (isSame && lastStatus == currentStatus) {
                        return;
                    }

                    // lastTitle advances even when SYNC_CLICK_ENABLE is off, so that song is then
                    // treated as already sent.
                    lastTitle = currentTitle;
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        MusicPushInfo mMusicPushInfo = new MusicPushInfo();
                        int bandStatus = PrefUtils.getInt(mContext, "controlBandMusicStatus", 0);
                        MyApplication.LogE("播放状态为播放 ---   "+bandStatus);
                        mMusicPushInfo.setPlayStatus(bandStatus);// 1 :播放 2: 暂停
                        mMusicPushInfo.setSongName(currentTitle);
                        MyApplication.getBleConnection().setSongInformationToDevice(mMusicPushInfo);
                    }
                }
                // Reached only when no early return fired. On the skip paths lastStatus already
                // equals currentStatus.
                lastStatus = currentStatus;

            }
        }
    };

    /**
     * Returns -1 only when there is no AudioManager; musicVolumeChange treats that as nothing to
     * report.
     */
    private int getCurrentMusicVolume() {
        if (mAudioManager != null)
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        else
            return -1;
    }

    /**
     * Uses float division, then truncates. For example, 7 of 15 gives 46.67, returned as 46; any
     * result above 100 is capped at 100.
     */
    private int getMusicVolumePercent(int currVal, int maxVal) {
        int per = (int) ((float) currVal / maxVal * 100);
        return Math.min(per, 100);
    }

    /**
     * Reports the music stream level to the band as a percentage. The direction comes from
     * comparing against the percentage saved under ControlBandMusicVolume: saved 60 and now 46
     * gives VOLUME_DOWN, while equal or higher gives VOLUME_UP. The new percentage is saved before
     * sending.
     */
    public void musicVolumeChange() {

        int maxVal = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currVal = getCurrentMusicVolume();
        if (currVal == -1) {
            return;
        }
        int per = getMusicVolumePercent(currVal, maxVal);
        MyApplication.LogE("REC volume=" + currVal + ",maxVolume = " + maxVal + ",per = " + per);

        int beforVolume = PrefUtils.getInt(mContext, "ControlBandMusicVolume", 0);
        if (beforVolume > per) {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_DOWN;
        } else {
            MUSIC_VOLUME_STATUS = MusicStatusUtil.VOLUME_UP;
        }
        PrefUtils.putInt(mContext, "ControlBandMusicVolume", per);
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            MyApplication.getBleConnection().deviceMusicVolumeStatus(MUSIC_VOLUME_STATUS, per);// 手机 根据回调的音量值发送给手环
        }

    }
    /**
     * Set only by adjustMute, so adjustUnmute restores the ring stream only after this object has
     * muted it.
     */
    private boolean isadjustMute = false;

    public  void adjustMute(){
        int mode = mAudioManager.getRingerMode();
        MyApplication.LogE("adjustUnmute mode=" + mode+",isadjustMute="+isadjustMute);
        if (mAudioManager !=  null &&
                 mode ==   AudioManager.RINGER_MODE_NORMAL) {
            // -100 and 100 are the values of AudioManager.ADJUST_MUTE and ADJUST_UNMUTE, and flag
            // 0 shows no volume UI. Both methods act only in normal ringer mode.
            this.mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING,
                    -100, 0);
            isadjustMute = true;
        }

    }

    public  void adjustUnmute(){
        int mode = mAudioManager.getRingerMode();
        MyApplication.LogE(" adjustUnmute mode=" + mode+",isadjustMute="+isadjustMute);
        if (mAudioManager != null
                &&
                mode == AudioManager.RINGER_MODE_NORMAL &&
                isadjustMute) {
            this.mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING,
                    100, 0);
            isadjustMute = false;
        }
    }

}
