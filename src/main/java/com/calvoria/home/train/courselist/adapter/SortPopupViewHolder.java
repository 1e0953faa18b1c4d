/*
 * Row for the sort popup that shows one tag name. Clicking the name toggles the view's own
 * selected flag, shows or hides the check icon and switches the text color. It then reports the
 * new state, the tag id, the row position and the tag name to the listener.
 */
package com.calvoria.home.train.courselist.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.home.train.courselist.listener.OnSortClickListener;

public class SortPopupViewHolder extends BaseViewHolder<CourseTagDetail.TagInfo> {

    public TextView mTvSortName;
    public ImageView mIvSelect;
    public OnSortClickListener onSortClickListener;

    public SortPopupViewHolder(ViewGroup parent, OnSortClickListener onSortClickListener) {
        super(parent, R.layout.item_sort_popup);
        this.onSortClickListener = onSortClickListener;
        mTvSortName = $(R.id.tv_sort_name);
        mIvSelect = $(R.id.iv_select);
    }

    @Override
    public void setData(final CourseTagDetail.TagInfo data) {
        super.setData(data);
        mTvSortName.setText(data.tag_name);
        mTvSortName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection state lives on the TextView, not on the TagInfo, so a recycled row
                // starts from whatever state its view already holds.
                boolean selected = !mTvSortName.isSelected();
                mTvSortName.setSelected(selected);
                if (selected) {
                    mIvSelect.setVisibility(View.VISIBLE);
                    mTvSortName.setTextColor(Color.parseColor("#CD4457"));

                } else {
                    mIvSelect.setVisibility(View.GONE);
                    mTvSortName.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound when the click arrives.
                onSortClickListener.sortClick(selected,data.tag_id, getAdapterPosition(),data.tag_name);
            }
        });
    }
}
