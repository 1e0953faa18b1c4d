/*
 * Grid cell that loads one image's thumbnail into an ImageView through GlideUtils.
 */
package com.calvoria.mine.archives.timealbum.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;
import com.calvoria.zbase.utils.GlideUtils;

public class TimeAlbumGrandSonViewHolder extends BaseViewHolder<AlbumImage> {
    private ImageView mImg;

    public TimeAlbumGrandSonViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_time_album_grand_son);
        mImg = $(R.id.iv_img);
    }

    @Override
    public void setData(AlbumImage data) {
        super.setData(data);
        GlideUtils.loadRoundTransformImage(getContext(), "file://" + data.thumbPath, 5, mImg, 0);
    }
}
