package com.calvoria.home.train.main.today.adapter;

/**
 * 习惯设置的点击事件
 */
public interface OnHabitSettingClickListener {


    /**
     * @param position     要点击的item的所在的position
     */
    void onHabitSettingClick(int position);

}
