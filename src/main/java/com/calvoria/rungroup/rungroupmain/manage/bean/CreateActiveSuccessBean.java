/*
 * Holds a single String, jumpurl, with no behaviour or checks.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class CreateActiveSuccessBean {

    public String jumpurl;
}
