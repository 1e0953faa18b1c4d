/*
 * Carries a targetType, a target value and a challengeId; the unit of value depends on targetType.
 */
package com.calvoria.zbase.bean.eventbus;

public class SelectYuanDiPaoTypeEvent {
    public int targetType; //1为千卡 2为公里
    public int value;
    public int challengeId;

    public SelectYuanDiPaoTypeEvent(int targetType, int value, int challengeId) {
        this.targetType = targetType;
        this.value = value;
        this.challengeId = challengeId;
    }
}
