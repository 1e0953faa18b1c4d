/*
 * Plain holder that pairs a QR code URL string with an integer type.
 */
package com.calvoria.zbase.bean;

public class MiniClubPayJson {
    public String qrcodeUrl;
    public int type;
}
