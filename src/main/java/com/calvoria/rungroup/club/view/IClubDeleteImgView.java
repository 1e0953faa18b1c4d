/*
 * Extends BaseActivityView with success and failure callbacks for deleting an image.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IClubDeleteImgView extends BaseActivityView {
    void deleteImgSuccess();
    void deleteImgFailed();
}
