package com.calvoria.zbase.bean;

/**
 * Carries a single status code. Receivers act only on the codes listed in the comment.
 */
public class ChangeClubMainStateEventBus {
    public int status; // 10 取消置顶 、11 置顶 12 取消移动、 13 移动、 14 恢复默认 ， 15:首页刷新

    public ChangeClubMainStateEventBus(int status) {
        this.status = status;
    }
}
