/*
 * Plain RecyclerView adapter over the list it is given. Each row shows a training's name, and taps
 * on the row's add/move icon are reported by position. The list is read live, so swaps made by the
 * caller show after a notify call, and a null list counts as empty.
 */
package com.calvoria.home.trainmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;
import com.calvoria.home.trainmanagement.bean.TrainManagementBean;
import com.calvoria.home.trainmanagement.listener.OnDelHabitListener;

import java.util.List;

public class TrainAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TrainManagementBean.TrainHabitInfoBean> listBeen;
    private OnDelHabitListener onDelHabitListener;

    public TrainAdapter(Context context, List<TrainManagementBean.TrainHabitInfoBean> listBeen, OnDelHabitListener onDelHabitListener) {
        this.context = context;
        this.listBeen = listBeen;
        this.onDelHabitListener = onDelHabitListener;
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * The click reports holder.getLayoutPosition() at tap time rather than the position bound
     * here, so it stays correct after a row is dragged to a new place.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TrainManagementBean.TrainHabitInfoBean bean = listBeen.get(position);
        TrainViewHolder habitViewHolder = (TrainViewHolder) holder;
        String train_name = bean.course_name;
        habitViewHolder.mTvHabitName.setText(train_name);
        habitViewHolder.mIvAddMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDelHabitListener.onDelHabit(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Each row uses item_add_habit, the layout TrainViewHolder reads its views from.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_habit, parent, false);
        return new TrainViewHolder(view);
    }


}
