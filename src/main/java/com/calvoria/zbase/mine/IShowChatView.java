/*
 * Single callback that hands a loaded ShowChatBean to the screen.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.bean.ShowChatBean;

public interface IShowChatView {

    void setShowChat(ShowChatBean showChatBean);
}
