/*
 * Callbacks from a comment row: a like tap with its position, and a tap on the name or avatar.
 */
package com.calvoria.zbase.widget.dialog.commend.listener;

import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

public interface ICommendLikeListener {
    void onLikeListener(CommendListBean commendListBean, int position);

    /**
     * 进入个人中心主页
     */
    void onHomePageClick(CommendListBean commendListBean);
}
