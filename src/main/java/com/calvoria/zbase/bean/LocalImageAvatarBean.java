/*
 * Holds one local image url string, given at construction.
 */
package com.calvoria.zbase.bean;

public class LocalImageAvatarBean {

    public String localImageUrl;

    public LocalImageAvatarBean(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }
}
