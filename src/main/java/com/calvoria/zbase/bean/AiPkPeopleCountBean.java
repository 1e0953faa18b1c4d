/*
 * Holds a count and a select flag; select is not set by the constructor and starts false.
 */
package com.calvoria.zbase.bean;

public class AiPkPeopleCountBean {
    public int count;
    public boolean select;

    public AiPkPeopleCountBean(int count) {
        this.count = count;
    }
}
