/*
 * Binds one CompanyDepartmentBean to an item_select_department row for picking departments. A
 * department with children hides the selection icon and offers a next control that hands the bean
 * to the listener. A leaf department shows a selected or unselected icon instead. When
 * is_upper_limit is 2 and the total equals upper_limit_people, the row is greyed and shows a limit
 * label with no next control, whatever its children.
 */
package com.calvoria.rungroup.apply.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.ArrayList;

public class SelectDepartmentViewHolder extends BaseViewHolder<CompanyDepartmentBean> {

    public interface OnNextDepartmentClickListener {
        public void onNextDepartmentClick(CompanyDepartmentBean departmentBean);
    }

    private ImageView icon = (ImageView) $(R.id.titleIcon);
    private TextView department = (TextView) $(R.id.department);
    private TextView next = (TextView) $(R.id.next);
    private TextView line = (TextView) $(R.id.line);
    private TextView tvLimit = (TextView) $(R.id.tvLimit);

    private OnNextDepartmentClickListener mListener;

    public SelectDepartmentViewHolder(ViewGroup parent, OnNextDepartmentClickListener listener) {
        super(parent, R.layout.item_select_department);
        this.mListener = listener;
    }


    @Override
    public void setData(final CompanyDepartmentBean data) {
        super.setData(data);
        ArrayList<CompanyDepartmentBean> childList = data.children;
        if(childList != null && childList.size() > 0) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            icon.setVisibility(View.INVISIBLE);

        } else {
            icon.setVisibility(View.VISIBLE);
            if (data.selected) {
                icon.setImageResource(R.drawable.icon_common_single_selected);
            } else {
                icon.setImageResource(R.drawable.icon_common_single_unselected);
            }
        }

        department.setText(data.name == null ? "未知部门":data.name);

        // Only exact equality counts as full: with is_upper_limit 2 and upper_limit_people 50, a
        // total of 50 takes this branch but 49 or 51 go to the normal branch.
        if(data.is_upper_limit == 2 && data.upper_limit_people == data.total) {
            next.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvLimit.setVisibility(View.VISIBLE);
            department.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
        } else {
            // Both branches set the label's visibility and the text colour, so a recycled holder
            // from a full row does not keep the grey text or the label.
            tvLimit.setVisibility(View.GONE);
            department.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));

            if(childList != null && childList.size() > 0) {
                next.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                next.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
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
