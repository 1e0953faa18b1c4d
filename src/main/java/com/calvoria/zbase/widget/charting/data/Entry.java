package com.calvoria.zbase.widget.charting.data;

/**
 * One point of a chart: an x and a y value.
 */
public class Entry {
    private float mX;
    private float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
