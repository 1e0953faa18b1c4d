/*
 * Binds one selected photo into a thumbnail with a delete icon. Each bind loads the photo URL
 * through FrescoUtil and attaches a new click handler that reports the holder's current adapter
 * position, so a tap follows the row even after items shift.
 */
package com.calvoria.mine.archives.privatephoto.contrastpop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class ContrastViewHolder extends BaseViewHolder<PrivatePhotoChildBean> {
    private SimpleDraweeView mSelectImg;
    private ImageView mSelectDel;
    private ContrastViewHolder.OnContrastDeleteListener mOnContrastDeleteListener;

    public ContrastViewHolder(ViewGroup parent, ContrastViewHolder.OnContrastDeleteListener deleteListener) {
        super(parent, R.layout.item_contrast);
        mSelectImg = (SimpleDraweeView) $(R.id.select_img);
        mSelectDel = (ImageView) $(R.id.select_delete);
        mOnContrastDeleteListener = deleteListener;
    }

    @Override
    public void setData(PrivatePhotoChildBean data) {
        super.setData(data);
        // Requests a 100 by 100 load of the photo URL into the drawee view.
        FrescoUtil.load(data.url,mSelectImg,100,100);
        mSelectDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time; it can be negative if the
                // row has already been removed.
                mOnContrastDeleteListener.onDeleteClick(getAdapterPosition());
            }
        });
    }

    /**
     * The owner implements this to remove an item by its adapter position.
     */
    public interface OnContrastDeleteListener {
        void onDeleteClick(int pos);
    }
}
