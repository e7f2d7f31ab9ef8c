/*
 * Stand-in for AMap's map controller (com.amap.api.maps.AMap) of a MapView/TextureMapView. The
 * real one renders through native code that cannot run here: this one keeps the markers, lines,
 * circles, location style and camera the app sets, and draws no tiles. A screenshot is the map
 * view drawn into a bitmap.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    /** Receives a map screenshot; status 1 = success. */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final View mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(View mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Markers, lines and circles are only kept in lists and never drawn, whereas AMap draws them
     * over the map.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /**
     * Returns every marker added, wherever it lies, whereas AMap returns only the markers inside
     * the visible screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * The flag is only stored and no location dot is drawn, whereas AMap shows its location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (update.type == CameraUpdate.ZOOM_TO) {
            cameraPosition = new CameraPosition(cameraPosition.target, clampZoom(update.zoom),
                    cameraPosition.tilt, cameraPosition.bearing);
        } else if (update.type == CameraUpdate.BOUNDS_RECT) {
            cameraPosition = fit(update);
        }
    }

    /** Without tiles there is nothing to animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Draws the map view into a bitmap and reports it on the main looper. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                int status = 0;
                if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
                    mapView.draw(new Canvas(bitmap));
                    status = 1;
                }
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, status);
            }
        });
    }

    /** Centre of the bounds, zoomed (Web Mercator, 256 px tiles) so they fit the padded view. */
    private CameraPosition fit(CameraUpdate update) {
        LatLngBounds b = update.bounds;
        LatLng center = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2);
        float zoom = cameraPosition.zoom;
        int w = mapView.getWidth() - update.paddingLeft - update.paddingRight;
        int h = mapView.getHeight() - update.paddingTop - update.paddingBottom;
        if (w > 0 && h > 0) {
            double lonFraction = (b.northeast.longitude - b.southwest.longitude) / 360.0;
            double latFraction = (mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude)) / (2 * Math.PI);
            double zx = lonFraction > 0 ? log2(w / 256.0 / lonFraction) : MAX_ZOOM;
            double zy = latFraction > 0 ? log2(h / 256.0 / latFraction) : MAX_ZOOM;
            zoom = clampZoom((float) Math.min(zx, zy));
        }
        return new CameraPosition(center, zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
