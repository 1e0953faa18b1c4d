/*
 * Binds one run-friend entry to a row by loading the avatar, showing the name and styling the
 * follow button by the entry's attention status. A tap on the button passes the bound entry and
 * its data position to the listener supplied by the adapter.
 */
package com.calvoria.mine.runfriend.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.runfriend.listener.OnFollowListener;
import com.calvoria.mine.runfriend.model.MyRunFriendBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class MyRunFriendViewHolder extends BaseViewHolder<MyRunFriendBean> {
    private final SimpleDraweeView mHeaderView;
    private final TextView mNickName;
    private final TextView mFansButton;
    private OnFollowListener mListener;

    public MyRunFriendViewHolder(ViewGroup parent, OnFollowListener mListener) {
        super(parent, R.layout.view_fans_item);
        this.mListener = mListener;
        mHeaderView = $(R.id.avatar);
        mNickName = $(R.id.nickName);
        mFansButton = $(R.id.fansButton);
    }

    @Override
    public void setData(final MyRunFriendBean data) {
        super.setData(data);
       // Asks for a 40 by 40 image of the entry's face value in the avatar view.
       FrescoUtil.load(data.getFace(),mHeaderView,40,40);
        mNickName.setText(data.getUsername());
        // Status 0 shows a white-text button, 1 and 2 share the grey style with different labels,
        // and 3 hides the button; any other value leaves the button as this recycled row last set
        // it.
        int attention_status = data.getAttention_status();
        if (attention_status == 0) {
            mFansButton.setText("关注");
            mFansButton.setBackgroundResource(R.drawable.follow_btn_bg);
            mFansButton.setTextColor(Color.WHITE);
            mFansButton.setVisibility(View.VISIBLE);
        } else if (attention_status == 1) {
            mFansButton.setTextColor(Color.parseColor("#999999"));
            mFansButton.setBackgroundResource(R.drawable.followed_btn_bg);
            mFansButton.setText("已关注");
            mFansButton.setVisibility(View.VISIBLE);
        } else if (attention_status == 2) {
            mFansButton.setBackgroundResource(R.drawable.followed_btn_bg);
            mFansButton.setTextColor(Color.parseColor("#999999"));
            mFansButton.setText("互相关注");
            mFansButton.setVisibility(View.VISIBLE);
        } else if (attention_status == 3) {
            mFansButton.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so the tap uses this bind's entry, while
        // getDataPosition is read at tap time.
        mFansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.followListener(data, getDataPosition());
            }
        });
    }
}
