/*
 * Binds each page of the home carousel to a CommonBannerListBean: every page uses the
 * item_home_banner layout and shows the bean's image.
 */
package com.calvoria.home.train.run.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.home.R;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class HomeBannerAdapter extends BaseBannerAdapter<CommonBannerListBean> {

    public Context context;

    public HomeBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }

    @Override
    public void bindData(BaseViewHolder<CommonBannerListBean> holder, CommonBannerListBean data, int position, int pageSize) {
        SimpleDraweeView img = holder.findViewById(R.id.img);
        // An empty or null url falls back to the bundled default_banner image instead of leaving
        // the view blank.
        if (TextUtils.isEmpty(data.url)) {
            FrescoUtil.loadResPic(img, R.drawable.default_banner);
        } else {
            FrescoUtil.load(data.url, img);
        }
    }
}
