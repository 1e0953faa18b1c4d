/*
 * Grid adapter for photo thumbnails that gives each ArchivesViewHolder a total count and a shown
 * size, so the last shown cell can display the total.
 */
package com.calvoria.mine.archives.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;

public class ArchivesAdapter extends RecyclerArrayAdapter<PrivatePhotoChildBean> {

    private int mTotal,mSize;

    public ArchivesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArchivesViewHolder(parent,mTotal,mSize);
    }

    /**
     * Also writes the values into the holders' static fields, so holders that already exist use
     * the new counts on their next bind.
     */
    public void setTotal(int total, int size) {
        this.mTotal = total;
        this.mSize = size;
        ArchivesViewHolder.setSize(total,size);
    }
}
