/*
 * List adapter for recommended-activity banners that builds every row with a
 * RecommendActiveViewHolder and hands each holder the width given to this constructor.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.getbanner.CommonBannerListBean;

public class RecommendActiveAdapter extends RecyclerArrayAdapter<CommonBannerListBean> {

    private int width;


    public RecommendActiveAdapter(Context context, int w) {
        super(context);
        width = w;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendActiveViewHolder(parent, width);
    }
}
