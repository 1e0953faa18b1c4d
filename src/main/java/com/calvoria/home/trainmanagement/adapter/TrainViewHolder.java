/*
 * Holds the views of one item_add_habit row for TrainAdapter, looked up once by id; TrainAdapter
 * sets the name text and the click on the add/move icon.
 */
package com.calvoria.home.trainmanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;

public class TrainViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public ImageView mIvAddMove;
    public TextView mTvHabitName;
    public ImageView mIvHabitDel;
    public LinearLayout ll_hidden;

    /**
     * Any id missing from the layout leaves its field null.
     */
    public TrainViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        mIvAddMove = itemView.findViewById(R.id.iv_add_move);
        mTvHabitName = itemView.findViewById(R.id.tv_habit_name);
        mIvHabitDel = itemView.findViewById(R.id.iv_habit_del);
        ll_hidden = itemView.findViewById(R.id.ll_hidden);
    }

}
