/*
 * Wraps a single int group_num, which the only constructor sets; no no-argument constructor
 * exists.
 */
package com.calvoria.zbase.bean;

public class AiPkReadyMessage {
    public AiPkReadyMessage(int group_num) {
        this.group_num = group_num;
    }

    public int group_num;
}
