/*
 * Holds a city location with names, an id, and latitude and longitude. Its three constructors each
 * take fewer values than the one before.
 */
package com.calvoria.zbase.bean;

//"geo": ( lo *32 + la)
//"id": "110026",
//"la": 39.9322,
//"lo": 116.5836,
//"name": "北京市",
//"shortName": "北京"

//定位位置
public class HomeLocationBean {

    public String cityName;
    public String cityShortName;
    public String id;
    public double lat;
    public double lon;

    public HomeLocationBean(String cityName, String cityShortName, String id, double lata, double lona) {
        this.cityName = cityName;
        this.cityShortName = cityShortName;
        this.id = id;
        this.lat = lata;
        this.lon = lona;

    }

    /**
     * Leaves cityShortName and id null. The coordinate arguments come before the name here.
     */
    public HomeLocationBean(double lata, double lona, String cityName) {
        this.cityName = cityName;
        this.lat = lata;
        this.lon = lona;
    }

    /**
     * Sets only the coordinates, so all three string fields stay null.
     */
    public HomeLocationBean(double lata, double lona) {
        this.lat = lata;
        this.lon = lona;
    }
}
