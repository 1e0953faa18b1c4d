// Stand-in for TUIKit timcommon: a chat message wrapped for display.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    private transient V2TIMMessage mV2TIMMessage;
    private String mExtra;

    /** Keeps the message and lets the subclass read its payload. */
    public void setCommonAttribute(V2TIMMessage message) {
        mV2TIMMessage = message;
        onProcessMessage(message);
    }

    public V2TIMMessage getV2TIMMessage() {
        return mV2TIMMessage;
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public String onGetDisplayString() {
        return mExtra;
    }

    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public boolean isSelf() {
        return mV2TIMMessage == null || mV2TIMMessage.isSelf();
    }

    public String getSender() {
        return mV2TIMMessage == null ? null : mV2TIMMessage.getSender();
    }
}
