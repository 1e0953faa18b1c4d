/*
 * Inner adapter for one filter group's tags, building a TrainPopupViewHolder for each tag that
 * reports clicks to the listener given here.
 */
package com.calvoria.home.train.courselist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.listener.OnTrainClickListener;

public class TrainPopupAdapter extends RecyclerArrayAdapter<CourseTagDetail.TagInfo> {
    /**
     * -1 until a tag is clicked.
     */
    private int selected = -1;
    private OnTrainClickListener onTrainClickListener;

    public TrainPopupAdapter(Context context, OnTrainClickListener onTrainClickListener) {
        super(context);
        this.onTrainClickListener = onTrainClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainPopupViewHolder(parent, onTrainClickListener);
    }

    /**
     * Stores the clicked index and calls notifyDataSetChanged, so every tag row is rebound and
     * redrawn from its TagInfo.isSelected flag.
     */
    public void setSelection(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
