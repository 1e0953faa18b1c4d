/*
 * Holds a single String, url, with no behaviour or checks.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class InviteQRCodeBean {

    public String url;
}
