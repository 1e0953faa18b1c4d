/*
 * Holds three share strings: a QR code, a link and a wxlink.
 */
package com.calvoria.zbase.bean;

public class ClubShareBean {

    public String qrcode;
    public String link;
    public String wxlink;

}
