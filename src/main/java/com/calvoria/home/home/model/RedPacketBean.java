/*
 * Response of opening one red packet: a result code and a bonus.
 */
package com.calvoria.home.home.model;

public class RedPacketBean {

    public int res;
    //	领取金额
    public int bonus;
}
