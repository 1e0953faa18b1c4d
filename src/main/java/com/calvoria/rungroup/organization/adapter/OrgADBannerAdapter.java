/*
 * Binds ad banner entries to the pages of a banner view. Each page loads its picture with rounded
 * corners and opens the entry's link in the in-app web view when tapped.
 */
package com.calvoria.rungroup.organization.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class OrgADBannerAdapter extends BaseBannerAdapter<CommonBannerListBean> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_active_ad;
    }


    @Override
    public void bindData(BaseViewHolder<CommonBannerListBean> holder, CommonBannerListBean data, int position, int pageSize) {
        ImageView ivPic = (ImageView) holder.findViewById(R.id.ivPic);
        // The last argument is the corner radius passed to the image loader.
        GlideUtils.loadOriginalRoundImageView(ivPic.getContext(),ivPic,data.url,8);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened as given, with no base URL added.
                WebViewActivity.startFromInside(ivPic.getContext(),data.link,"","");
            }
        });
    }
}
