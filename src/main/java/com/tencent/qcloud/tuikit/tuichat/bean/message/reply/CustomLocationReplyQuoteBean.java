/*
 * Supplies the reply-quote text for a quoted location message by copying that message's text; any
 * other origin type leaves the quote text unchanged.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLocationMessageBean;

public class CustomLocationReplyQuoteBean extends TextReplyQuoteBean {
    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originBean) {
        if (originBean instanceof CustomLocationMessageBean) {
            setText(((CustomLocationMessageBean) originBean).getText());
        }
    }
}
