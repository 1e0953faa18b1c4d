/*
 * Plain data holder with four public fields and no logic.
 */
package com.calvoria.zbase.widget.dialog.homeunopeneddialog;

public class HomeUnOpenRedPacketBean {

    public int packet_id;
    public String packet_name;
    public int create_time;
    public int amount;
}
