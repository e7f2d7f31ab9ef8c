/*
 * Reports status codes and progress values for online and custom watch faces, and every method
 * defaults to doing nothing.
 */
package com.ixmelix.FlagFitPro.listener;

public interface WatchListener {

    default void onWatchFaceOnlineStatus(int watchFaceOnlineStatus) {}

    default void onWatchFaceOnlineProgress(int watchFaceOnlineProgress) {}

    default void onWatchFaceCustomStatus(int watchFaceCustomStatus) {}

    default void onWatchFaceCustomProgress(int watchFaceCustomProgress){}

}
