/*
 * Supplies the reply-quote text for a quoted activity message by copying that message's text; any
 * other origin type leaves the quote text unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityMessageBean;

public class CustomActivityReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originBean) {
        if (originBean instanceof CustomActivityMessageBean) {
            setText(((CustomActivityMessageBean) originBean).getText());
        }
    }
}
