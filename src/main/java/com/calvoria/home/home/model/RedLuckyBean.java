/*
 * Response of the lucky red packet check: a status and the unopened packets.
 */
package com.calvoria.home.home.model;

import com.calvoria.zbase.widget.dialog.homeunopeneddialog.HomeUnOpenRedPacketBean;

import java.util.List;

public class RedLuckyBean {

    public int status;
    public List<HomeUnOpenRedPacketBean> packet_list;

}
