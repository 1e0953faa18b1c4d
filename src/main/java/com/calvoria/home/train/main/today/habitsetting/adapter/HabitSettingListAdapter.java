/*
 * Feeds reminder rows into RecyclerView holders. Every HabitSettingViewHolder it creates gets the
 * same OnRemindStateChange listener from the constructor, so all row events reach one handler.
 */
package com.calvoria.home.train.main.today.habitsetting.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;

public class HabitSettingListAdapter extends RecyclerArrayAdapter<HabitSettingBean.RemindListBean>{

    private HabitSettingViewHolder habitSettingViewHolder;
    private HabitSettingViewHolder.OnRemindStateChange mOnRemindStateChange;

    public HabitSettingListAdapter(Context context, HabitSettingViewHolder.OnRemindStateChange onRemindStateChange){
        super(context);
        mOnRemindStateChange = onRemindStateChange;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The field keeps only the most recently created holder; each call overwrites it.
        habitSettingViewHolder = new HabitSettingViewHolder(parent, mOnRemindStateChange);
        return habitSettingViewHolder;
    }

}
