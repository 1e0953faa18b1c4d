/*
 * Share data for a club: only clubName is set by the constructor, and clubLogo and shareQrcode
 * stay null until assigned.
 */
package com.calvoria.zbase.bean;

public class ClubWeekActiveShareBean {

    public String clubName;
    public String clubLogo;
    public String shareQrcode;

    public ClubWeekActiveShareBean(String clubName){
        this.clubName = clubName;
    }
}
