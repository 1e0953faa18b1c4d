/*
 * Plain data holder for a location card: image, name, coordinates and address.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class IMLocationBean {
    public String img;
    public String name;
    public double lon;
    public double lat;
    public String address;
}
