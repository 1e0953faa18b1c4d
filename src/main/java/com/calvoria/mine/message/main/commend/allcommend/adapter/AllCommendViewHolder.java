/*
 * Shows one comment row. On each bind, setData copies the bean's name, avatar, text, time and like
 * count into the views and picks the liked or unliked icon. It shows the quoted-reply block only
 * when the reply was deleted or has text. The holder is also the click listener for the like
 * count, name and avatar, and onClick forwards each tap to the shared OnLikeClickListener.
 */
package com.calvoria.mine.message.main.commend.allcommend.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.message.main.commend.allcommend.listener.OnLikeClickListener;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

/**
 * 所有评论的子view
 */

public class AllCommendViewHolder extends BaseViewHolder<CommendListBean> implements View.OnClickListener {

    private final TextView mTvName;
    private final TextView mTvContent;
    private final TextView mTvTime;
    private final TextView mTvLike;
    private final SimpleDraweeView mHead;
    /**
     * Both icons get bounds here because setCompoundDrawables draws a drawable only if its bounds
     * are already set.
     */
    private final Drawable mUnLike;
    private final Drawable mLike;
    private final LinearLayout mLlReply;
    private final TextView mTvReplyContent;
    private final TextView mTvReplyName;
    private OnLikeClickListener onLikeClickListener;
    /**
     * Set in setData. Name and avatar clicks report this bean, so it always matches the row's most
     * recent bind.
     */
    private CommendListBean commendListBean;

    public AllCommendViewHolder(ViewGroup parent, OnLikeClickListener onLikeClickListener) {
        super(parent, R.layout.item_all_commend);
        mUnLike = getContext().getResources().getDrawable(R.drawable.unlike_small_icon);
        mUnLike.setBounds(0, 0, mUnLike.getMinimumWidth(), mUnLike.getMinimumHeight());
        mLike = getContext().getResources().getDrawable(R.drawable.like_small_icon);
        mLike.setBounds(0, 0, mLike.getMinimumWidth(), mLike.getIntrinsicHeight());

        this.onLikeClickListener = onLikeClickListener;

        mTvName = $(R.id.tv_name);
        mTvContent = $(R.id.tv_content);
        mTvTime = $(R.id.tv_time);
        mTvLike = $(R.id.tv_like);
        mHead = $(R.id.iv_fans_avatar);
        mLlReply = $(R.id.ll_reply);
        mTvReplyContent = $(R.id.tv_reply_content);
        mTvReplyName = $(R.id.tv_reply_name);
    }

    @Override
    public void onClick(View v) {

        if (v == mTvLike) {
            // A like tap reports the row position rather than the bean, which lets the receiver
            // locate the row in the adapter.
            int position = getPosition();
            onLikeClickListener.onLikeClick(position);

        } else if (v == mTvName) {
            onLikeClickListener.onNameClick(commendListBean);

        } else if (v == mHead) {
            onLikeClickListener.onHeadClick(commendListBean);
        }
    }


    @Override
    public void setData(CommendListBean object) {
        super.setData(object);
        this.commendListBean = object;
        String reply_content = commendListBean.getReply_content();
        // A deleted reply is checked first. The block stays visible with a placeholder text and
        // the replied user's name, even when the reply content is empty.
        if (commendListBean.getReply_delete()==1){
            mLlReply.setVisibility(View.VISIBLE);
            mTvReplyContent.setText(getContext().getString(R.string.commend_is_delete));
            mTvReplyName.setText(commendListBean.getReply_username());
        } else if (TextUtils.isEmpty(reply_content)) {
            mLlReply.setVisibility(View.GONE);
        } else {
            mLlReply.setVisibility(View.VISIBLE);
            mTvReplyContent.setText(commendListBean.getReply_content());
            mTvReplyName.setText(commendListBean.getReply_username());

        }

        GlideUtils.loadRoundImageViewPlace(getContext(), commendListBean.getFace(), mHead, R.drawable.iv_default_avatar);
        mTvContent.setText(commendListBean.getContent());
        mTvName.setText(commendListBean.getUsername());
        mTvTime.setText(commendListBean.getCreate_time());
        // Appending an empty string turns the count into text; a bare int passed to setText would
        // be read as a string resource id.
        mTvLike.setText(commendListBean.getLike_num() + "");

        // Only a like_status of 1 shows the liked icon, and any other value shows the unliked one.
        if (commendListBean.getLike_status() == 1) {

            mTvLike.setCompoundDrawables(null, mLike, null, null);
        } else {
            mTvLike.setCompoundDrawables(null, mUnLike, null, null);
        }
        mTvLike.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mHead.setOnClickListener(this);

    }
}
