/*
 * One user entry in a power list: username, face, real name and power value.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupTaskTopInfoPowerUserList {
    public String username;
    public String face;
    public String realname;
    public int power;
}
