/*
 * Supplies sign-in entries of type UserSignListBean to an EasyRecyclerView list, building every
 * row with a TodaySignViewHolder.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.UserSignListBean;

/**
 * 功能描述：签到
 */
public class TodaySingAdapter extends RecyclerArrayAdapter<UserSignListBean> {

    public TodaySingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TodaySignViewHolder holder = new TodaySignViewHolder(parent);
        // Recycling is turned off, so a holder made here is not reused for another position.
        holder.setIsRecyclable(false);
        return holder;
    }
}
