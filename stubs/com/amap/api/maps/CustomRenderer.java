// Stand-in for AMap 3D map (native renderer): an extra GL layer drawn over the map (never drawn here).
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
