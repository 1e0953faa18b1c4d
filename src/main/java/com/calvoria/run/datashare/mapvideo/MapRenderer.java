/*
 * Implements the AMap CustomRenderer callbacks; only onSurfaceChanged does work, keeping the
 * latest surface width and height in w and h.
 */
package com.calvoria.run.datashare.mapvideo;

import com.amap.api.maps.CustomRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapRenderer implements CustomRenderer {
    private int w,h;
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Runs on each surface resize, so w and h always hold the current size.
        this.w = width;
        this.h = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }

    @Override
    public void OnMapReferencechanged() {

    }

}
