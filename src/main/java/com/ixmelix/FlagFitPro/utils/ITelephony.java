package com.ixmelix.FlagFitPro.utils;

import android.os.RemoteException;

/**
 * The part of the system's hidden telephony binder interface that PhoneUtil calls on
 * devices before Android 9 (reached there through TelephonyManager.getITelephony by reflection).
 */
public interface ITelephony {

    /**
     * Ends the current call; true when a call was ended.
     */
    boolean endCall() throws RemoteException;
}
