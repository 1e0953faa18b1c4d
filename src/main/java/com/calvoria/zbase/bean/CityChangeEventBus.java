/*
 * Event carrying the selected CityBean.
 */
package com.calvoria.zbase.bean;

public class CityChangeEventBus {
    public CityBean cityBean;
    public CityChangeEventBus(CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
