/*
 * Carries a single url string, with no methods and no parceling.
 */
package com.calvoria.zbase.bean;

public class MiniClubExportRankBean {
    public String url;
}
