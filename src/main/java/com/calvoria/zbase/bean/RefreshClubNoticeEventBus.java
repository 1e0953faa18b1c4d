/*
 * No constructor assigns state, so it stays 0 until a caller sets it.
 */
package com.calvoria.zbase.bean;

public class RefreshClubNoticeEventBus {
    public int state;//0 编辑成功 1编辑删除
}
