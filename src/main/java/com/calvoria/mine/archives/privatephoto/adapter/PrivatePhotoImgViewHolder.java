/*
 * Binds one image cell in a group's grid. It loads the picture from data.url at 100×100 and shows
 * or hides the selection mark from data.selected. On a click it calls the shared listener with the
 * item, the group row position and this cell's position.
 */
package com.calvoria.mine.archives.privatephoto.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.mine.archives.privatephoto.listener.IPrivateClickListener;
import com.calvoria.zbase.utils.FrescoUtil;

public class PrivatePhotoImgViewHolder extends BaseViewHolder<PrivatePhotoChildBean> {
    private final SimpleDraweeView mImg;
    private ImageView ivSelected;
    private int parentPoi;
    private IPrivateClickListener mPrivateClickListener;

    public PrivatePhotoImgViewHolder(ViewGroup parent, int parentPoi, IPrivateClickListener clickListener) {
        super(parent, R.layout.item_private_photo_img);
        mImg = $(R.id.iv_img);
        ivSelected = (ImageView) $(R.id.ivSelected);
        this.parentPoi = parentPoi;
        this.mPrivateClickListener = clickListener;
    }

    @Override
    public void setData(final PrivatePhotoChildBean data) {
        super.setData(data);
        // The image loads at 100×100.
        FrescoUtil.load(data.url, mImg, 100, 100);
        // GONE rather than INVISIBLE, so an unselected cell keeps no room for the mark.
        if (data.selected) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a reused holder reports the item it now
        // shows, not an earlier one.
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDataPosition() is read at click time, so it reflects the cell's current
                // position in the adapter.
                mPrivateClickListener.onPrivateClickListener(data, parentPoi, getDataPosition());
            }
        });
    }
}
