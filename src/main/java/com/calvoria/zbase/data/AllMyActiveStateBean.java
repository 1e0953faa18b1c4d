/*
 * Holds one status tab's code and label. checked marks the selected tab and starts false.
 */
package com.calvoria.zbase.data;

/**
 * 我的赛事-状态tab
 */
public class AllMyActiveStateBean {
    public int status;// 1全部 2进行中 3已结束 4已报名
    public String stateStr;
    public boolean checked;

    public AllMyActiveStateBean(int status, String stateStr) {
        this.status = status;
        this.stateStr = stateStr;
    }
}
