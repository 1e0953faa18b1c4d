/*
 * Carries a single integer switch value returned for a run group setting.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class AdRungroupSwitchBean {
    public int value;
}
