/*
 * RecyclerView adapter for a person card's picture banner. Each string is an image URL, loaded
 * through GlideUtils as a GIF when it ends in "gif" in any case, and otherwise as a still image.
 */
package com.calvoria.home.message.findfriend.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.utils.GlideUtils;

public class CardPersonPicBannerAdapter extends RecyclerArrayAdapter<String> {
    public CardPersonPicBannerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<String> {
        /**
         * Assigned after the super constructor inflates item_personinfo_bgbanner.
         */
        private ImageView img = (ImageView) $(R.id.img);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personinfo_bgbanner);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            //加载图片
            if (data.toLowerCase().endsWith("gif")) {
                GlideUtils.loadGifImageView(getContext(), img, data);
            } else {
                GlideUtils.loadImageView(getContext(), img, data);
            }
        }
    }
}
