// Stand-in for AMap 3D map (native renderer): moves a marker along a path over a time, reporting the distance left; steps
// run on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long STEP_MS = 40;

    public interface MoveListener {
        void move(double distance);
    }

    private final Marker mMarker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<LatLng> mPoints = new ArrayList<>();
    private long mDurationMs = 10000;
    private MoveListener mListener;
    private long mStart;
    private double mTotal;
    private final Runnable mStep = this::step;

    public MovingPointOverlay(AMap map, Marker marker) {
        mMarker = marker;
    }

    public void setPoints(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        if (!mPoints.isEmpty()) {
            mMarker.setPosition(mPoints.get(0));
        }
    }

    /** Seconds. */
    public void setTotalDuration(int seconds) {
        mDurationMs = Math.max(1, seconds) * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        mListener = listener;
    }

    public LatLng getPosition() {
        return mMarker.getPosition();
    }

    public void startSmoothMove() {
        mHandler.removeCallbacks(mStep);
        if (mPoints.size() < 2) {
            return;
        }
        mTotal = 0;
        for (int i = 1; i < mPoints.size(); i++) {
            mTotal += AMapUtils.calculateLineDistance(mPoints.get(i - 1), mPoints.get(i));
        }
        mStart = System.currentTimeMillis();
        mHandler.post(mStep);
    }

    public void stopMove() {
        mHandler.removeCallbacks(mStep);
    }

    public void destroy() {
        stopMove();
        mListener = null;
    }

    /**
     * Steps here run on the main looper every 40 ms, whereas the library's overlay moves the
     * marker from a worker thread, so its MoveListener may be called off the main thread.
     */
    private void step() {
        double f = Math.min(1, (System.currentTimeMillis() - mStart) / (double) mDurationMs);
        double target = mTotal * f;
        double done = 0;
        LatLng pos = mPoints.get(mPoints.size() - 1);
        for (int i = 1; i < mPoints.size(); i++) {
            LatLng a = mPoints.get(i - 1);
            LatLng b = mPoints.get(i);
            double d = AMapUtils.calculateLineDistance(a, b);
            if (done + d >= target) {
                double t = d > 0 ? (target - done) / d : 1;
                pos = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
                break;
            }
            done += d;
        }
        mMarker.setPosition(pos);
        if (mListener != null) {
            mListener.move(mTotal - target);
        }
        if (f < 1) {
            mHandler.postDelayed(mStep, STEP_MS);
        }
    }
}
