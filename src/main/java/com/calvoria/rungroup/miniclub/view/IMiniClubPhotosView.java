/*
 * Covers two separate loads, photos and activities. Each load has its own list callback and its
 * own failure callback, so one load's result is reported apart from the other's.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;

import java.util.List;

public interface IMiniClubPhotosView {
    public void setMiniCLubPhotos(List<MiniClubPhotoListBean> miniClubPhotoListBeans);
    public void setMiniCLubPhotosFailed();
    public void setMiniCLubActive(List<MiniClubActiveListBean> miniClubActiveListBeans);
    public void setMiniCLubActiveFailed();
}
