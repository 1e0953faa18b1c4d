/*
 * Shows a list of image strings, each loaded by GlideUtils into a rounded ImageView from
 * item_img_list.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.utils.GlideUtils;

public class ImgListAdapter extends RecyclerArrayAdapter<String> {

    public ImgListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgViewHolder(parent);
    }

    public class ImgViewHolder extends BaseViewHolder<String>{
        private ImageView ivImg;
        public ImgViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_img_list);
            ivImg = $(R.id.ivImg);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            GlideUtils.loadRoundImageView(getContext(),ivImg,data,4);
        }
    }
}
