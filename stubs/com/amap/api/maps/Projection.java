// Stand-in for AMap 3D map (native renderer): map coordinates to view pixels, by Web Mercator around the camera centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    private static double[] world(LatLng p, double scale) {
        double x = (p.longitude + 180) / 360 * scale;
        double s = Math.sin(Math.toRadians(p.latitude));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    /**
     * Ignores the camera's tilt and bearing, unlike the real projection, which follows a rotated
     * or tilted map.
     */
    public Point toScreenLocation(LatLng p) {
        double scale = 256 * Math.pow(2, mCamera.zoom);
        double[] c = world(mCamera.target, scale);
        double[] q = world(p, scale);
        return new Point((int) Math.round(mWidth / 2.0 + q[0] - c[0]), (int) Math.round(mHeight / 2.0 + q[1] - c[1]));
    }
}
