/*
 * Row holder for the run-friend grid: the constructor inflates item_run_friend_select and looks up
 * the name, avatar and background views once. setData then shows the username, loads video_img
 * into the background at 288x164 and loads face as a rounded avatar, both through GlideUtils.
 */
package com.calvoria.home.train.runfirendlist.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.FriendList;
import com.calvoria.zbase.utils.GlideUtils;

public class RunFriendViewHolder extends BaseViewHolder<FriendList.ListBean> {
    private final TextView mName;
    private final ImageView mHead;
    private final ImageView mBg;

    public RunFriendViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_run_friend_select);
        mName = $(R.id.tv_name);
        mHead = $(R.id.iv_head);
        mBg = $(R.id.iv_bg);

    }

    @Override
    public void setData(FriendList.ListBean data) {
        super.setData(data);
        mName.setText(data.getUsername());
        GlideUtils.loadRoundTransWithSize(getContext(), data.getVideo_img(), 0, mBg, 288, 164);
        GlideUtils.loadRoundTransformImage(getContext(), data.getFace(), 5000, mHead, 0);
    }
}
