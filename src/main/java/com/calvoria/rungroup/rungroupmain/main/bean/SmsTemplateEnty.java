/*
 * Holds two SMS template texts, one for unfinished members and one for inactive members.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class SmsTemplateEnty {
    public String unfinished_members;
    public String inactive_members;
}
