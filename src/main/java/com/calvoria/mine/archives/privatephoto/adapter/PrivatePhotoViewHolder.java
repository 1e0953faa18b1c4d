/*
 * Binds one group row: a time caption over a three-column image grid. Each bind builds a new
 * PrivatePhotoImgAdapter, filled with the group's list and tied to this row's current position.
 * Clicks in that grid reach the shared listener with both the row and image positions.
 */
package com.calvoria.mine.archives.privatephoto.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoBean;
import com.calvoria.mine.archives.privatephoto.listener.IPrivateClickListener;

public class PrivatePhotoViewHolder extends BaseViewHolder<PrivatePhotoBean> {
    private final TextView mTime;
    private final EasyRecyclerView mImg;
    private IPrivateClickListener mPrivateClickListener;

    private PrivatePhotoImgAdapter privatePhotoImgAdapter;


    public PrivatePhotoViewHolder(ViewGroup parent, IPrivateClickListener clickListener) {
        super(parent, R.layout.item_private_photo);
        mTime = $(R.id.tv_time);
        mImg = $(R.id.list_img);
        this.mPrivateClickListener = clickListener;
    }

    @Override
    public void setData(PrivatePhotoBean data) {
        super.setData(data);
        mTime.setText(data.time);

        // A new grid layout manager and adapter are made on every bind. A recycled row therefore
        // keeps no images or parent position from the group it showed before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mImg.setLayoutManager(gridLayoutManager);
        // The row position is taken once here, so a later change in the row's position doesn't
        // reach this adapter until it binds again.
        privatePhotoImgAdapter = new PrivatePhotoImgAdapter(getContext(), getDataPosition(), mPrivateClickListener);
        privatePhotoImgAdapter.addAll(data.list);

        mImg.setAdapter(privatePhotoImgAdapter);
    }
}
