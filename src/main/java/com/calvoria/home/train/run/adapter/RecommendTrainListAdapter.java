/*
 * List adapter for recommended training courses. Every view type gets a RecommendTrainViewHolder,
 * which inflates its own row layout and binds each bean.
 */
package com.calvoria.home.train.run.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.bean.RecommendTrainBean;

public class RecommendTrainListAdapter extends RecyclerArrayAdapter<RecommendTrainBean> {

    public RecommendTrainListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendTrainViewHolder(parent);
    }

}
