/*
 * Stand-in for AMap's CameraUpdate (com.amap.api.maps.CameraUpdate): a camera move made by
 * CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    /**
     * Only two kinds of move exist here; AMap also moves to points and zooms stepwise.
     */
    static final int ZOOM_TO = 0;
    static final int BOUNDS_RECT = 1;

    final int type;
    final float zoom;
    final LatLngBounds bounds;
    final int paddingLeft;
    final int paddingRight;
    final int paddingTop;
    final int paddingBottom;

    CameraUpdate(int type, float zoom, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.type = type;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;
    }
}
