/*
 * Pairs an int, current, with one Video object; nothing in this class ties the two together.
 */
package com.calvoria.zbase.bean;

public class VideoCurrentBean {

    public int current;
    public Video video;
}
