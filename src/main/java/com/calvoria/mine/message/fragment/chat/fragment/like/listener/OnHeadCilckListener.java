/*
 * Callback for taps on a like row's avatar or sender name.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.listener;

import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;

public interface OnHeadCilckListener {

    void onHeadCick(Like data);

}
