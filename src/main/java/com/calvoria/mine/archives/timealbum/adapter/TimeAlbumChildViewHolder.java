/*
 * Displays one day's date and its images in a four-column grid backed by TimeAlbumGrandSonAdapter.
 * Each bind builds a fresh grid adapter and fills it with the day's list. Grid taps go to the
 * activity's ImgClickListener, with quick repeat taps on the same cell filtered out.
 */
package com.calvoria.mine.archives.timealbum.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;
import com.calvoria.mine.archives.timealbum.listener.ImgClickListener;
import com.calvoria.zbase.singleclick.FastClickUtils;

import java.util.List;

public class TimeAlbumChildViewHolder extends BaseViewHolder<List<AlbumImage>> {
    private TextView mTime;
    private final EasyRecyclerView mChildList;
    private TimeAlbumGrandSonAdapter adapter;
    private ImgClickListener mListener;
    /**
     * Starts at -1 so the first tap is always forwarded. A repeat tap on the same position is
     * ignored only within the app's double-tap window, so the image can be tapped again later.
     */
    public int currentPosition=-1;

    public TimeAlbumChildViewHolder(ViewGroup parent, ImgClickListener listener) {
        super(parent, R.layout.item_time_album_child);
        mListener=listener;
        mChildList = $(R.id.list_child);
        mTime = $(R.id.tv_time);
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mChildList.setLayoutManager(manager);
        adapter = new TimeAlbumGrandSonAdapter(getContext());
        mChildList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap is forwarded when FastClickUtils does not report a fast click, or when it
                // lands on a different cell than the last tap.
                if(!FastClickUtils.isFastClick()||currentPosition!=position){
                    mListener.onImgClickListener(adapter.getItem(position));
                }
                // The position is recorded even for ignored taps, so the next tap is compared with
                // this one.
                currentPosition=position;
            }
        });
    }

    @Override
    public void setData(List<AlbumImage> data) {
        super.setData(data);
        // A new grid adapter is created on each bind, so images from a previously bound day are
        // not kept.
        initRecycler();
        // Needs a non-empty list; mergeData only ever creates groups with at least one image.
        mTime.setText(data.get(0).getDate());
        adapter.addAll(data);
    }
}
