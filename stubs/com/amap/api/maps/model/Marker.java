// Stand-in for AMap 3D map (native renderer): a marker kept by the map (not drawn).
package com.amap.api.maps.model;

public class Marker {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mZIndex;
    private boolean mVisible;
    private boolean mRemoved;

    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mIcon = options.mIcon;
        mZIndex = options.mZIndex;
        mVisible = options.mVisible;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    /** Screen-fixed markers keep their last map position here. */
    public void setPositionByPixels(int x, int y) {
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mRemoved = true;
    }

    public void destroy() {
        remove();
    }
}
