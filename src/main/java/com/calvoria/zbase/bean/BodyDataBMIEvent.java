/*
 * Event carrying an int id and one float data value.
 */
package com.calvoria.zbase.bean;

public class BodyDataBMIEvent {
    public int id;
    public float data;

    public BodyDataBMIEvent(int id, float data) {
        this.id = id;
        this.data = data;
    }
}
