/*
 * Binds one CompanyDepartmentBean to an item_active_department row. The row shows a selected or
 * unselected icon, the name with a head count, and a next control that hands the row's bean to the
 * listener. The next control and its line show only when the holder's type is 1 and the department
 * has at least one child. Otherwise they are INVISIBLE and keep their space.
 */
package com.calvoria.rungroup.apply.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.ArrayList;

public class ActiveDepartmentViewHolder extends BaseViewHolder<CompanyDepartmentBean> {

    /**
     * Called when a row's next control is tapped, with that row's bean.
     */
    public interface OnNextDepartmentClickListener {
        public void onNextDepartmentClick(CompanyDepartmentBean departmentBean);
    }

    private ImageView icon = (ImageView) $(R.id.icon);
    private TextView department = (TextView) $(R.id.department);
    private TextView next = (TextView) $(R.id.next);
    private TextView line = (TextView) $(R.id.line);

    private OnNextDepartmentClickListener mListener;

    private int type;

    public ActiveDepartmentViewHolder(ViewGroup parent, int type, OnNextDepartmentClickListener listener) {
        super(parent, R.layout.item_active_department);
        this.mListener = listener;
        this.type = type;
    }


    @Override
    public void setData(final CompanyDepartmentBean data) {
        super.setData(data);
        if (data.selected) {
            icon.setImageResource(R.drawable.icon_active_department_selected);
        } else {
            icon.setImageResource(R.drawable.icon_common_single_unselected);
        }
        // A null name shows the fixed fallback label with no count; for name "Sales" and total 12
        // the text is "Sales(12人)".
        department.setText(data.name == null ? "未知部门" : data.name+"("+data.total+"人)");

        ArrayList<CompanyDepartmentBean> childList = data.children;
        if(childList != null && childList.size() > 0 && type == 1) {

            next.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.INVISIBLE);
            line.setVisibility(View.INVISIBLE);
        }
        // The handler captures this bind's bean, so rebinding a recycled holder makes taps report
        // the current row; a null listener makes the tap do nothing.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onNextDepartmentClick(data);
                }
            }
        });
    }
}
