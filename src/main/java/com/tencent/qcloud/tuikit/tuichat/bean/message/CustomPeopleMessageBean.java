/*
 * Wraps a custom chat message whose data is JSON for a people card. onProcessMessage decodes the
 * bytes into a CustomPeopleMessage and sets the extra text from it. The display string and the
 * getters then read that parsed object, and they return empty strings when nothing was parsed.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPeopleMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomPeopleReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomPeopleMessageBean extends TUIMessageBean {
    /**
     * Stays null when the data is empty or the JSON fails to parse.
     */
    private CustomPeopleMessage mMessage;

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomPeopleReplyQuoteBean.class;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                mMessage = new Gson().fromJson(data, CustomPeopleMessage.class);
            } catch (Exception e) {
                // A failure is only logged, and mMessage is left as it was.
                TUIChatLog.e("CustomPeopleMessageBean", "exception e = " + e);
            }
        }

        // For example, data {"text":"Hi"} sets the extra to "Hi"; with no parsed object, the
        // localized unsupported-message string is used.
        if (mMessage != null) {
            setExtra(mMessage.text);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    public String getText() {
        return null != mMessage ? mMessage.text : "";
    }

    public String getPeopleJson() {
        // Returns the people_info string as Gson read it, or empty when nothing was parsed.
        return null != mMessage ? mMessage.people_info : "";
    }
}
