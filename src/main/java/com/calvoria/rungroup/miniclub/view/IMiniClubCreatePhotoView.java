/*
 * Photo creation and update callbacks on top of BaseActivityView. A successful create returns a
 * ClubCreatePhotoBean, while update success carries no data.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;

public interface IMiniClubCreatePhotoView extends BaseActivityView {
    void createPhotoSuccess(ClubCreatePhotoBean clubCreatePhotoBean);
    void createPhotoFailed();
    void updatePhotoSuccess();
    void updatePhotoFailed();
}
