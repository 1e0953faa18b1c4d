/*
 * Lists the week-day rows of MyWeekBean, creating a HabitWeekViewHolder for each and handing every
 * one the same OnWeekStateChange listener.
 */
package com.calvoria.home.train.main.today.habitsetting.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.main.today.habitsetting.bean.MyWeekBean;

public class HabitWeekListAdapter extends RecyclerArrayAdapter<MyWeekBean> {

    private HabitWeekViewHolder.OnWeekStateChange mOnWeekStateChange;

    public HabitWeekListAdapter(Context context, HabitWeekViewHolder.OnWeekStateChange onWeekStateChange) {
        super(context);
        mOnWeekStateChange = onWeekStateChange;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call creates a new holder; the adapter keeps no reference to it.
        return new HabitWeekViewHolder(parent, mOnWeekStateChange);
    }
}
