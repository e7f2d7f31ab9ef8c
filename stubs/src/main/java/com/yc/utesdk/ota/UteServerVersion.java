/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The update server's answer: flag 1 a newer version is offered (at fileUrl), 0 none is, -1 no answer.
 */
package com.yc.utesdk.ota;

public class UteServerVersion {
    private final int flag;
    private final String version;
    private final String fileUrl;

    public UteServerVersion(int flag, String version, String fileUrl) {
        this.flag = flag;
        this.version = version;
        this.fileUrl = fileUrl;
    }

    public int getFlag() {
        return flag;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
