/*
 * Minimal Service whose onBind returns null, so clients cannot bind to it.
 */
package com.ixmelix.FlagFitPro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TrackingService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
