/*
 * Callback through which a tab title reports its clicked position to its host.
 */
package com.calvoria.mine.message.fragment.chat.callback;

public interface OnChatTabClickListener {
    void onTabClick(int position);
}
