/*
 * Callbacks the private-photo screen implements to receive a loaded photo list and the results of
 * loading and uploading private images.
 */
package com.calvoria.mine.archives.privatephoto.view;

import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IPrivatePhotoView extends BaseActivityView {
    void setPrivatePhoto(List<PrivatePhotoBean> bean);
    void getPrivatePhotoFail();
    void uploadPrivateImgFail();
    void uploadPrivateImgSucess();
}
