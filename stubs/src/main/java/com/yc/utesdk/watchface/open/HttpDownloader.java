/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Downloads from the vendor's file server: fetches http(s) URLs, copies files given as a local path or a
 * file:// URL, and fails (-1) for anything else.
 */
package com.yc.utesdk.watchface.open;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HttpDownloader {
    /** Copies url into folder/fileName: 0 on success, -1 on failure. */
    public static int downloadFile(String url, String folder, String fileName) {
        if (url == null || folder == null || fileName == null) {
            return -1;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return fetch(url, new File(folder), fileName);
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        if (path == null || !path.startsWith("/")) {
            return -1;
        }
        File source = new File(path);
        if (!source.isFile()) {
            return -1;
        }
        try {
            File dir = new File(folder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return -1;
            }
            Files.copy(source.toPath(), new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int fetch(String url, File dir, String fileName) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || !dir.isDirectory() && !dir.mkdirs()) {
                    return -1;
                }
                Files.copy(in, new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                return 0;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return -1;
        }
    }
}
