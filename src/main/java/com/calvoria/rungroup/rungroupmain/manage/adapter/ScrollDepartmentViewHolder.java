/*
 * Row holder for one department name in a strip where the last row is styled differently from the
 * others. setData compares the row's adapter position with the owning adapter's item count to tell
 * the two cases apart.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.bean.ScrollNameBean;

public class ScrollDepartmentViewHolder extends BaseViewHolder<ScrollNameBean> {

    private ImageView mHead;
    private TextView mName;
    private TextView total;

    public ScrollDepartmentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_scroll_department);
        mHead = $(R.id.head);
        mName = $(R.id.name);
        total = $(R.id.total);
    }


    @Override
    public void setData(ScrollNameBean data) {
        super.setData(data);
        mName.setText(data.name);
        // The last row (position == itemCount - 1, for example position 2 of 3 items) hides the
        // head icon, and earlier rows show it. Setting visibility in both branches resets a
        // recycled row.
        if (getAdapterPosition() == getOwnerAdapter().getItemCount() - 1) {
            mHead.setVisibility(View.GONE);
        } else {
            mHead.setVisibility(View.VISIBLE);
        }

        if (getOwnerAdapter() == null) {
            return;
        }


        // The same last-row test picks the name colour, so the final entry gets its own colour and
        // every earlier entry shares another.
        if (getAdapterPosition() == getOwnerAdapter().getItemCount() - 1) {
            mName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
        } else {
            mName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F84B62));
        }
    }
}
