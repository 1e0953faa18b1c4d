/*
 * Renders a list of organization news rows showing an image, a title and a release time. Tapping a
 * row opens the article in the in-app web view, with the address built from the item's type in the
 * same way as the news banner.
 */
package com.calvoria.rungroup.organization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.OrganizationNewsBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class OrgNewsList2Adapter extends RecyclerArrayAdapter<OrganizationNewsBean> {

    public OrgNewsList2Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<OrganizationNewsBean> {
        /**
         * These lookups run after the superclass constructor inflates item_org_news_list2, so each
         * view is resolved once per holder.
         */
        private ImageView ivPic = $(R.id.ivPic);
        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvTime = $(R.id.tvTime);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_org_news_list2);
        }

        @Override
        public void setData(OrganizationNewsBean data) {
            super.setData(data);
            GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.img_url, 8);
            tvTitle.setText(data.title);
            // release_time is shown exactly as received, after a fixed "release time" label, with
            // no date formatting here.
            tvTime.setText("发布时间："+data.release_time);
            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 appends link to the news-detail base URL; any other type opens link
                    // directly.
                    if(data.type == 1){
                        WebViewActivity.startFromInside(ivPic.getContext(), WebViewUrls.URL_ORG_NEWS_DETAIL + data.link, "","");
                    }else{
                        WebViewActivity.startFromInside(ivPic.getContext(), data.link, "","");
                    }

                }
            });

        }
    }
}
