/*
 * Banner adapter that loads each page's image from a URL string, using the context given at
 * construction.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ClubBgBannerAdapter extends BaseBannerAdapter<String> {
    public Context  context;

    public ClubBgBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_club_bgbanner;
    }

    @Override
    public void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        // Only the URL string decides the image; every page uses the same layout and the same
        // GlideUtils load.
        ImageView img = holder.findViewById(R.id.img);
        GlideUtils.loadImageView(context,img,data);
    }
}
