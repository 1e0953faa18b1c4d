/*
 * A tree node: name is shown on a wheel, and items holds the next level's nodes or null.
 */
package com.calvoria.zbase.widget.picker;

import java.util.List;

public class ThreeViewPickerBean {

    public int id;
    public int level;
    public int parent;
    public String name;
    public List<ThreeViewPickerBean> items;

    public ThreeViewPickerBean() {
    }

    public ThreeViewPickerBean(String name) {
        this.name = name;
    }
}
