/*
 * Declares an empty bean class with no fields, methods or supertype.
 */
package com.calvoria.mine.archives.privatephoto.bean;

public class PrivateCloseBean {
}
