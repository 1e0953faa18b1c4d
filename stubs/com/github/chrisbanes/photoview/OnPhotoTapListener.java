// Stand-in for PhotoView: a tap on the photo, with its place as a fraction of the photo's size.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
