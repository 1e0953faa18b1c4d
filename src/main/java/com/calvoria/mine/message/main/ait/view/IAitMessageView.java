/*
 * Callbacks the @-mention presenter uses to deliver a loaded page, a failed load, or a fetched
 * post.
 */
package com.calvoria.mine.message.main.ait.view;

import com.calvoria.mine.message.main.ait.model.AitMessageBean;
import com.calvoria.zbase.bean.Video;

import java.util.List;

public interface IAitMessageView {
    void getAitDataSucess(List<AitMessageBean> data);
    void getAitDataFail();
    void getVideoSuccess(Video data);
}
