/*
 * List adapter for the outer list of photo groups. It builds one PrivatePhotoViewHolder per row
 * and hands each the same click listener, which then passes down to each group's image grid.
 */
package com.calvoria.mine.archives.privatephoto.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoBean;
import com.calvoria.mine.archives.privatephoto.listener.IPrivateClickListener;

public class PrivatePhotoAdapter extends RecyclerArrayAdapter<PrivatePhotoBean> {
    private IPrivateClickListener mPrivateClickListener;

    public PrivatePhotoAdapter(Context context, IPrivateClickListener clickListener) {
        super(context);
        this.mPrivateClickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener from the constructor goes to every row holder.
        return new PrivatePhotoViewHolder(parent, mPrivateClickListener);
    }
}
