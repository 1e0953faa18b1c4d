/*
 * Screen callbacks for the final result of a private photo upload.
 */
package com.calvoria.mine.archives.timealbum.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ITimeAlbumView extends BaseActivityView {
    void uploadPrivateImgSucess();

    void uploadPrivateImgFail();
}
