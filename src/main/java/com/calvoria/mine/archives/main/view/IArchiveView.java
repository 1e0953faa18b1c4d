/*
 * Callbacks the archive screen receives from its presenter: the title list that builds the tabs,
 * photo loading results with two separate failure callbacks, and the result of recording an
 * uploaded image.
 */
package com.calvoria.mine.archives.main.view;

import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoResponse;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IArchiveView extends BaseActivityView {
    void getTitleSucess(List<ArchiveTitleBean> list);
    void getPrivateImgFail();
    void getPrivateImgSucess(PrivatePhotoResponse privatePhotoResponse);
    void getPrivateImngError();
    void uploadPrivateImgSucess();
    void uploadPrivateImgFail();
}
