/*
 * Holds a single string, src, with no other state or logic.
 */
package com.calvoria.zbase.bean;

public class UploadPNGBean {

    public String src;
}
