// Stand-in for AMap 3D map (native renderer): a circle kept by the map (not drawn).
package com.amap.api.maps.model;

public class Circle {
    private LatLng mCenter;
    private double mRadius;
    private int mFillColor;
    private boolean mRemoved;

    public Circle(CircleOptions options) {
        mCenter = options.mCenter;
        mRadius = options.mRadius;
        mFillColor = options.mFillColor;
    }

    public void setRadius(double radius) {
        mRadius = radius;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void remove() {
        mRemoved = true;
    }
}
