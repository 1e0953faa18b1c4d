/*
 * Row holder that shows one banner image. The constructor finds the image view and keeps the width
 * passed down from the adapter, and setData loads the record's url into that view.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class RecommendActiveViewHolder extends BaseViewHolder<CommonBannerListBean> {

    private SimpleDraweeView img;
    private int width;


    public RecommendActiveViewHolder(ViewGroup parent, int w) {
        super(parent, R.layout.item_recommend_active);
        img = $(R.id.img);
        width = w;
    }
    @Override
    public void setData(CommonBannerListBean data) {
        super.setData(data);
        // A null or empty url shows the bundled default banner. Otherwise the stored width goes to
        // loadAutoWH along with the url.
        if (TextUtils.isEmpty(data.url)) {
            FrescoUtil.loadResPic(img, R.drawable.default_banner);
        } else {
            FrescoUtil.loadAutoWH(img, data.url, width);
        }
    }
}
