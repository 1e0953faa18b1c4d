/*
 * Single-method callback that receives a code and a values integer.
 */
package com.calvoria.zbase.active;

public interface IStationView {
    void setStationSuccess(int code,int values);
}
