/*
 * Binds location image tiles with rounded corners and a caption. The current-location tile cannot
 * be deleted, and a selected tile gets an outline. A delete tap reports the tile's position to the
 * OnDeleteListener given to the constructor, which is responsible for removing the item.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.MyViewOutlineProvider;

/**
 * 位置图片列表适配器
 */
public class PersonLocationImgAdapter extends RecyclerArrayAdapter<PersonLocationImgBean> {

    /**
     * May be null; delete taps are then ignored.
     */
    private OnDeleteListener mOnDeleteListener;

    public PersonLocationImgAdapter(Context context, OnDeleteListener mOnDeleteListener) {
        super(context);
        this.mOnDeleteListener = mOnDeleteListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAccessViewHolder(parent);
    }

    public class HomeAccessViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<PersonLocationImgBean> {

        private ImageView ivMapImg = $(R.id.ivMapImg);
        private TextView tvMapTxt = $(R.id.tvMapTxt);
        private ImageView ivDel = $(R.id.ivDel);
        private TextView bg = $(R.id.bg);

        public HomeAccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_location_adapter);
        }

        @Override
        public void setData(PersonLocationImgBean data) {
            super.setData(data);
            // The outline provider sets the corner radius, and clipToOutline is needed for the
            // image to actually be clipped to it.
            itemView.setOutlineProvider(new MyViewOutlineProvider(getContext().getResources().getDimensionPixelSize(R.dimen.margin_8)));
            itemView.setClipToOutline(true);
            GlideUtils.loadImageView(getContext(), ivMapImg, data.img);

            // The current-location tile shows a fixed label instead of a city and hides its delete
            // button.
            if (data.isCurrent) {
                tvMapTxt.setText("当前位置");
                ivDel.setVisibility(View.GONE);
            } else {
                tvMapTxt.setText(data.city);
                ivDel.setVisibility(View.VISIBLE);
            }
            // Only selected == 1 draws the stroke. Clearing the background with 0 is needed so
            // recycled tiles do not keep an old highlight.
            if (data.selected == 1) {
                bg.setBackgroundResource(R.drawable.stoke_ff77f99b_8);
            } else {
                bg.setBackgroundResource(0);
            }
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDeleteListener != null) {
                        // getDataPosition runs at click time, not at bind time, so the reported
                        // position reflects any inserts or removals since the last bind.
                        mOnDeleteListener.deleteImg(getDataPosition());
                    }
                }
            });
        }
    }

    /**
     * Receives the data position of the tile whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void deleteImg(int position);
    }
}
