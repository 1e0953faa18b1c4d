/*
 * Innermost adapter holding single AlbumImage entries for the grid cells; each cell is drawn by
 * TimeAlbumGrandSonViewHolder.
 */
package com.calvoria.mine.archives.timealbum.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;

public class TimeAlbumGrandSonAdapter extends RecyclerArrayAdapter<AlbumImage> {

    public TimeAlbumGrandSonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeAlbumGrandSonViewHolder(parent);
    }
}
