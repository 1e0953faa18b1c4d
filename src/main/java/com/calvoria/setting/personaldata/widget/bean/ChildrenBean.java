/*
 * Pairs a region code with its display name.
 */
package com.calvoria.setting.personaldata.widget.bean;

public class ChildrenBean {


    /**
     * code : 110000
     * name : 北京市
     */

    public String code;
    public String name;
}
