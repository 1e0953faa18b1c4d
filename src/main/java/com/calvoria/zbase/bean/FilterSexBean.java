/*
 * Holds one gender filter option. The constructor takes txt, gender, resP and resN in that order,
 * and selected starts as false.
 */
package com.calvoria.zbase.bean;

public class FilterSexBean {

    public String gender;
    public int resN;
    public int resP;
    public String txt;
    public boolean selected;

    public FilterSexBean(String txt, String gender, int resP, int resN) {
        this.txt = txt;
        this.gender = gender;
        this.resP = resP;
        this.resN = resN;
    }

    private int id;
}
