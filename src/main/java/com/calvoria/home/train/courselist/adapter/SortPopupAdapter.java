/*
 * Adapter for the sort popup's list of tags, building a SortPopupViewHolder for each row that
 * reports clicks to the shared OnSortClickListener. It keeps the index of one selected row, and
 * setSelection stores that index and rebinds every row. On bind, each other row is reset to the
 * unselected text state, color and hidden check icon, while the selected row keeps whatever state
 * its own click gave it.
 */
package com.calvoria.home.train.courselist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.listener.OnSortClickListener;

public class SortPopupAdapter extends RecyclerArrayAdapter<CourseTagDetail.TagInfo> {
    /**
     * -1 means no row is selected, so every row is reset on bind.
     */
    private int selected = -1;
    private OnSortClickListener onSortClickListener;

    public SortPopupAdapter(Context context, OnSortClickListener onSortClickListener) {
        super(context);
        this.onSortClickListener = onSortClickListener;
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof SortPopupViewHolder) {
            SortPopupViewHolder viewHolder = (SortPopupViewHolder) holder;
            if (selected!= position){
                viewHolder.mTvSortName.setSelected(false);
                viewHolder.mTvSortName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                 viewHolder.mIvSelect.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortPopupViewHolder(parent, onSortClickListener);
    }

    public void setSelection(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
