/*
 * Pairs an int index named current with one DetailVideoBean, both held as public fields.
 */
package com.calvoria.zbase.bean;

//叠加当前视频和偏移量
public class DetailVideoCurrentBean {
    public int current;
    public DetailVideoBean detailVideoBean;
}
