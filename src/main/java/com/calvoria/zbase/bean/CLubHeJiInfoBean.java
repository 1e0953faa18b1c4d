/*
 * Pairs one ClubHeJiListBean with one MiniClubInfoBean; no logic.
 */
package com.calvoria.zbase.bean;

public class CLubHeJiInfoBean {

    public ClubHeJiListBean gaher_info;
    public MiniClubInfoBean club_info;

}
