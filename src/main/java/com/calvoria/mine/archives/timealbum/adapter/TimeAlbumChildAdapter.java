/*
 * Middle-level adapter whose items are also image lists; each TimeAlbumChildViewHolder it creates
 * shows a date title above a grid and gets the click listener. TimeAlbumViewHolder adds one list
 * per bind, so it holds one item.
 */
package com.calvoria.mine.archives.timealbum.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;
import com.calvoria.mine.archives.timealbum.listener.ImgClickListener;

import java.util.List;

public class TimeAlbumChildAdapter extends RecyclerArrayAdapter<List<AlbumImage>> {
    private TimeAlbumChildViewHolder holder;
    private ImgClickListener mListener;

    public TimeAlbumChildAdapter(Context context,ImgClickListener listener) {
        super(context);
        mListener=listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder=new TimeAlbumChildViewHolder(parent,mListener);
        return holder;
    }
}
