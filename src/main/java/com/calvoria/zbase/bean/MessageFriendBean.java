/*
 * Holds only a name string.
 */
package com.calvoria.zbase.bean;

public class MessageFriendBean {

    public String name;

}
