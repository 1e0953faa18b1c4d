/*
 * Binds one Fans entry to a row. The avatar is loaded through FrescoUtil at 40 by 40, and the time
 * and name are set as plain text. The follow button's label, background and text colour are chosen
 * from is_friend. A tap on the button hands the entry and its data position to the listener
 * supplied by the adapter.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;
import com.calvoria.mine.message.fragment.chat.fragment.fans.listener.FansFollowListener;
import com.calvoria.zbase.utils.FrescoUtil;

public class FansVeiwHolder extends BaseViewHolder<Fans> {
    private final TextView mFans;
    private  FansFollowListener mFansFollowListener;
    private final TextView mFansName;
    private final TextView mFansTime;
    private final SimpleDraweeView mHead;
    private final TextView mFollow;

    public FansVeiwHolder(ViewGroup parent,FansFollowListener fansFollowListener) {
        super(parent, R.layout.item_fans);
        mFansFollowListener=fansFollowListener;
        mFans = $(R.id.tv_fans);
        mFansName = $(R.id.tv_fans_name);
        mFansTime = $(R.id.tv_fans_time);
        mHead = $(R.id.iv_fans_avatar);
        mFollow = $(R.id.btn_follow);
    }

    @Override
    public void setData(final Fans data) {
        super.setData(data);
        FrescoUtil.load(data.getFrom_uid_face(),mHead,40,40);
        mFansTime.setText(data.getFrom_time());
        mFansName.setText(data.getFrom_uid_uname());
        int isFriend = data.getIs_friend();
        // Codes 0 and 3 get the follow_btn_bg style with white text. Codes 1 and 2 get
        // followed_btn_bg with grey text and differ only in their label. Any other code sets
        // nothing, so the button keeps whatever the previous bind of this recycled holder left on
        // it.
        switch (isFriend) {
            case 0:
            case 3:
                mFollow.setText("关注");
                mFollow.setBackgroundResource(R.drawable.follow_btn_bg);
                mFollow.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                mFollow.setText("已关注");
                mFollow.setBackgroundResource(R.drawable.followed_btn_bg);
                mFollow.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                mFollow.setText("互相关注");
                mFollow.setBackgroundResource(R.drawable.followed_btn_bg);
                mFollow.setTextColor(Color.parseColor("#999999"));
                break;
        }
        // The click listener is replaced on every bind, and getDataPosition() is read when the tap
        // happens rather than when the row was bound.
        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFansFollowListener.onFansFollow(data,getDataPosition());
            }
        });

    }
}
