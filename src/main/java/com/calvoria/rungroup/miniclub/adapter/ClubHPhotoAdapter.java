/*
 * Shows club photos in one row layout that displays either a picture or a "see more" tile, chosen
 * per bean by showMore. Picture rows load pics with a fixed query suffix into a 230 by 172 target.
 * The row second from the end uses a rounded-corner loader instead of the plain center-crop.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.utils.GlideUtils;

public class ClubHPhotoAdapter extends RecyclerArrayAdapter<ClubPhotoImgBean> {


    public ClubHPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubInfoTypeViewHolder(parent);
    }

    public class MiniClubInfoTypeViewHolder extends BaseViewHolder<ClubPhotoImgBean> {
        private ImageView ivLogo;
        private LinearLayout llMore;
        private ImageView ivSeeMorePhoto;

        public MiniClubInfoTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_club_h_photo);
            ivLogo = $(R.id.ivLogo);
            llMore = $(R.id.llMore);
            ivSeeMorePhoto = $(R.id.ivSeeMorePhoto);
        }

        @Override
        public void setData(ClubPhotoImgBean data) {
            super.setData(data);
            // showMore beans hide the picture and show the more tile instead. The tile's icon is
            // picked by moreRight.
            if (data.showMore) {
                llMore.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                if (data.moreRight) {
                    ivSeeMorePhoto.setImageResource(R.drawable.icon_clubphoto_more2);
                } else {
                    ivSeeMorePhoto.setImageResource(R.drawable.icon_clubphoto_more);
                }
            } else {
                llMore.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                // Only the item second from the end takes the custom rounded loader with its four
                // corner flags; every other photo is center-cropped. With 6 items, position 4
                // takes this branch.
                if (getDataPosition() == getAllData().size() - 2) {
                    GlideUtils.loadCustomerRoundImageView(getContext(), ivLogo, data.pics + "?x-oss-process=img/sw/300/300", 3, false, true, false, true, 230, 172);
                } else {
                    GlideUtils.loadImageViewCenterCrop(getContext(), ivLogo, data.pics + "?x-oss-process=img/sw/300/300", 230, 172);
                }
            }

        }

    }
}
