/*
 * Binds album images two per row: each bind sizes the image from the screen width and the
 * picture's aspect ratio, loads a processed version, and shows a selection mark when the bean asks
 * for it.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class ClubPhotoImgAdapter extends RecyclerArrayAdapter<ClubPhotoImgBean> {

    public ClubPhotoImgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubPhotoViewHolder(parent);
    }

    public class ClubPhotoViewHolder extends BaseViewHolder<ClubPhotoImgBean> {
        private ImageView ivImg = $(R.id.ivImg);
        private ImageView ivSelect = $(R.id.ivSelect);

        public ClubPhotoViewHolder(ViewGroup parent) {


            super(parent, R.layout.item_club_photo_img);
        }

        @Override
        public void setData(ClubPhotoImgBean data) {
            super.setData(data);

            int w = data.width;
            float ratio = data.height * 1f / w;

            // Column width is half of the screen width minus both side margins and a 4dp gap; e.g.
            // a 1080px screen, 30px margins and a 12px gap give (1080 - 60 - 12) / 2 = 504.
            int width = (ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_4)*2 - SizeUtils.dp2px(4f)) / 2;
            ivImg.getLayoutParams().width = width;
            // Height follows height/width but never goes past 1.78 times the width: at width 504 a
            // ratio of 0.75 gives 378, and a ratio of 2.5 is capped to 897.
            ivImg.getLayoutParams().height = (int) (width * Math.min(ratio, 1.78f));
            // A fixed processing query is appended to the picture URL before loading.
            String imageurl = data.pics + "?x-oss-process=img/sw/200/200";
            GlideUtils.loadOriginalImageView(AppUtils.getApp(), ivImg, imageurl);

            // Both icons are set explicitly, and visibility on both branches, since holders are
            // reused.
            if (data.showSelect) { // 是否显示选中标记
                if (data.selected) {
                    ivSelect.setImageResource(R.drawable.icon_black_selected);
                } else {
                    ivSelect.setImageResource(R.drawable.icon_selected_normal);
                }
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }
    }

}
