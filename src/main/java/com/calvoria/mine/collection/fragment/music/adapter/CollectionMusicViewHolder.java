/*
 * Binds one collected sound to a row: name, usage count, cover image and a play or pause icon,
 * plus a cover click that reports the row's adapter position to the play listener. The icon state
 * goes through the static playing item, which setPlayStatus writes and setData reads, so a rebind
 * after notifyDataSetChanged draws pause only on the item last started.
 */
package com.calvoria.mine.collection.fragment.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.mine.collection.fragment.music.listener.OnCollectionPlayListener;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberPointUtils;

public class CollectionMusicViewHolder extends BaseViewHolder<CollectionBean>
{
	/**
	 * The item now playing, or null. It is kept for all rows, not on the holder, so the flag stays
	 * with its item when a view is rebound to another position; one player plays one sound at a time.
	 */
	private static CollectionBean playing;
	private CollectionBean bean;
	private final RelativeLayout mRlImg;
	private final SimpleDraweeView mIvImg;
	private final ImageView mIvPlayStatus;
	private final TextView mTvName;
	private final TextView mTvJoin;
	private OnCollectionPlayListener onCollectionPlayListener;

	public CollectionMusicViewHolder(ViewGroup group, OnCollectionPlayListener onCollectionPlayListener)
	{
		super(group, R.layout.item_collection_music);
		mRlImg = $(R.id.rl_img);
		mIvImg = $(R.id.iv_img);
		mIvPlayStatus = $(R.id.iv_play_status);
		mTvName = $(R.id.tv_name);
		mTvJoin = $(R.id.tv_join);
		this.onCollectionPlayListener = onCollectionPlayListener;
	}

	public void setPlayStatus(boolean isplay)
	{
		// false clears the shared item even when another row's item was the one playing.
		playing = isplay ? bean : null;
		if (isplay)
			mIvPlayStatus.setImageResource(R.drawable.icon_collection_pause);
		else
			mIvPlayStatus.setImageResource(R.drawable.icon_collection_play);
	}

	@Override
	public void setData(CollectionBean bean)
	{
		super.setData(bean);
		this.bean = bean;
		mTvName.setText(bean.getName());
		int joinNum = bean.getJoin_num();
		// Counts above 9999 are shown in units of ten thousand: 12345 becomes 1.2345, formatted
		// with pattern "0.0" and given the ten-thousand suffix; 9999 shows as 9999 with the plain
		// suffix.
		if (joinNum > 9999)
			mTvJoin.setText(NumberPointUtils.getNumPoint("0.0", joinNum / 10000.0F) + "万人使用");
		else
			mTvJoin.setText(joinNum+"人使用");

		FrescoUtil.load(bean.getFace(), mIvImg, 60, 60);
		mIvPlayStatus.setImageResource(R.drawable.icon_collection_play);
		// Compares by reference, so pause follows the same bean object; after a refresh the list
		// holds new objects and each row shows play.
		if (bean == playing)
			mIvPlayStatus.setImageResource(R.drawable.icon_collection_pause);
		else
			mIvPlayStatus.setImageResource(R.drawable.icon_collection_play);
		mRlImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The position is read at click time, not bind time, so it stays right after rows
				// shift.
				onCollectionPlayListener.onCollectionPlay(getAdapterPosition());
			}
		});
	}
}
