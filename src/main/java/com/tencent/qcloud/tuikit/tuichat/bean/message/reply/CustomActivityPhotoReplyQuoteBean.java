/*
 * Supplies the reply-quote text for a quoted activity-photo message by copying that message's
 * text; any other origin type leaves the quote text as it was.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityPhotoMessageBean;

public class CustomActivityPhotoReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originBean) {
        if (originBean instanceof CustomActivityPhotoMessageBean) {
            setText(((CustomActivityPhotoMessageBean) originBean).getText());
        }
    }
}
