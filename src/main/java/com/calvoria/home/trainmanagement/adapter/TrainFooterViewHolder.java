/*
 * Row for one removed training in the footer. It shows the name with an add icon, hides the delete
 * icon, and passes taps on the add icon to the listener.
 */
package com.calvoria.home.trainmanagement.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.bean.NoAddBean;
import com.calvoria.home.trainmanagement.listener.OnFooterItemClickListener;

public class TrainFooterViewHolder extends BaseViewHolder<NoAddBean> {

    private final LinearLayout layout;
    private final ImageView mIvAddMove;
    private final TextView mTvHabitName;
    private final ImageView mIvHabitDel;
    private OnFooterItemClickListener onFooterItemClickListener;

    public TrainFooterViewHolder(ViewGroup parent, OnFooterItemClickListener onFooterItemClickListener) {
        super(parent, R.layout.item_add_train);
        layout = $(R.id.layout);
        mIvAddMove = $(R.id.iv_add_move);
        mTvHabitName = $(R.id.tv_habit_name);
        mIvHabitDel = $(R.id.iv_habit_del);
        this.onFooterItemClickListener = onFooterItemClickListener;
    }

    /**
     * The click listener is set again on each bind so that it carries the current bean. The
     * position is read with getAdapterPosition when tapped, so it matches the adapter even after
     * earlier rows were removed.
     */
    @Override
    public void setData(NoAddBean data) {
        super.setData(data);
        mIvAddMove.setImageResource(R.drawable.icon_add_habit);
        mTvHabitName.setText(data.name);
        mIvHabitDel.setVisibility(View.GONE);
        mIvAddMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterItemClickListener.footerClick(getAdapterPosition(), data);
            }
        });
    }

}
