// Stand-in for AMap 3D map (native renderer): a line kept by the map (not drawn).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private List<LatLng> mPoints;
    private int mColor;
    private float mWidth;
    private boolean mRemoved;

    public Polyline(PolylineOptions options) {
        mPoints = new ArrayList<>(options.mPoints);
        mColor = options.mColor;
        mWidth = options.mWidth;
    }

    public void setPoints(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public void remove() {
        mRemoved = true;
    }
}
