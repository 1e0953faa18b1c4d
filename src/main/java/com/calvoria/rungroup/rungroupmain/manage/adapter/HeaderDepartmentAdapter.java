/*
 * Shows department rows and lets them be reordered by dragging. ItemDragCallback calls itemMove
 * each time a dragged item passes another; itemMove reorders mSortedList and animates the move.
 * setSortedList must be called before any drag, because itemMove works only on that list.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.Collections;
import java.util.List;

public class HeaderDepartmentAdapter extends RecyclerArrayAdapter<CompanyDepartmentBean> {

    public List<CompanyDepartmentBean> mSortedList;

    public HeaderDepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        HeaderDepartmentViewHolder itemViewHolder = (HeaderDepartmentViewHolder) holder;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderDepartmentViewHolder(parent);
    }

    //交换数据，并通知RecyclerView交换两个Item
    public void itemMove(int fromPosition, int toPosition) {
        // Moving one step at a time shifts every item in between. For example, moving from 1 to 3
        // swaps 1 with 2, then 2 with 3. The dragged item ends at 3, and the items that were at 2
        // and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for(int i = fromPosition; i < toPosition; ++i) {
                Collections.swap(mSortedList, i, i + 1);
            }
        } else {
            for(int i = fromPosition; i > toPosition; --i) {
                Collections.swap(mSortedList, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);//该方法触发Item移动动画
    }

    public void setSortedList(List<CompanyDepartmentBean> sortedList) {
        this.mSortedList = sortedList;
    }


}
