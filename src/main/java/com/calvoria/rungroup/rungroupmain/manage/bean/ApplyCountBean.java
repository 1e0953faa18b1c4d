/*
 * Holds a single int, count, with no behaviour or checks.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class ApplyCountBean {

    public int count;
}
