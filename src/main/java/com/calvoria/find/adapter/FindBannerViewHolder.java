package com.calvoria.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.find.bean.FindBannerBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class FindBannerViewHolder implements MZViewHolder<FindBannerBean> {

    private SimpleDraweeView bannerImage;

    @Override
    public View createView(Context context) {
        // The layout is inflated with no parent, so it is not attached here and the carousel adds
        // the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_find_banner_item,null);
        bannerImage = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int i, FindBannerBean findBannerBean) {
        // The 360 and 170 arguments go to FrescoUtil as given; bannerImage is the view captured in
        // createView.
        FrescoUtil.load(findBannerBean.getUrl(),bannerImage,360,170);
    }
}
