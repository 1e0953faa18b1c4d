/*
 * Shows one private message row: the sender's avatar, name and time are always set, and two text
 * fields plus an optional my-name prefix are filled according to reply_type.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

public class PrivateMessageViewHolder extends BaseViewHolder<PrivateMessage> {
    private final TextView messageContent;
    private final TextView messageReport;
    private final TextView messageTime;
    private final TextView messagName;
    private final TextView myName;
    private final SimpleDraweeView head;

    public PrivateMessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_private_message);
        messageContent = $(R.id.tv_private_message_text);
        messageReport = $(R.id.tv_private_report);
        messageTime = $(R.id.tv_private_message_time);
        messagName = $(R.id.tv_private_message_name);
        myName = $(R.id.tv_my_username);
        head = $(R.id.iv_private_message_avatar);
    }

    @Override
    public void setData(PrivateMessage data) {
        super.setData(data);
        // Loads the sender's avatar into the drawee at a 40 by 40 size through the shared Fresco
        // helper.
        FrescoUtil.load(data.getFrom_uid_face(), head, 40, 40);
        messagName.setText(data.getFrom_uid_uname());
        messageTime.setText(data.getFrom_time());
        // Only reply types 1 and 2 set the content, report and my-name views; any other value
        // leaves them untouched.
        int reply_type = data.getReply_type();
        // Type 1: the fixed "to you" label goes in the report view and the message's own context
        // becomes the body, while the my-name prefix is emptied and removed from layout.
        if (reply_type == 1) {
            messageReport.setText(getContext().getString(R.string.private_to_you));
            messageContent.setText(data.getContext());
            myName.setText("");
            myName.setVisibility(View.GONE);
        } else if (reply_type == 2) {
            messageContent.setText(data.getReply_context());
            messageReport.setText(data.getContext());
            // The stored user name is shown in the my-name view with a colon suffix, e.g. a stored
            // name abc gives "abc: ".
            String userName = SharedPreferencesUtil.getInstance().getUserName();
            myName.setText(userName + ": ");
            myName.setVisibility(View.VISIBLE);
        }
    }

}
