/*
 * Shows the user's collected sounds in a paged list and plays one sound at a time from a row's
 * cover. Taps reach onCollectionPlay through the adapter's listener, which flips row icons, starts
 * or stops the shared IMAudioManager and keeps currentPosition in step. The presenter loads pages
 * and reports back through getCollectionListSuccess or getCollectionListFail. Pull to refresh
 * stops playback, clears the rows and restarts at page 1. init must run before initData and
 * initEvent, since mList and mAdapter are created there.
 */
package com.calvoria.mine.collection.fragment.music;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.mine.collection.fragment.music.adapter.CollectionMusicAdapter;
import com.calvoria.mine.collection.fragment.music.adapter.CollectionMusicViewHolder;
import com.calvoria.mine.collection.fragment.music.listener.OnCollectionPlayListener;
import com.calvoria.mine.collection.fragment.music.presenter.CollectionMusicPresenter;
import com.calvoria.mine.collection.fragment.music.view.ICollectionMusicView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.data.StartTopicVideoActivity;
import com.calvoria.zbase.utils.IMAudioManager;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.List;

public class CollectionMusicFragment extends BaseFragment implements ICollectionMusicView
{
	private CollectionMusicAdapter mAdapter;
	private Context mContext;
	private CollectionMusicPresenter mPresenter;
	private EasyRecyclerView mList;
	private IMAudioManager audioManager;
	/**
	 * -1 means no row is playing; otherwise the adapter position of the row started last.
	 * stopPlay, playback completion and onStop set it back to -1.
	 */
	private int currentPosition = -1;

	private void initRecycler()
	{
		mList.setLayoutManager(new LinearLayoutManager(mContext));
		mList.setVerticalScrollBarEnabled(false);
		mAdapter = new CollectionMusicAdapter(mContext, new OnCollectionPlayListener()
		{
			@Override
			public void onCollectionPlay(int i)
			{
				// Resets the icon of the row that was playing before switching.
				resetPlayingRow();
				CollectionMusicViewHolder holder = (CollectionMusicViewHolder)
						mList.getRecyclerView().findViewHolderForAdapterPosition(i);
				CollectionBean item = mAdapter.getItem(i);
				//播放逻辑
				if (i == currentPosition)
				{
					//停止播放，将当前item播放状态改成false，重新赋值空
					if (holder != null)
						holder.setPlayStatus(false);
					stopPlay();
				} else
				{
					//开始播放，将当前item播放状态改成true，重新赋值当前position
					if (holder != null)
					{
						holder.setPlayStatus(true);
						// playSameMusic needs the holder to set the icon back when the sound ends,
						// so sound starts only for a row on screen, while currentPosition below is
						// set either way.
						playSameMusic(item.getUrl(), holder);
					}
					currentPosition = i;
				}
				// Rebinds all rows. setData redraws each icon from whether its item is the one playing.
				mAdapter.notifyDataSetChanged();
			}
		});
		mList.setAdapter(mAdapter);
		mAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				// Asks for whatever page the presenter holds; that page advances only after a
				// successful response.
				mPresenter.getCollectionList();
			}
		});
		mList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// reload from the first page without keeping the old items
				if (currentPosition != -1)
				{
					// Stops first because clearing the adapter makes currentPosition point at no
					// item.
					resetPlayingRow();
					stopPlay();
				}
				mAdapter.clear();
				// The page must go back to 1 before the request, since earlier loads kept counting
				// it up.
				mPresenter.setmPage(1);
				mPresenter.getCollectionList();
			}
		});
	}

	/**
	 * Puts the playing row's icon back to play. The holder is null when that row is off screen.
	 * currentPosition is left as it is.
	 */
	private void resetPlayingRow()
	{
		if (currentPosition != -1)
		{
			CollectionMusicViewHolder holder = (CollectionMusicViewHolder)
					mList.getRecyclerView().findViewHolderForAdapterPosition(currentPosition);
			if (holder != null)
				holder.setPlayStatus(false);
		}
	}

	/**
	 * Gets the manager on first use. On completion the holder passed in shows play again and
	 * currentPosition clears, but the adapter is not notified.
	 */
	private void playSameMusic(String path, final CollectionMusicViewHolder viewHolder)
	{
		if (audioManager == null)
			audioManager = IMAudioManager.instance();
		audioManager.playSound(path,new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mediaPlayer)
			{
				viewHolder.setPlayStatus(false);
				currentPosition = -1;
			}
		});
	}

	private void stopPlay()
	{
		if (audioManager == null)
			audioManager = IMAudioManager.instance();
		// Pauses the shared player and marks no row as playing.
		audioManager.pause();
		currentPosition = -1;
	}

	@Override
	public void getCollectionListFail()
	{
		mList.setRefreshing(false);
		// A failed load keeps the items already shown. The empty view shows only when none remain.
		if (mAdapter.getAllData().size() == 0)
		{
			mAdapter.clear();
			mList.showEmpty();
		}
	}

	@Override
	public void getCollectionListSuccess(List<CollectionBean> list)
	{
		mList.setRefreshing(false);
		if (list != null)
			mAdapter.addAll(list);
		// Checked after adding, so an empty first page shows the empty view while an empty later
		// page keeps the rows already shown.
		if (mAdapter.getAllData().size() == 0)
			mList.showEmpty();
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_my_collection;
	}

	@Override
	public void init()
	{
		mContext = getLifecycleActivity();
		// Needs the fragment's view; initRecycler then creates mAdapter, which initEvent and the
		// callbacks use.
		mList = getView().findViewById(R.id.list);
		initRecycler();
	}

	@Override
	public void initData()
	{
		// Refresh and load-more call mPresenter, so they rely on this having run.
		mPresenter = new CollectionMusicPresenter(this);
		mPresenter.getCollectionList();
	}

	@Override
	public void initEvent()
	{
		mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(int i)
			{
				CollectionBean item = mAdapter.getItem(i);
				// Opens the topic video screen by class name through the router, passing the
				// item's id, uid and url; 8 and 0 are passed as they stand.
				StartTopicVideoActivity startTopicVideoActivity = new StartTopicVideoActivity(8, item.getId(), 0, "", item.getUid(), item.getUrl());
				WillUriRouter.startAct(CollectionMusicFragment.this.mContext, "com.calvoria.find.topic.TopicVideoActivity", startTopicVideoActivity);
			}
		});
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Resets the visible icon and rebinds, then releases and drops the manager, so the next
		// play calls instance() again.
		resetPlayingRow();
		mAdapter.notifyDataSetChanged();
		if (audioManager != null)
		{
			audioManager.release();
			audioManager = null;
		}
		currentPosition = -1;
	}
}
