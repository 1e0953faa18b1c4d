/*
 * Banner pages for hot activities: each page shows the bean's image and, when tapped, opens the
 * bean's link in the in-app WebViewActivity, passing the bean's bg_color.
 */
package com.calvoria.home.train.run.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.home.R;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class RunHotActiveBannerAdapter extends BaseBannerAdapter<CommonBannerListBean> {

    public Context context;

    public RunHotActiveBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_run_hotactive_banner;
    }

    @Override
    public void bindData(BaseViewHolder<CommonBannerListBean> holder, final CommonBannerListBean data, int position, int pageSize) {
        SimpleDraweeView img = holder.findViewById(R.id.img);
        // An empty or null url falls back to the default_banner image.
        if (TextUtils.isEmpty(data.url)) {
            FrescoUtil.loadResPic(img, R.drawable.default_banner);
        } else {
            FrescoUtil.load(data.url, img);
        }


        // A new listener is set on every bind so that a reused page view opens the link of the
        // bean it currently shows. data is final so the listener can capture it.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startFromInside(context, data.link, data.bg_color, "");
            }
        });
    }
}
