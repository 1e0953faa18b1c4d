/*
 * Recycler adapter for RecommendTrainBean items; every row, whatever its view type, gets a
 * MyTrainRecommendViewHolder that binds the item's fields.
 */
package com.calvoria.home.train.train.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.bean.RecommendTrainBean;

public class MyTrainRecommendAdapter extends RecyclerArrayAdapter<RecommendTrainBean> {
    public MyTrainRecommendAdapter(Context context) {
        super(context);
    }
    /**
     * There is a single row type, since viewType is not consulted.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTrainRecommendViewHolder(parent);
    }
}
