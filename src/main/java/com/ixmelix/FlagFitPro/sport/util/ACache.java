package com.ixmelix.FlagFitPro.sport.util;

import android.content.Context;

import java.io.File;

/**
 * A small file cache in the app's cache folder ("ACache"). The location services only open it.
 */
public class ACache {

    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The cache of the app, created on first use.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "ACache");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            instance = new ACache(dir);
        }
        return instance;
    }
}
