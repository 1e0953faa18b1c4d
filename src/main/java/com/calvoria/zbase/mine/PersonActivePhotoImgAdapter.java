/*
 * Binds one photo thumbnail per cell inside a row of PersonActivePhotoAdapter. Each image loads
 * through GlideUtils with a corner radius of 6.
 */
package com.calvoria.zbase.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.utils.GlideUtils;

public class PersonActivePhotoImgAdapter extends RecyclerArrayAdapter<ClubPhotoImgBean> {
    public PersonActivePhotoImgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonActivePhotoImgViewHolder(parent);
    }

    public class PersonActivePhotoImgViewHolder extends BaseViewHolder<ClubPhotoImgBean> {

        private ImageView ivPic;
        private TextView tvSeeMore;

        public PersonActivePhotoImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_active_photo_img);
            ivPic = $(R.id.ivPic);
            tvSeeMore = $(R.id.tvSeeMore);
        }

        @Override
        public void setData(final ClubPhotoImgBean data) {
            super.setData(data);
            // When needCrop is true, a fixed processing query suffix is appended to the URL before
            // loading. The placeholder bean built by the outer adapter sets needCrop to false, so
            // its URL is used as is.
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.needCrop ? data.pics + "?x-oss-process=img/s/300/300" : data.pics, 6);
            // Index 4 is the fifth and last cell the outer adapter ever adds. The see-more label
            // therefore shows whenever five thumbnails are shown, including when the activity had
            // exactly five.
            if (getDataPosition() == 4) {
                tvSeeMore.setVisibility(View.VISIBLE);
            } else {
                tvSeeMore.setVisibility(View.GONE);
            }
        }
    }
}
