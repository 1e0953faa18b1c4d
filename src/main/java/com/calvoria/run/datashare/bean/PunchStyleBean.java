/*
 * Holds a resource id, a lon flag fixed at construction, and a selection flag.
 */
package com.calvoria.run.datashare.bean;

public class PunchStyleBean {
    public int res ;
    public boolean selected ;
    public boolean lon;

    public PunchStyleBean(int res, boolean lon) {
        this.res = res;
        this.lon = lon;
    }
}
