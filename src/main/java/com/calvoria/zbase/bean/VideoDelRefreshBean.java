/*
 * Has no fields or methods, so only its type distinguishes an instance.
 */
package com.calvoria.zbase.bean;

public class VideoDelRefreshBean {
}
