/*
 * Callbacks for taps on a comment row: like by row position, name and avatar by comment.
 */
package com.calvoria.mine.message.main.commend.allcommend.listener;

import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

public interface OnLikeClickListener {
    void onLikeClick(int adapterPosition);
    void onNameClick(CommendListBean commendListBean);

    void onHeadClick(CommendListBean commendListBean);
}
