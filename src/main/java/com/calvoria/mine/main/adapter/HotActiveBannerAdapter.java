/*
 * Banner adapter that shows each banner's small logo through Fresco. When a bean has no logo URL,
 * it falls back to a bundled default banner drawable, so every page shows an image.
 */
package com.calvoria.mine.main.adapter;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class HotActiveBannerAdapter extends BaseBannerAdapter<CommonBannerListBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_today_hot_banner;
    }

    @Override
    public void bindData(BaseViewHolder<CommonBannerListBean> holder, CommonBannerListBean data, int position, int pageSize) {
        SimpleDraweeView img = holder.findViewById(R.id.img);
        // Both null and empty URLs take the default image path.
        if (TextUtils.isEmpty(data.small_logo_url)) {
            FrescoUtil.loadResPic(img, R.drawable.default_banner);
        } else {
            FrescoUtil.load(data.small_logo_url, img);
        }
    }
}
