/*
 * Public-field record for one medal, filled from the medal list response and shown by the medal
 * view holder.
 */
package com.calvoria.mine.medal.bean;

public class Medal {

    public int id;
    public String name;
    public String description;
    public int reward_wb;
    public int require_km;
    public int is_get;
    public String face_img;
}
