/*
 * Binds one reminder row: the time comes from remind_time via DateUtils.secToHHmm, the day text
 * from repeat_day, and the on/off switch from status. When a listener is given, the switch, the
 * swipe layout's delete button and a tap on the row content are each forwarded to it; with no
 * listener, the row only displays. The holder writes the new status into the bound item before
 * reporting a toggle.
 */
package com.calvoria.home.train.main.today.habitsetting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.widget.slidedelete.SwipeLayout;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;

public class HabitSettingViewHolder extends BaseViewHolder<HabitSettingBean.RemindListBean> {

    private OnRemindStateChange mOnRemindStateChange;
    private TextView tvWeek;
    private TextView tvTime;
    private SwitchButton switchWakeup;
    private SwipeLayout mSwipe;
    private TextView mDelete;
    private LinearLayout ll_content;

    //右侧开关更改状态
    public interface OnRemindStateChange {
        /**
         * Receives the bound item with its status already changed to 1 or 0.
         */
        void onRemindStateChange(HabitSettingBean.RemindListBean data);

        void onRemindClick(HabitSettingBean.RemindListBean data);

        /**
         * position is the adapter data position at click time; id is the item's own id.
         */
        void onRemindDelete(int position, int id);
    }

    private boolean isVisible = true;

    public HabitSettingViewHolder(ViewGroup parent, OnRemindStateChange onRemindStateChange) {
        super(parent, R.layout.item_habit_setting);
        this.mOnRemindStateChange = onRemindStateChange;
        tvWeek = $(R.id.tv_week);
        tvTime = $(R.id.tv_time);
        switchWakeup = $(R.id.switch_wakeup);
        mSwipe = $(R.id.swipe_layout);
        mDelete = $(R.id.tv_delete);
        ll_content = $(R.id.ll_content);
    }

    @Override
    public void setData(final HabitSettingBean.RemindListBean data) {
        super.setData(data);

        tvTime.setText(DateUtils.secToHHmm(data.remind_time));
        tvWeek.setText(WeekTextUtils.getWeekText(data.repeat_day));
        //提醒开关
        switchWakeup.setCheckedImmediatelyNoEvent(data.status == 1);

        // The switch is set before its listener is replaced, and without firing an event, so
        // binding a recycled row does not report a toggle for the old item.
        if (mOnRemindStateChange != null) {
            //更改状态
            switchWakeup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Status is updated in place on the bound item, so the listener sees the new
                    // value; true maps to 1 and false to 0.
                    data.status = isChecked ? 1 : 0;
                    mOnRemindStateChange.onRemindStateChange(data);
                }
            });
            //删除
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe is closed before the callback, which may remove this row.
                    mSwipe.setCurrentState(0);
                    mOnRemindStateChange.onRemindDelete(getDataPosition(), data.id);
                }
            });

            //点击内容
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an open swipe row only closes it; editing starts only from the
                    // closed state 0.
                    if (mSwipe.getCurrentState() == 0) {
                        mOnRemindStateChange.onRemindClick(data);
                    } else {
                        SwipeLayoutManager.getInstance().closeCurrentLayout();
                    }
                }
            });
        }
    }
}
