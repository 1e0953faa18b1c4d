/*
 * Supplies the layout resource id used to draw an item.
 */
package com.calvoria.zbase.widget.expandablelistview;

public interface LayoutItemType {
    int getLayoutId();
}
