/*
 * Callback that receives the tapped album image.
 */
package com.calvoria.mine.archives.timealbum.listener;

import com.calvoria.mine.archives.timealbum.bean.AlbumImage;

public interface ImgClickListener {
    void onImgClickListener(AlbumImage albumImage);
}
