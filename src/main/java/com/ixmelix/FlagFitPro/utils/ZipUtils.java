package com.ixmelix.FlagFitPro.utils;

import java.io.File;

/**
 * File helpers for the downloaded watch face packages.
 */
public class ZipUtils {

    /**
     * True when a regular file exists at the path.
     */
    public static boolean fileIsExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile();
    }
}
