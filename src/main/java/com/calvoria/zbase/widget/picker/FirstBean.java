/*
 * Data holder: a named first-level item and its second-level children.
 */
package com.calvoria.zbase.widget.picker;

import java.util.List;

public class FirstBean {
    public String name;

    public List<SecondBean> children;
}
