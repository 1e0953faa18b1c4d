// Stand-in for TUIKit timcommon: the quoted part of a reply.
package com.tencent.qcloud.tuikit.timcommon.bean;

public abstract class TUIReplyQuoteBean {
    public abstract void onProcessReplyQuoteBean(TUIMessageBean originBean);
}
