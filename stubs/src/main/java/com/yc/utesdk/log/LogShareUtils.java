/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Sharing the SDK's log file: offered through the share sheet, by the app's FileProvider
 * (authority: package name + ".fileProvider", as the app declares it).
 */
package com.yc.utesdk.log;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class LogShareUtils {
    private static final LogShareUtils INSTANCE = new LogShareUtils();

    public static LogShareUtils getInstance() {
        return INSTANCE;
    }

    /** May be called off the main thread; the share sheet opens on it. */
    public void shareLog(final Activity activity) {
        File file = LogUtils.getLogFile();
        try {
            if (file == null || (!file.exists() && !file.createNewFile())) {
                LogUtils.e("shareLog: no log file");
                return;
            }
        } catch (IOException e) {
            LogUtils.e("shareLog: " + e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        final Intent chooser = Intent.createChooser(send, file.getName());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(chooser);
            }
        });
    }
}
