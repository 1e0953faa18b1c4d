/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.calvoria.zbase.bean;

public class ShowCityDlgEventBus {
}
