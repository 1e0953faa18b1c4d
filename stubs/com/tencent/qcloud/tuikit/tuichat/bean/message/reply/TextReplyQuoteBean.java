// Stand-in for TUIKit tuichat: a reply quote shown as text.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;

public class TextReplyQuoteBean extends TUIReplyQuoteBean {
    private String mText;

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean originBean) {
        setText(originBean.onGetDisplayString());
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
