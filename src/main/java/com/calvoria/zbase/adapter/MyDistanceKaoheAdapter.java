/*
 * Array adapter for MyDistanceKaoheBean rows. It creates a MyDistanceKaoheViewHolder for every
 * view type and leaves all binding to that holder.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.MyDistanceKaoheBean;

public class MyDistanceKaoheAdapter extends RecyclerArrayAdapter<MyDistanceKaoheBean> {

    public MyDistanceKaoheAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyDistanceKaoheViewHolder(parent);
    }
}
