// Stand-in for AMap 3D map (native renderer): the map; it draws nothing, but keeps the markers, lines, circles and camera
// the code adds and queries, and answers its listeners.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.909187, 116.397451), 10, 0, 0);
    private float mMaxZoom = 20;
    private OnCameraChangeListener mCameraListener;

    AMap(View view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        mMarkers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        mPolylines.add(p);
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options);
        mCircles.add(c);
        return c;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition p = update.apply(mCamera);
        mCamera = new CameraPosition(p.target, Math.min(p.zoom, mMaxZoom), p.tilt, p.bearing);
        if (mCameraListener != null) {
            OnCameraChangeListener l = mCameraListener;
            CameraPosition now = mCamera;
            mHandler.post(() -> {
                l.onCameraChange(now);
                l.onCameraChangeFinish(now);
            });
        }
    }

    /**
     * Jumps straight to the new position with no animation, unlike the real map, which moves the
     * camera there over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight());
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMaxZoomLevel(float zoom) {
        mMaxZoom = zoom;
    }

    /**
     * Does nothing in this stub, so no my-location layer ever appears; the real map shows the
     * device's position when this is on.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    /**
     * The listener is dropped here, so map touches never reach it, unlike the real map, which
     * reports each touch.
     */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    /** The (blank) map counts as loaded right after. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            mHandler.post(listener::onMapLoaded);
        }
    }

    /** A shot of the map view as drawn (no map tiles). */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        int w = Math.max(1, mView.getWidth());
        int h = Math.max(1, mView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mView.draw(new android.graphics.Canvas(bitmap));
        mHandler.post(() -> {
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 0);
        });
    }

    /**
     * This and the display switches below are ignored in this stub; the real map shows or hides
     * buildings, indoor maps, labels and custom styles.
     */
    public void showBuildings(boolean show) {
    }

    public void showIndoorMap(boolean show) {
    }

    public void showMapText(boolean show) {
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }
}
