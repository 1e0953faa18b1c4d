/*
 * Shows a list of image URLs with a delete button on each, in one of two modes set by the
 * constructor. The listener constructor leaves from at 0: an empty string then becomes an
 * add-image placeholder, and real images get a delete button. The from constructor leaves the
 * listener null, so with from 1 images are display-only and deletes are never reported.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.zbase.utils.GlideUtils;

public class ClubZZAdapter extends RecyclerArrayAdapter<String> {

    /**
     * 1 means read-only display; any other value turns on the add placeholder and the delete
     * buttons.
     */
    private int from;
    private OnImgDeleteClickListener mOnImgDeleteClickListener;

    public ClubZZAdapter(Context context, OnImgDeleteClickListener listener) {
        super(context);
        this.mOnImgDeleteClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public interface OnImgDeleteClickListener {
        void onImgDeleteClick(int position);
    }

    public ClubZZAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    public class MyHolder extends BaseViewHolder<String> {
        private ImageView ivLogo;
        private ImageView ivDel;

        public MyHolder(ViewGroup parent) {
            super(parent, com.calvoria.find.R.layout.item_club_zz);
            ivLogo = $(R.id.ivLogo);
            ivDel = $(R.id.ivDel);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            if (from == 1) {
                ivDel.setVisibility(View.INVISIBLE);
                GlideUtils.loadRoundImageView(getContext(), ivLogo, data, 8);
            } else {
                // An empty or null string stands for the add slot, which shows the add icon and no
                // delete button.
                if (TextUtils.isEmpty(data)) {
                    ivDel.setVisibility(View.INVISIBLE);
                    ivLogo.setImageResource(com.calvoria.find.R.drawable.icon_select_img_add);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                    GlideUtils.loadRoundImageView(getContext(), ivLogo, data, 8);
                }
            }
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the data position only when a listener exists and the slot holds an
                    // image, so taps on the add slot are ignored.
                    if (mOnImgDeleteClickListener != null) {
                        if (!TextUtils.isEmpty(data)) {
                            mOnImgDeleteClickListener.onImgDeleteClick(getDataPosition());
                        }
                    }
                }
            });

        }

    }
}
