package com.calvoria.mine.message.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.zbase.utils.FrescoUtil;

/**
 * One row of MessageActivity's list: the row body and, past its right edge, the tv_delete button
 * that ItemRemoveRecyclerView slides into view.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {

    private final SimpleDraweeView mIvHead;
    private final TextView mTvName;
    private final TextView mTvContent;
    private final TextView mTvTime;
    private final ImageView mIvPoint;

    public MessageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        mIvHead = itemView.findViewById(R.id.iv_head);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mIvPoint = itemView.findViewById(R.id.iv_point);
    }

    public void setData(PrivateMessage data) {
        // A recycled row may still be slid open.
        itemView.scrollTo(0, 0);
        FrescoUtil.load(data.getFrom_uid_face(), mIvHead, 40, 40);
        mTvName.setText(data.getFrom_uid_uname());
        mTvContent.setText(data.getContext());
        mTvTime.setText(data.getFrom_time());
        mIvPoint.setVisibility(data.getIs_read() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only hides the dot on screen, like SystemMessageViewHolder; is_read stays as it is.
     */
    public void hidePoint() {
        mIvPoint.setVisibility(View.GONE);
    }
}
