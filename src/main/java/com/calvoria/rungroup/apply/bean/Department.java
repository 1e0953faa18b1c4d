/*
 * Tree content item holding a department name and a string id. Through LayoutItemType it reports
 * item_apply_department as its layout.
 */
package com.calvoria.rungroup.apply.bean;

import com.calvoria.find.R;
import com.calvoria.zbase.widget.expandablelistview.LayoutItemType;

public class Department implements LayoutItemType {
    public String name;
    public String id;

    public Department(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_department;
    }


}
