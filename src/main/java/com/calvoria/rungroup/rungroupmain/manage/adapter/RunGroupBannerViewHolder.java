/*
 * Page holder for a banner carousel. createView inflates the page layout and keeps its image view
 * in a field, and onBind loads the record's logo into that view. onBind therefore relies on
 * createView having run first on the same instance.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupBannerBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class RunGroupBannerViewHolder implements MZViewHolder<RunGroupBannerBean> {

    private SimpleDraweeView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rungroup_banner_item, null);
        bannerImage = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, RunGroupBannerBean data) {
        FrescoUtil.load(data.logo, bannerImage, 360, 120);
    }
}
