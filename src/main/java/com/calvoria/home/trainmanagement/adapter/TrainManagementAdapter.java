/*
 * Adapter whose items are whole lists of trainings. The activity adds addList as one item, and
 * each item becomes a TrainManagementViewHolder that shows that list as a nested, draggable list.
 */
package com.calvoria.home.trainmanagement.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.trainmanagement.bean.TrainManagementBean;
import com.calvoria.home.trainmanagement.listener.OnTrainClickListener;

import java.util.List;

public class TrainManagementAdapter extends RecyclerArrayAdapter<List<TrainManagementBean.TrainHabitInfoBean>> {

    private OnTrainClickListener onHabitClickListener;

    public TrainManagementAdapter(Context context, OnTrainClickListener onHabitClickListener) {
        super(context);
        this.onHabitClickListener = onHabitClickListener;
    }

    /**
     * All rows share the one click listener passed to the constructor.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainManagementViewHolder(parent, onHabitClickListener);
    }
}
