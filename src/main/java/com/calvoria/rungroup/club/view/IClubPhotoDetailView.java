/*
 * Extends BaseActivityView with the all callback, which receives a ClubPhotoDetailBean, plus
 * delete-all success and failure.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;

public interface IClubPhotoDetailView extends BaseActivityView {
    void all(ClubPhotoDetailBean bean);
    void deleteAllSuccess();
    void deleteAllFailed();
}
