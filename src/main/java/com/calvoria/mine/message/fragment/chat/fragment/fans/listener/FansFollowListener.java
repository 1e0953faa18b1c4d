/*
 * Callback from a row's follow button, with the entry and its data position.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.listener;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;

public interface FansFollowListener {
    void onFansFollow(Fans fans, int dataPosition);
}
