/*
 * Binds one comment row. The constructor finds the child views and prepares the liked and unliked
 * icons. setData then decides which parts are shown: the reply box, the hot badge and the author
 * badge. It also sets the text and avatar, and re-attaches click handlers that send the bound bean
 * to the ICommendLikeListener. The uid given to the adapter is compared with each comment's uid to
 * mark the author's own comments.
 */
package com.calvoria.zbase.widget.dialog.commend.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.dialog.commend.listener.ICommendLikeListener;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

public class CommendDialogViewHolder extends BaseViewHolder<CommendListBean> {
    /**
     * uid 作者本人
     */
    private int uidForDynamic;
    private ICommendLikeListener mListener;


    private final ImageView mIvHead;
    private final TextView mTvName;
    private final TextView mTvContent;
    private final LinearLayout mLlReply;
    private final TextView mTvReplyName;
    private final TextView mTvReplyContent;
    private final TextView mTvTime;
    private final TextView mTvLike;
    private final ImageView mIvAuthorComment;
    private final ImageView mIvHotComment;

    /**
     * Both icons are loaded once per holder and reused on every bind rather than reloaded for each
     * row.
     */
    private final Drawable mUnLike;
    private final Drawable mLike;

    public CommendDialogViewHolder(ViewGroup parent, int _uid, ICommendLikeListener _listener) {
        super(parent, R.layout.item_commend_dialog);

        mListener = _listener;
        uidForDynamic = _uid;

        mIvHead = $(R.id.iv_head);
        mTvName = $(R.id.tv_name);
        mTvContent = $(R.id.tv_content);
        mLlReply = $(R.id.ll_reply);
        mTvReplyName = $(R.id.tv_reply_name);
        mTvReplyContent = $(R.id.tv_reply_content);
        mTvTime = $(R.id.tv_time);
        mTvLike = $(R.id.tv_like);
        mIvAuthorComment = $(R.id.iv_author_comment);
        mIvHotComment = $(R.id.iv_commend_hot);

        // setCompoundDrawables draws a drawable with whatever bounds it already has, so the bounds
        // must be set here before the icon is used in setData.
        mUnLike = getContext().getResources().getDrawable(R.drawable.unlike_small_icon);
        mUnLike.setBounds(0, 0,
                mUnLike.getMinimumWidth(), mUnLike.getMinimumHeight());

        mLike = getContext().getResources().getDrawable(R.drawable.like_small_icon);
        mLike.setBounds(0, 0,
                mLike.getMinimumWidth(), mLike.getIntrinsicHeight());
    }

    @Override
    public void setData(CommendListBean data) {
        super.setData(data);

        // A reply_delete of 1 shows the reply box with the deleted-comment text, even if
        // reply_content is empty. Otherwise an empty or null reply hides the box. For example,
        // reply_delete 0 with reply_content "ok" shows "ok" under reply_username.
        String reply_content = data.getReply_content();
        if (data.getReply_delete() == 1){
            mLlReply.setVisibility(View.VISIBLE);
            mTvReplyContent.setText(getContext().getString(R.string.commend_is_delete));
            mTvReplyName.setText(data.getReply_username());
        }else{
            if (TextUtils.isEmpty(reply_content)) {
                mLlReply.setVisibility(View.GONE);
            }else{
                mLlReply.setVisibility(View.VISIBLE);
                mTvReplyContent.setText(data.getReply_content());
                mTvReplyName.setText(data.getReply_username());
            }
        }

        // The hot badge needs both conditions. A row at adapter position 0 with 120 likes shows
        // it. The same count at position 1 hides it, and 99 likes at position 0 hides it too.
        if (getAdapterPosition() == 0 && data.getLike_num() >= 100) {
            mIvHotComment.setVisibility(View.VISIBLE);
        } else {
            mIvHotComment.setVisibility(View.GONE);
        }

        GlideUtils.loadRoundImageViewPlace(getContext(), data.getFace(), mIvHead, R.drawable.iv_default);
        mTvContent.setText(data.getContent());
        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getCreate_time());
        // Concatenating with "" makes a String, so setText does not treat the int as a string
        // resource id.
        mTvLike.setText(data.getLike_num() + "");

        // Only like_status 1 gets the liked icon, and every other value gets the unliked one. The
        // second argument places the icon above the count.
        if (data.getLike_status()==1){
            mTvLike.setCompoundDrawables(null, mLike, null, null);
        }else{
            mTvLike.setCompoundDrawables(null, mUnLike, null, null);
        }

        // INVISIBLE keeps the badge's layout space, so rows by the author and rows by others line
        // up the same.
        if (data.getUid() == uidForDynamic) {
            mIvAuthorComment.setVisibility(View.VISIBLE);
        } else {
            mIvAuthorComment.setVisibility(View.INVISIBLE);
        }

        // Handlers are replaced on each bind, so a recycled row reports its current bean. The like
        // handler reads getDataPosition at click time, not at bind time.
        mTvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onLikeListener(data, getDataPosition());
            }
        });

        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onHomePageClick(data);
            }
        });

        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onHomePageClick(data);
            }
        });
    }

}
