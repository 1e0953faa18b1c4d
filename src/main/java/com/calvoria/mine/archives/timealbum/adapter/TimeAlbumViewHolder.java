/*
 * Row for one day: a vertical list whose adapter receives the whole day's list as a single item,
 * which TimeAlbumChildViewHolder then shows as a date plus a grid. The click listener is passed
 * down unchanged.
 */
package com.calvoria.mine.archives.timealbum.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;
import com.calvoria.mine.archives.timealbum.listener.ImgClickListener;

import java.util.List;

public class TimeAlbumViewHolder extends BaseViewHolder<List<AlbumImage>> {
    private final EasyRecyclerView mList;
    private TimeAlbumChildAdapter childAdapter;
    private ImgClickListener mListener;
    private int current=0;

    public TimeAlbumViewHolder(ViewGroup parent, ImgClickListener listener) {
        super(parent, R.layout.item_day_img);
        mListener=listener;
        mList = $(R.id.listView);
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
        childAdapter = new TimeAlbumChildAdapter(getContext(),mListener);
        mList.setAdapter(childAdapter);
    }

    @Override
    public void setData(List<AlbumImage> data) {
        super.setData(data);
        // A new child adapter is created on each bind, so the row shows only the current day.
        initRecycler();
        // The list is added as one item rather than item by item, giving one child row per day.
        childAdapter.add(data);
    }
}
