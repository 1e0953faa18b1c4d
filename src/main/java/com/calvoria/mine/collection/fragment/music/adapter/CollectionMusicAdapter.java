/*
 * List adapter for the collected sounds: every row, whatever its view type, gets a
 * CollectionMusicViewHolder holding the one play listener given at construction, so a tap on any
 * row's cover reaches the fragment through that listener.
 */
package com.calvoria.mine.collection.fragment.music.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.mine.collection.fragment.music.listener.OnCollectionPlayListener;

public class CollectionMusicAdapter extends RecyclerArrayAdapter<CollectionBean>
{
	private OnCollectionPlayListener onCollectionPlayListener;

	public CollectionMusicAdapter(Context context, OnCollectionPlayListener onCollectionPlayListener)
	{
		super(context);
		this.onCollectionPlayListener = onCollectionPlayListener;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup group, int viewType)
	{
		return new CollectionMusicViewHolder(group, onCollectionPlayListener);
	}
}
