package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.PersonActivePhotoBean;

import java.util.List;

/**
 * Receives the activity photos that can be shared into a chat.
 */
public interface IGetShareActivePicView {
    void setActivePhoto(List<PersonActivePhotoBean> list);
    void setActivePhotoFailed();
}
