/*
 * Callbacks the presenter invokes on the main thread: list loaded or failed, delete succeeded with
 * the row position or failed, and a fetched Video.
 */
package com.calvoria.mine.message.fragment.system.view;

import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;
import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.Video;

import java.util.List;

public interface ISystemMessageView extends BaseFragmentView {

    void getSysetmSucess(List<SystemMessageBean> results);

    void getSystemFail();

    void deleteSucess(int position);

    void deleteFail();

    void getVideoSuccess(Video video);
}
