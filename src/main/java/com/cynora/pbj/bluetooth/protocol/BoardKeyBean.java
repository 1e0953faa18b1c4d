/*
 * Holds one board key code from the device; the example 0A equals
 * PBJConstants.BoardKeyCode.KEY_START, and toString prints it in decimal.
 */
package com.cynora.pbj.bluetooth.protocol;

/**
 * description:主板按键
 */
public class BoardKeyBean {

    /**
     * key : 0A
     */
    private int key;


    public void setKey(int key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "BoardKeyBean{" +
                "key='" + key + '\'' +
                '}';
    }

    public BoardKeyBean() {
    }

    public int getKey() {
        return key;
    }
}
