/*
 * Class with no fields or methods, so an instance carries no data.
 */
package com.calvoria.zbase.base;

public class BaseEmptyBean {
}
