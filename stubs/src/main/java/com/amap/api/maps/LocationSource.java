/*
 * Stand-in for AMap's LocationSource (com.amap.api.maps.LocationSource): a provider of the
 * location shown by the map's location layer.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** Where a location source delivers its fixes. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
