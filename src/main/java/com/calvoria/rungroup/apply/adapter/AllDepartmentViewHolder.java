/*
 * Binds a CompanyDepartmentBean to an item_all_department row. The icon follows the selected flag,
 * the name is followed by the head count in parentheses, and a second text shows the bean's parent
 * field.
 */
package com.calvoria.rungroup.apply.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

public class AllDepartmentViewHolder extends BaseViewHolder<CompanyDepartmentBean> {

    private ImageView icon = (ImageView) $(R.id.titleIcon);
    private TextView department = (TextView) $(R.id.department);
    private TextView mParent = (TextView) $(R.id.rl_parent);

    public AllDepartmentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_all_department);
    }


    @Override
    public void setData(CompanyDepartmentBean data) {
        super.setData(data);
        if (data.selected) {
            icon.setImageResource(R.drawable.icon_active_department_selected);
        } else {
            icon.setImageResource(R.drawable.icon_common_single_unselected);
        }
        // No null check here, so a null name with total 5 shows "null(5人)".
        department.setText(data.name + "(" + data.total + "人)");
        mParent.setText(data.parent);

    }
}
