/*
 * Pairs a MAC address string with a selection flag; both fields are public and mutable.
 */
package com.calvoria.mine.archives.main.model;

public class DeceiveMacAddressListBean {
    public String mac;
    public boolean selected;

    public DeceiveMacAddressListBean(String mac, boolean selected) {
        this.mac = mac;
        this.selected = selected;
    }
}
