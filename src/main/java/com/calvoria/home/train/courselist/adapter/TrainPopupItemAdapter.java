/*
 * Outer adapter of the training filter popup. Each item is a TagInfo group, and each row becomes a
 * TrainItemViewHolder that renders the group's tags and receives the one listener given here, so
 * clicks from every group reach the same callback.
 */
package com.calvoria.home.train.courselist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.listener.OnTrainClickListener;

public class TrainPopupItemAdapter extends RecyclerArrayAdapter<CourseTagDetail.TagInfo> {
    private OnTrainClickListener onTrainClickListener;

    public TrainPopupItemAdapter(Context context,OnTrainClickListener onTrainClickListener) {
        super(context);
        this.onTrainClickListener=onTrainClickListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainItemViewHolder(parent,onTrainClickListener);
    }
}
