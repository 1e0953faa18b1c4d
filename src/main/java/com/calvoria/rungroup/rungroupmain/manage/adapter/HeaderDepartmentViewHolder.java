/*
 * Binds one department header row: an icon, the name with its member count, and either a more icon
 * or a sort handle, depending on whether local sorting is on.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.utils.StringUtils;

public class HeaderDepartmentViewHolder extends BaseViewHolder<CompanyDepartmentBean> {

    private ImageView icon;
    private TextView department;

    private ImageView more;
    private ImageView sort;
    public HeaderDepartmentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_header_department);
        icon = $(R.id.titleIcon);
        department = $(R.id.department);
        more = $(R.id.ivMore);
        sort = $(R.id.ivSort);
    }

    @Override
    public void setData(CompanyDepartmentBean data) {
        super.setData(data);
        // While sorting is on, this entry shows neither the more icon nor the sort handle. That
        // matches ItemDragCallback, which refuses to drag items whose id is 0 or below.
        if(data.id == -1){//未分配的部门
            icon.setImageResource(R.drawable.icon_department_unknown);
            if (data.localDepSort) {
                more.setVisibility(View.GONE);
                sort.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                sort.setVisibility(View.GONE);
            }
        }else {
            icon.setImageResource(R.drawable.icon_department);
            // In sorting mode a real department shows the sort handle instead of the more icon;
            // outside sorting mode it shows the more icon.
            if (data.localDepSort) {
                more.setVisibility(View.GONE);
                sort.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.VISIBLE);
                sort.setVisibility(View.GONE);
            }
        }
        // A negative total is shown as 0; for example, a total of -2 prints as 0. When a cap is
        // set, the second format also prints upper_limit_people.
        if (data.is_upper_limit == 2) {//部门设置了人数上限
            department.setText(StringUtils.format(R.string.rungroup_department_name2, data.name, Math.max(data.total, 0), data.upper_limit_people));
        } else {
            department.setText(StringUtils.format(R.string.rungroup_department_name, data.name, Math.max(data.total, 0)));
        }
    }
}
