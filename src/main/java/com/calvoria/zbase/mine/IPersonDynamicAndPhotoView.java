/*
 * Callbacks for a person's posts and photos: each loaded list, a like state change at a list
 * position, and a separate failure hook for each load.
 */
package com.calvoria.zbase.mine;

import java.util.List;

public interface IPersonDynamicAndPhotoView {
    //获取个人动态
    void setDynamic(List<com.calvoria.zbase.bean.PersonDynamicBean> personDynamicBeans);

    //获取个人照片
    void setActivePhoto(List<com.calvoria.zbase.bean.PersonActivePhotoBean> personActivePhotoBean);

    //点赞个人动态
    void likeDynamic(int position, int likeState);

    void setDynamicFailed();
    void setActivePhotoFailed();

}
