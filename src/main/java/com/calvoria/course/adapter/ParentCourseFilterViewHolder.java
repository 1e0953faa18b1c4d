/*
 * Shows one filter category as a name and a horizontal row of tag chips, and turns chip taps into
 * listener calls. Tags of type 1 work as sort orders: tapping one clears every other tag in the
 * category. Other tags toggle on and off on their own. After the listener call, the tapped bean's
 * selected flag is flipped in place and the inner list is redrawn, so the chips' look comes
 * straight from the changed beans.
 */
package com.calvoria.course.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.course.bean.CourseFilterBean;
import com.calvoria.find.R;

import java.util.Collection;

public class ParentCourseFilterViewHolder extends BaseViewHolder<CourseFilterBean> {
    private TextView name;
    private RecyclerView list;
    private CourseFilterAdapter mAdapter;
    private OnFilterClickListener mOnFilterClickListener;

    public ParentCourseFilterViewHolder(ViewGroup parent, OnFilterClickListener onFilterClickListener) {
        super(parent, R.layout.item_parent_course_filter);
        name = $(R.id.name);
        list = $(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CourseFilterAdapter(getContext());
        list.setAdapter(mAdapter);
        mOnFilterClickListener = onFilterClickListener;
    }

    @Override
    public void setData(CourseFilterBean data) {
        super.setData(data);
        name.setText(data.name);
        mAdapter.clear();
        mAdapter.addAll(data.tag_list);
        // The item listener is replaced on every bind, so it always refers to this category's tags
        // in the inner adapter.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no listener, a tap does nothing at all, and the chip is not toggled either.
                if (mOnFilterClickListener != null) {
                    CourseFilterBean.TagListBean bean = mAdapter.getItem(position);
                    if (bean.type == 1) {//排序
                        // Selection is read before it is flipped below. An unselected tag reports
                        // onOrderClick with its id, and a selected one reports onOrderRemoveClick.
                        if (!bean.selected) {//选中
                            mOnFilterClickListener.onOrderClick(bean.id);
                        } else {
                            mOnFilterClickListener.onOrderRemoveClick();
                        }
                        //全部置为非选中
                        Collection<CourseFilterBean.TagListBean> allData = mAdapter.getAllData();
                        for (CourseFilterBean.TagListBean b : allData) {
                            // Tags are matched by id, so another tag with the tapped tag's id
                            // keeps its state. All the rest, filter tags included, are deselected.
                            if (b.id == bean.id) continue;
                            b.selected = false;
                        }
                    } else {//筛选
                        if (!bean.selected) {//选中
                            mOnFilterClickListener.onFilterAddClick(bean.id);
                        } else {
                            mOnFilterClickListener.onFilterRemoveClick(bean.id);
                        }
                    }
                    // Example: tapping an unselected sort tag with id 5 calls onOrderClick(5),
                    // clears the other tags, and then becomes selected here. Tapping it again
                    // calls onOrderRemoveClick and unselects it.
                    bean.selected = !bean.selected;
                    // A full refresh is used because a sort tap can change several chips, not only
                    // the tapped one.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The order callbacks report choosing or dropping a sort tag. The filter callbacks report
     * adding or removing one filter tag by id.
     */
    public interface OnFilterClickListener {
        void onOrderClick(int id);

        void onOrderRemoveClick();

        void onFilterAddClick(int id);

        void onFilterRemoveClick(int id);
    }
}
