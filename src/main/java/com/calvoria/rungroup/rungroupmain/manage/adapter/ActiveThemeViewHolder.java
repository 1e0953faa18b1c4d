/*
 * Supplies the pages of a banner carousel of active themes. createView inflates the banner layout
 * and caches its image and text views. onBind then fills the cached views for each item, so
 * createView must run before onBind.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveThemeBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class ActiveThemeViewHolder implements MZViewHolder<ActiveThemeBean> {
    private SimpleDraweeView bannerImage;
    private TextView name;
    public ActiveThemeViewHolder() {

    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_active_theme, null);
        bannerImage = view.findViewById(R.id.banner_image);
        name = view.findViewById(R.id.name);
        return view;
    }

    @Override
    public void onBind(Context context, int position, ActiveThemeBean data) {
        // Only the background image is bound here, requested at 150 by 235 through FrescoUtil.
        FrescoUtil.load(data.bg_img, bannerImage, 150,235);
    }
}
