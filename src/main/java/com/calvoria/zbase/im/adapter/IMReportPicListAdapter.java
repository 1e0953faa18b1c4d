/*
 * Shows the images chosen for a report as rounded thumbnails, with an add-slot item and delete
 * buttons. An item flagged addIcon shows a placeholder and hides its delete button. Other items
 * load their local path into the thumbnail. A delete tap passes the item's current data position
 * to the listener supplied at construction.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.utils.GlideUtils;

public class IMReportPicListAdapter extends RecyclerArrayAdapter<CommonSelectImg>
{
    private OnImgDeleteClickListener deleteClickListener;

    /**
     * The listener may be null; delete taps are then ignored.
     */
    public IMReportPicListAdapter(Context context, OnImgDeleteClickListener deleteClickListener){
        super(context);
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new VipPriceListViewHolder(parent);
    }

    public class VipPriceListViewHolder extends BaseViewHolder<CommonSelectImg>
    {

        private ImageView ivLogo;
        private ImageView ivDel;

        public VipPriceListViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_im_reprot_pic_list);
            ivLogo = $(R.id.ivLogo);
            ivDel = $(R.id.ivDel);
        }

        @Override
        public void setData(CommonSelectImg url)
        {
            if(url.addIcon){
                // INVISIBLE rather than GONE keeps the button's space, so the add slot has the
                // same layout as an image slot.
                ivDel.setVisibility(View.INVISIBLE);
                ivLogo.setImageResource(R.drawable.img_gray_add_face);
            }else{
                ivDel.setVisibility(View.VISIBLE);
                // Loads from the local file path with corner radius 8.
                GlideUtils.loadRoundImageView(getContext(), ivLogo, url.localPath, 8);
            }

            // A listener is set on every bind, replacing the previous item's. getDataPosition is
            // read at click time, so the reported position reflects the row's current item.
            ivDel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(deleteClickListener != null){
                        deleteClickListener.onImgDeleteClick(getDataPosition());
                    }
                }
            });
        }
    }

    public interface OnImgDeleteClickListener{
        void onImgDeleteClick(int position);
    }
}
