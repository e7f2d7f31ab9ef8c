package com.ixmelix.FlagFitPro.utils;

/**
 * Primitive and String constants here are inlined into callers at compile time, so changing a
 * value needs every user recompiled.
 */
public class DefaultValue {
    //心率报警
    public static final boolean HeartAlarm = false;
    /**
     * Pulse threshold that goes with HeartAlarm, which is off by default.
     */
    public static final int HeartAlarmValue = 130;//脉博条件

    //是否使用广告地图
    public static final boolean UseAdMap = true;

    //设置选中的锻炼单页面
    public static final String SelectedPage = "0-1-2";

    //语音参数
    public static final boolean VoicePlay = false; //运动时是否播放语音 默认不播放
    public static final boolean VoicePlayHeart = true;//心率语音 默认开启
    public static final boolean VoicePlayPace = true;//配速语音 默认开启
    public static final boolean VoicePlayDistance = true;//里程语音 默认开启
    public static final boolean VoicePlayDuration = true;//时长语音 默认开启

    public static final int VoiceDistaceType = 0;//里程语音类型
    public static final int VoiceDistaceValue = 1;//设置的语音默认值
    public static final int VoiceDurationType = 1;//语音播放类型
    public static final int VoiceDurationValue = 5;//默认语音播放值

    public static final boolean IsKgOrPound = true; // kg或磅
    public static final boolean IsKmType = true; // 公里或英里

    public static final float Distance = 5.00f; // 距离
    public static final int Calories = 500; // 卡路里
    public static final int Duration = 1800; // 运动时间

}
