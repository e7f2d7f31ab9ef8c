/*
 * Builds fixed six-byte Bluetooth command packets.
 */
package com.ixmelix.FlagFitPro.utils;

/**
 * 描述：蓝牙指令
 */
public class WriteCommandTBle {


    /** 设置来电，短信提醒开关命令 */
    public static byte[] setSmsSwitch(boolean isOpen) {
        byte[] res = new byte[6];
        res[0] = -46;
        // Byte 1 is the switch flag: 1 turns call and SMS alerts on, and 2 turns them off.
        if (isOpen) {
            res[1] = 1;
        } else {
            res[1] = 2;
        }
        res[2] = 0;
        res[3] = 0;
        res[4] = 0;
        res[5] = 1;
        return res;
    }
}
