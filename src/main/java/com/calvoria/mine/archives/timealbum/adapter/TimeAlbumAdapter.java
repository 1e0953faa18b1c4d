/*
 * Outer list adapter in which each item is one day's list of images; each holder it creates gets
 * the shared click listener so taps in the nested grids reach the activity. Only the most recently
 * created holder is kept in the holder field.
 */
package com.calvoria.mine.archives.timealbum.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;
import com.calvoria.mine.archives.timealbum.listener.ImgClickListener;

import java.util.List;

public class TimeAlbumAdapter extends RecyclerArrayAdapter<List<AlbumImage>> {

    private TimeAlbumViewHolder holder;
    private ImgClickListener mListener;

    public TimeAlbumAdapter(Context context,ImgClickListener listener) {
        super(context);
        mListener=listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        holder=new TimeAlbumViewHolder(parent,mListener);
        return holder;
    }
}
