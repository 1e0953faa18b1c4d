/*
 * Binds one daily task to a row: logo, description, reward, a progress label of 0/1 or 1/1, an
 * optional gold amount, and an action button whose look and tap depend on finish_status and
 * pick_status. Taps go to the OnPickClickListener supplied by the adapter. Unfinished tasks call
 * onGotoClick unless task_action is 1, and finished but unpicked tasks call onPickClick. A
 * finished and picked task does nothing when tapped.
 */
package com.calvoria.home.train.main.today.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.bean.TodayTaskBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class TodayTaskViewHolder extends BaseViewHolder<TodayTaskBean> {
    private SimpleDraweeView logo;
    private TextView taskName;
    private TextView score;
    private TextView toFinish;
    private TextView progress;
    private TextView gold;
    private LinearLayout llGold;
    private OnPickClickListener mOnPickClickListener;

    public TodayTaskViewHolder(ViewGroup parent, OnPickClickListener onPickClickListener) {
        super(parent, R.layout.item_today_task);
        mOnPickClickListener = onPickClickListener;
        logo = $(R.id.logo);
        taskName = $(R.id.taskName);
        score = $(R.id.score);
        toFinish = $(R.id.toFinish);
        progress = $(R.id.progress);
        gold = $(R.id.gold);
        llGold = $(R.id.llGold);
    }

    @Override
    public void setData(TodayTaskBean data) {
        super.setData(data);
        // A null or empty logo shows the default icon; otherwise the URL is loaded at 60 by 60.
        if (TextUtils.isEmpty(data.task_logo)) {
            FrescoUtil.loadResPic(logo, R.drawable.icon_default_todaytask);
        } else {
            FrescoUtil.load(data.task_logo, logo, 60, 60);
        }
        taskName.setText(data.task_description);
        score.setText(data.reward_amount + "");
        int taskState = data.finish_status;
        // There are three button states: finished and picked shows 已完成 in grey, finished but
        // unpicked shows 領取, and unfinished shows 未完成 for task_action 1 or 5 and 去完成 otherwise. A
        // status pair outside these branches leaves the button as it was last set.
        if (taskState == 1 && data.pick_status == 1) {//1已完成，0未完成
            toFinish.setBackgroundResource(R.drawable.bg_signbtn_state);
            toFinish.setTextColor(Color.parseColor("#848493"));
            toFinish.setText("已完成");
        } else if (taskState == 1 && data.pick_status == 0) {//1已完成，0未完成
            toFinish.setBackgroundResource(R.drawable.shape_interalpick_bg);
            toFinish.setTextColor(Color.parseColor("#FFFFFF"));
            toFinish.setText("领取");
        } else if (taskState == 0) {
            toFinish.setBackgroundResource(R.drawable.bg_f84b62);
            toFinish.setTextColor(Color.parseColor("#FEFFFF"));
            if (data.task_action == 1 || data.task_action == 5) {
                toFinish.setText("未完成");
            } else {
                toFinish.setText("去完成");
            }
        }

        // The gold text is cleared when the row hides it, so a reused row keeps no old value.
        if (data.gold_switch == 1) {
            llGold.setVisibility(View.VISIBLE);
            gold.setText(data.gold_amount + "");
        } else {
            llGold.setVisibility(View.GONE);
            gold.setText("");
        }
        // Progress is binary: 进度1/1 when finished, 进度0/1 for any other finish_status.
        if (data.finish_status == 1) {
            progress.setText("进度1/1");
        } else {
            progress.setText("进度0/1");
        }

        // A new listener is set on each bind and captures this item, so a tap always acts on the
        // task currently bound.
        toFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.finish_status == 0) {
                    boolean shouLog = true;
                    // A task_action 1 task is not routed anywhere on tap, while task_action 5
                    // still calls onGotoClick even though it also shows 未完成.
                    if (data.task_action == 1) {
                        shouLog = false;
                    }
                    if (shouLog) {
                        mOnPickClickListener.onGotoClick(data);
                    }
                }
                if (data.finish_status == 1 && data.pick_status == 0) {
                    if (mOnPickClickListener != null) {
                        mOnPickClickListener.onPickClick(data);
                    }
                }
            }
        });
    }

    /**
     * onPickClick receives finished but unpicked tasks and onGotoClick receives unfinished ones,
     * each with the bound bean.
     */
    public interface OnPickClickListener {
        void onPickClick(TodayTaskBean data);

        void onGotoClick(TodayTaskBean data);
    }

}
