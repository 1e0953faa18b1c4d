/*
 * Plain data holder with two public int fields, res and bonus.
 */
package com.calvoria.run.indoor.bean;

public class RedPacketBean {

    public int res;
    public int bonus;
}
