/*
 * Carries a ranking type and an isOpened flag, plus week, month and total bonus amounts; the
 * two-argument constructor leaves all three bonuses at 0.0.
 */
package com.calvoria.zbase.bean.eventbus;

public class PacketStateEvent {
    public int type; //-1为周排行 1为月 2为总排行
    public boolean isOpened;
    public double weekBonus;
    public double monthBonus;
    public double totalBonus;

    public PacketStateEvent(int type, boolean isOpened) {
        this.type = type;
        this.isOpened = isOpened;
    }
    public PacketStateEvent(int type, boolean isOpened ,double weekBonus,double monthBonus,double totalBonus) {
        this.type = type;
        this.isOpened = isOpened;
        this.weekBonus = weekBonus;
        this.monthBonus = monthBonus;
        this.totalBonus = totalBonus;
    }
}
