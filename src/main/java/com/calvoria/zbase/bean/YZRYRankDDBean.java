/*
 * Holds display data for one user: sex, level, face and nickname.
 */
package com.calvoria.zbase.bean;

public class YZRYRankDDBean {
    public int sex;
    public String level;
    public String face;
    public String nickname;
}
