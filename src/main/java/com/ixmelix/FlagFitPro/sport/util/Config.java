package com.ixmelix.FlagFitPro.sport.util;

/**
 * Constants of the sport recording.
 */
public class Config {

    /** Recording states of a sport. */
    public static final int RUNNING_START = 0;
    public static final int RUNNING_PAUSE = 1;
    public static final int RUNNING_CONTINUE = 2;
    public static final int RUNNING_STOP = 3;

    /** Kind of the linked device. */
    public enum DevType {
        Bracelet,
        HeadSet
    }

    /** Link state of the device. */
    public enum DevStatus {
        Linked,
        Unlinked
    }
}
