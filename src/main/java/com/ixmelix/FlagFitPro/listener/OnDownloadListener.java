/*
 * Reports download start, progress against the total size, the finished file path, or a failure
 * message.
 */
package com.ixmelix.FlagFitPro.listener;

public interface OnDownloadListener {
    void onStart();

    void onProgress(int mProgress, double downloadSize, double totalSize);

    void onFinish(String path);

    void onFail(String error);
}
