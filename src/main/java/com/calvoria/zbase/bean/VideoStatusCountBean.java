/*
 * Four public ints (num, position, status and type) with no logic.
 */
package com.calvoria.zbase.bean;

public class VideoStatusCountBean {
    public int num;
    public int position;
    public int status;
    public int type;
}
