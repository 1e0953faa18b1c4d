/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.calvoria.zbase.bean;

public class LocationManYouEventBus {
}
