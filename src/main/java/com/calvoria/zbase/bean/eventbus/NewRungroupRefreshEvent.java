/*
 * Carries one int type; codes other than the ones noted are not rejected.
 */
package com.calvoria.zbase.bean.eventbus;

public class NewRungroupRefreshEvent {
    public int type; //1为返回首页页面时刷新  2为当前activity刷新

    public NewRungroupRefreshEvent(int type) {
        this.type = type;
    }
}
