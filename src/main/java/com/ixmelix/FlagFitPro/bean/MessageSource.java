package com.ixmelix.FlagFitPro.bean;

/**
 * Per the comments, REAL entries are live readings and DETAIL entries are synced data.
 */
public enum MessageSource {
    MSG_REAL_RATE,          //实时数据-心率
    MSG_REAL_PRESSURE,      //实时压力
    MSG_REAL_OXYGEN,        //实时血氧
    MSG_REAL_SLEEP,
    MSG_REAL_STEP,
    MSG_DETAIL_RATE,        //健康检测数据-心率 同步数据
    MSG_DETAIL_PRESSURE,    //压力 同步数据
    MSG_DETAIL_OXYGEN,      //血氧 同步数据
    MSG_DETAIL_SLEEP,       //历史睡眠
    MSG_DETAIL_STEP,
    MSG_DETAIL_DATE


}
