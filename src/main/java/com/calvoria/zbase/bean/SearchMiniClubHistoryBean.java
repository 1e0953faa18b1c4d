/*
 * Holds one text string, set at construction and publicly writable.
 */
package com.calvoria.zbase.bean;

public class SearchMiniClubHistoryBean {

    public String text;

    public SearchMiniClubHistoryBean(String text) {
        this.text = text;
    }
}
