/*
 * Binds one day row: its name, and a switch set from state, where 1 means on. Flipping the switch
 * reports the day as a 1-based number string with the new state, 1 or 0.
 */
package com.calvoria.home.train.main.today.habitsetting.adapter;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.habitsetting.bean.MyWeekBean;

public class HabitWeekViewHolder extends BaseViewHolder<MyWeekBean> {

    private OnWeekStateChange mOnWeekStateChange;
    private TextView tvWeek;
    private SwitchButton switchWakeup;

    //右侧开关更改状态
    public interface OnWeekStateChange {
        void onWeekChange(String week, int state);
    }

    public HabitWeekViewHolder(ViewGroup parent, OnWeekStateChange onWeekStateChange) {
        super(parent, R.layout.item_habit_week);
        this.mOnWeekStateChange = onWeekStateChange;
        tvWeek = $(R.id.tv_week);
        switchWakeup = $(R.id.switch_repeat);

    }

    @Override
    public void setData(final MyWeekBean data) {
        super.setData(data);
        tvWeek.setText(data.name);
        // Set without an event so that rebinding a recycled row does not report a change.
        switchWakeup.setCheckedImmediatelyNoEvent(data.state == 1);

        //点击设置开关
        switchWakeup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnWeekStateChange != null) {
                    // The day number comes from the row position, not from the bean: position 0
                    // reports "1" and position 6 reports "7". With a null listener, the change is
                    // dropped.
                    mOnWeekStateChange.onWeekChange(String.valueOf(getDataPosition() + 1), isChecked ? 1 : 0);
                }
            }
        });
    }
}
