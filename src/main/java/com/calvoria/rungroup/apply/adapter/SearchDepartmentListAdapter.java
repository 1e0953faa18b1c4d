/*
 * Lists SearchDepartmentBean results, each built by the inner ClubListViewHolder from
 * item_search_department_layout. A row shows the department name, the superior department name and
 * a selected or unselected icon. It has no click handling of its own.
 */
package com.calvoria.rungroup.apply.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.SearchDepartmentBean;

public class SearchDepartmentListAdapter extends RecyclerArrayAdapter<SearchDepartmentBean> {

    public SearchDepartmentListAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubListViewHolder(parent);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter,
     * though it reads no adapter state.
     */
    public class ClubListViewHolder extends BaseViewHolder<SearchDepartmentBean> {

        private ImageView titleIcon = (ImageView) $(R.id.titleIcon);
        private TextView department = (TextView) $(R.id.department);
        private TextView upDept = (TextView) $(R.id.upDept);

        public ClubListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_department_layout);
        }

        @Override
        public void setData(SearchDepartmentBean data) {
            super.setData(data);
            department.setText(data.departmentname);
            upDept.setText(data.supDeptName);
            // Uses the common single-choice selected drawable, unlike the department rows that use
            // the active-department selected icon.
            if(data.selected) {
                titleIcon.setImageResource(R.drawable.icon_common_single_selected);
            } else {
                titleIcon.setImageResource(R.drawable.icon_common_single_unselected);
            }
        }
    }

}
