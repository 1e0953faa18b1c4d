/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.calvoria.zbase.bean;

public class UpdatePersonalDataBean {
}
