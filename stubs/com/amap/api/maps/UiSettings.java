// Stand-in for AMap 3D map (native renderer): map gesture and control settings, kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean mZoomControls = true;
    private boolean mAllGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGestures = enabled;
    }

    /**
     * This and the setters below ignore their argument; the real settings switch these gestures
     * and the logo position.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
    }

    public void setZoomInByScreenCenter(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}
