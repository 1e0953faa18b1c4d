// Stand-in for TUIKit tuichat: taps on chat page elements.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class ChatEventListener {
    /** True when the tap was handled. */
    public boolean onUserIconClicked(View view, TUIMessageBean message) {
        return false;
    }
}
