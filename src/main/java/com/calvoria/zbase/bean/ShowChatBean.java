/*
 * Holds a single public int, is_show, with no methods or checks.
 */
package com.calvoria.zbase.bean;

public class ShowChatBean {
    public int is_show;
}
