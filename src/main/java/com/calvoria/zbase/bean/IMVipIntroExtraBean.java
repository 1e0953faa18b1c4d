/*
 * Plain data holder with a name, image, text, an int jump_code and an im1 string.
 */
package com.calvoria.zbase.bean;

public class IMVipIntroExtraBean {

    public String name;
    public String img;
    public String text;
    public int jump_code;
    public String im1;
}
