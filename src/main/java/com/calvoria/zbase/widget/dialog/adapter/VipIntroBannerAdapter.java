/*
 * Feeds a banner pager with VIP introduction pages, each filled from a bean's image im1, name and
 * desc.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.IMVipIntroListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * banner适配器
 */
public class VipIntroBannerAdapter extends BaseBannerAdapter<IMVipIntroListBean> {

    /**
     * Stored at construction and used for image loading on every bind.
     */
    public Context context;

    public VipIntroBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(BaseViewHolder<IMVipIntroListBean> holder, IMVipIntroListBean data, int position, int pageSize) {

        // Views are looked up by id on each bind rather than cached in a holder subclass.
        ImageView ivLogo = holder.findViewById(R.id.ivLogo);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        TextView tvContent = holder.findViewById(R.id.tvContent);

        GlideUtils.loadOriginalImageView(context, ivLogo, data.im1);
        tvTitle.setText(data.name);
        tvContent.setText(data.desc);
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout for every view type, so the viewType argument is ignored.
        return R.layout.item_im_vip_intro_banner;
    }
}
