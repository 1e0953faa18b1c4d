/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.calvoria.zbase.bean;

public class HotVideoDelBean {
}
