/*
 * Adapter for the image grid inside one group row. It stores the row's position, parentPoi, at
 * construction. It passes that position and the click listener to every image holder it creates,
 * so a click can report both the row and the image index.
 */
package com.calvoria.mine.archives.privatephoto.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.mine.archives.privatephoto.listener.IPrivateClickListener;

public class PrivatePhotoImgAdapter extends RecyclerArrayAdapter<PrivatePhotoChildBean> {
    private int parentPoi;
    private IPrivateClickListener mPrivateClickListener;

    public PrivatePhotoImgAdapter(Context context, int parentPoi, IPrivateClickListener clickListener) {
        super(context);
        this.parentPoi = parentPoi;
        this.mPrivateClickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder from this adapter gets the same parentPoi, which stays fixed for this
        // adapter's life.
        return new PrivatePhotoImgViewHolder(parent, parentPoi, mPrivateClickListener);
    }
}
