/*
 * Supplies the reply-quote text for a quoted CustomQDHMessageBean by copying its text; any other
 * origin type leaves the quote text unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomQDHMessageBean;

public class CustomQDHReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originBean) {
        if (originBean instanceof CustomQDHMessageBean) {
            setText(((CustomQDHMessageBean) originBean).getText());
        }
    }
}
