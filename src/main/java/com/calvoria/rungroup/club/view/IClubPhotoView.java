/*
 * Extends BaseActivityView with one callback that receives a ClubPhotoResultBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubPhotoResultBean;

public interface IClubPhotoView extends BaseActivityView {
    void getClubPhoto(ClubPhotoResultBean result);
}
