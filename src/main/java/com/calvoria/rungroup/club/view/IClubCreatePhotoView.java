/*
 * Extends BaseActivityView with success and failure callbacks for creating a photo and for
 * updating one; creation success carries a ClubCreatePhotoBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;

public interface IClubCreatePhotoView extends BaseActivityView {
    void createPhotoSuccess(ClubCreatePhotoBean clubCreatePhotoBean);
    void createPhotoFailed();
    void updatePhotoSuccess();
    void updatePhotoFailed();
}
