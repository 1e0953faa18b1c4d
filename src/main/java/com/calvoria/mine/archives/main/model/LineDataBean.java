/*
 * Pairs a time string with a double point; both are set only in the constructor.
 */
package com.calvoria.mine.archives.main.model;

public class LineDataBean {
    private double point;
    private String time;

    public LineDataBean(String time, double point) {
        this.point = point;
        this.time = time;
    }
}
