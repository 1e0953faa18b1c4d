/*
 * Photo detail callbacks on top of BaseActivityView. The method all delivers the detail, and
 * deleting everything reports success or failure.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;

public interface IMiniClubPhotoDetailView extends BaseActivityView {
    void all(ClubPhotoDetailBean clubPhotoDetailBean);
    void deleteAllSuccess();
    void deleteAllFailed();
}
