/*
 * Binds one Like to an item_like_image_text row: the sender's name, avatar and time, plus either
 * the like's text or a fixed string with a thumbnail when the like has an image. Taps on the
 * avatar and taps on the name both call OnHeadCilckListener.onHeadCick with the bound Like.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;
import com.calvoria.mine.message.fragment.chat.fragment.like.listener.OnHeadCilckListener;
import com.calvoria.zbase.net.URLConfig;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;

/**
 * des:点赞VieWHolder
 */

public class LikeViewHolder extends BaseViewHolder<Like> {

    private final TextView mLikeTime;
    private final TextView mLikeName;
    private final SimpleDraweeView mHead;
    private final ImageView mPic;
    private final TextView mTvContent;
    private OnHeadCilckListener headCilckListener;

    public LikeViewHolder(ViewGroup parent, OnHeadCilckListener headCilckListener) {
        super(parent, R.layout.item_like_image_text);
        this.headCilckListener = headCilckListener;
        mLikeTime = $(R.id.tv_time);
        mLikeName = $(R.id.tv_name);
        mHead = $(R.id.iv_fans_avatar);
        mPic = $(R.id.iv_img);
        mTvContent = $(R.id.tv_fans);
    }

    @Override
    public void setData(final Like data) {
        super.setData(data);

        mLikeName.setText(data.getFrom_uid_uname());
        FrescoUtil.load(data.getFrom_uid_face(), mHead, 40, 40);

        mLikeTime.setText(data.getFrom_time());

        // TextUtils.isEmpty treats null and "" alike, so a like with no image always takes the
        // text branch.
        String img = data.getImg();
        if (TextUtils.isEmpty(img)) {
            // Visibility is set in both branches because holders are recycled: without it, a row
            // reused from an image like would still show that image.
            mPic.setVisibility(View.GONE);
            mTvContent.setText(data.getContent());
        } else {
            mTvContent.setText(getContext().getResources().getString(R.string.zan_works_text));
            mPic.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundTransformImage(getContext(), img + URLConfig.JD_IMAGE_ENDSTR_SMALL, 2, mPic ,R.drawable.iv_default_avatar);

        }

        // The listeners are set again on every bind so that the captured data is the Like now
        // shown, not one from an earlier use of this recycled holder.
        mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headCilckListener.onHeadCick(data);
            }
        });

        mLikeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headCilckListener.onHeadCick(data);

            }
        });

    }
}
