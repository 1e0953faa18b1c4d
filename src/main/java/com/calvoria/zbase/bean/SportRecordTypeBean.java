/*
 * Holds an id, title, sport value and selected flag as public fields.
 */
package com.calvoria.zbase.bean;

public class SportRecordTypeBean {

    public int id;
    public String title;
    public int sport;
    public boolean selected;

    /**
     * Takes sport first, then id, title and selected.
     */
    public SportRecordTypeBean(int sport, int id, String title, boolean selected) {
        this.sport = sport;
        this.id = id;
        this.title = title;
        this.selected = selected;
    }
}
