/*
 * Banner adapter for the personal page. It loads each bean's small logo with Glide into a rounded
 * image with corner radius 8, using the context supplied at construction.
 */
package com.calvoria.mine.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calvoria.mine.R;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 我的页面的轮播图
 */
public class MineBannerAdapter extends BaseBannerAdapter<CommonBannerListBean> {

    /**
     * The constructor stores the context, and every page load uses it; a null context reaches
     * Glide unchecked.
     */
    public Context context;

    public MineBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mine_banner;
    }

    @Override
    public void bindData(BaseViewHolder<CommonBannerListBean> holder, CommonBannerListBean data, int position, int pageSize) {
        ImageView img = holder.findViewById(R.id.img);
        GlideUtils.loadRoundImageView(context, img, data.small_logo_url, 8);
    }
}
