/*
 * An event object that tells listeners which refresh to run, using the operate code. It can also
 * carry a list of IDs.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubHeJiEventBus {

    public int operate;// 1 : 合集列表刷新  2 : 俱乐部动态刷新
    public List<Integer> ids;

    /**
     * Leaves ids as null, so a receiver must check for null before reading it.
     */
    public ClubHeJiEventBus(int operate) {
        this.operate = operate;
    }

    public ClubHeJiEventBus(int operate, List<Integer> ids) {
        this.operate = operate;
        this.ids = ids;
    }
}
