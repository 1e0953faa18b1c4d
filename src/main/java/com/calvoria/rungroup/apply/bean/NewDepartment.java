package com.calvoria.rungroup.apply.bean;

import com.calvoria.find.R;
import com.calvoria.zbase.widget.expandablelistview.LayoutItemType;

/**
 * Tree node content for NewDepartmentNodeBinder. It reports the same layout that binder inflates.
 */
public class NewDepartment implements LayoutItemType {
    public String name;

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_department;
    }
}
