/*
 * Binds organization news items to banner pages, reusing the ad banner layout. A tap opens the
 * item in the in-app web view, building the address according to the item's type.
 */
package com.calvoria.rungroup.organization.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.OrganizationNewsBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class OrgNewsBannerAdapter extends BaseBannerAdapter<OrganizationNewsBean> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_active_ad;
    }


    @Override
    public void bindData(BaseViewHolder<OrganizationNewsBean> holder, OrganizationNewsBean data, int position, int pageSize) {
        ImageView ivPic = (ImageView) holder.findViewById(R.id.ivPic);
        GlideUtils.loadRoundImageView(ivPic.getContext(),ivPic,data.img_url,8);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 treats link as a value appended to the news-detail base URL; any other
                // type opens link as a full address.
                if(data.type ==1){
                    WebViewActivity.startFromInside(ivPic.getContext(),WebViewUrls.URL_ORG_NEWS_DETAIL+data.link,"","");
                }else{
                    WebViewActivity.startFromInside(ivPic.getContext(),data.link,"","");
                }

            }
        });
    }
}
