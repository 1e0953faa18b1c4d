/*
 * Holds three integer counters, aa_not, aa_run and aa_end, as public fields.
 */
package com.calvoria.zbase.bean;

public class AAActiveCountBean {
    public int aa_not;
    public int aa_run;
    public int aa_end;
}
