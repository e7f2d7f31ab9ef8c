package com.ixmelix.FlagFitPro.Bl;

public class MusicStatusUtil {

    //音乐播放模式
    public static final int MUSIC_PLAY_MODE_ORDER = 0;//顺序播放
    public static final int MUSIC_PLAY_MODE_RANDOM = 1;//随机播放
    public static final int MUSIC_PLAY_MODE_order = 2;//顺序循环播放
    public static final int MUSIC_PLAY_MODE_SINGLE = 3;//单曲播放


    public static final int VOLUME_UP = 0;
    public static final int VOLUME_DOWN = 1;

    public static final int STATUS_NO_CHANGE = -1;      //维持状态

    public static final int MUSIC_STATUS_PLAY = 2;      // music status: 继续播放
    public static final int MUSIC_STATUS_STOP = 1;      // music status: 停止播放

    /**
     * These OLD_* values are the ones MusicControl stores and sends; they are the reverse of
     * MUSIC_STATUS_PLAY/STOP.
     */
    public static final int MUSIC_STATUS_OLD_PLAY = 1;      // music status: 继续播放
    public static final int MUSIC_STATUS_OLD_STOP = 2;      // music status: 停止播放

}
