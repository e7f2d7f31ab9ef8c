/*
 * Feeds Android location fixes into a Google Maps location layer. The map calls activate with its
 * listener, which registers this object for GPS and network updates. Each fix is then forwarded to
 * that listener until deactivate removes the registration.
 */
package com.ixmelix.FlagFitPro.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;

import com.google.android.gms.maps.LocationSource;

public class CurrentLocationProvider implements LocationSource, LocationListener {
    private OnLocationChangedListener listener;
    private LocationManager locationManager;

    public CurrentLocationProvider(Context ctx) {
        locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        this.listener = listener;
        LocationProvider gpsProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
        if (gpsProvider != null){
            // A provider is skipped when getProvider returns null. GPS updates have no time limit
            // but need at least 10 metres of movement.
            locationManager.requestLocationUpdates(gpsProvider.getName(), 0L, 10.0F, this);//minTime=GPS更新时间间隔（毫秒），minDistance=距离间隔（米）
        }
        LocationProvider networkProvider = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);
        if (networkProvider != null){
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300000, 0.0F, this);//每5分钟更新
        }
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Guards against a fix arriving before activate has stored a listener.
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }


}
