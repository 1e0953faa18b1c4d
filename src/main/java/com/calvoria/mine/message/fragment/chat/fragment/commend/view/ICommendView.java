/*
 * Callbacks that the comment presenter calls on the main thread. They cover a comment page loaded
 * or failed, a video loaded, and a reply sent or failed.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.view;

import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.Commend;
import com.calvoria.zbase.bean.Video;

import java.util.List;

public interface ICommendView extends BaseFragmentView {
    /**
     * 设置评论
     *
     * @param commendList
     */
    void setCommend(List<Commend> commendList);

    /***
     * 获得评论失败
     */
    void getCommendFail();

    /***
     * 获取视频数据成功
     *
     * @param da Video
     */
    void getVideoSuccess(Video da);

    /***
     * 回复失败
     */
    void reportFail();

    /***
     * 回复成功
     */
    void reportSucess();
}
