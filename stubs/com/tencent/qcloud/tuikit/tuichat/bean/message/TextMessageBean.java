// Stand-in for TUIKit tuichat: a text message (also shows a custom message of unknown kind by its
// description).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TextMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage message) {
        if (message.getText() != null) {
            setExtra(message.getText());
        } else if (message.getCustomElem() != null) {
            setExtra(message.getCustomElem().getDescription());
        }
    }
}
