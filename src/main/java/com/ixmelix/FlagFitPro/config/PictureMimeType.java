package com.ixmelix.FlagFitPro.config;

/**
 * Media kinds a picture chooser can be asked for.
 */
public final class PictureMimeType {

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
