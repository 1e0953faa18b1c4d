/*
 * Binds each activity banner page. The image from banner_url is loaded with corner value 6, and a
 * click opens WebViewActivity with jump_url and bg_color.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupActiveBannerBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class RungroupActiveBannerAdapter extends BaseBannerAdapter<RunGroupActiveBannerBean> {

    /**
     * Context used both to load images and to start the web page from a click; it is held for as
     * long as the adapter is.
     */
    public Context context;

    public RungroupActiveBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_rungroup_active_ad;
    }


    @Override
    public void bindData(BaseViewHolder<RunGroupActiveBannerBean> holder, RunGroupActiveBannerBean data, int position, int pageSize) {
        ImageView ivImg = holder.findViewById(R.id.ivImg);
        // The click listener is set again on each bind, so it always opens the jump_url of the
        // page currently shown.
        GlideUtils.loadRoundImageView(context, ivImg, data.banner_url, 6);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startFromInside(context, data.jump_url, data.bg_color, "");

            }
        });
    }


}
