/*
 * Pairs an operate code with a url; both are set only through the constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventCreateActive {
    public int operate; //1为修改封面 2为草稿数
    public String url;

    public EventCreateActive(int operate, String url) {
        this.operate = operate;
        this.url = url;
    }
}
