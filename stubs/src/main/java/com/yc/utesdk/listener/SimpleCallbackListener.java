/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Results of the commands that have no listener of their own; type says which command (see UteBleConnection).
 */
package com.yc.utesdk.listener;

public interface SimpleCallbackListener {
    void onSimpleCallback(boolean isSuccess, int type);
}
