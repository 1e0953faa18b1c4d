/*
 * Event object carrying a tab index, set by its only constructor.
 */
package com.calvoria.zbase.bean;

/**
 * 跳转到首页
 */
public class GoToIndexEventBus {
    public int tab_index;

    public GoToIndexEventBus(int tab_index) {
        this.tab_index = tab_index;
    }
}
