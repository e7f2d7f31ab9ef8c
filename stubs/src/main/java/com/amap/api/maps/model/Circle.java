/*
 * Stand-in for AMap's Circle (com.amap.api.maps.model.Circle): a circle the map keeps.
 */
package com.amap.api.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }
}
