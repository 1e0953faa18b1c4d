/*
 * Callbacks LikePresenter makes on the main thread: setLike with a page of likes, getLikeFail when
 * that request fails, and getVideoSuccess with a fetched Video.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.view;

import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;
import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.Video;

import java.util.List;

/**
 * des:点赞接口，与 fragmnet 交互
 */

public interface ILikeView extends BaseFragmentView {

    void getLikeFail();

    void setLike(List<Like> data);

    void getVideoSuccess(Video video);
}
