/*
 * Binds featured mini club examples to banner pages. Each page inflates the same layout and loads
 * the example's carousel image into it with Glide.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calvoria.find.R;
import com.calvoria.zbase.bean.MiniclubExampleBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Banner pages of featured examples, each showing the example's carousel image.
 */
public class ClubExampleBannerAdapter extends BaseBannerAdapter<MiniclubExampleBean.MiniclubExampleList> {
    /**
     * The context passed in is used by Glide for each image load.
     */
    public Context context;

    public ClubExampleBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        // All pages use one layout, whatever the view type.
        return R.layout.item_club_bgbanner;
    }

    @Override
    public void bindData(BaseViewHolder<MiniclubExampleBean.MiniclubExampleList> holder, MiniclubExampleBean.MiniclubExampleList data, int position, int pageSize) {
        // Only the image view is bound; no other data fields are shown.
        ImageView img = holder.findViewById(R.id.img);
        GlideUtils.loadImageView(context, img, data.carousel_img);
    }
}
