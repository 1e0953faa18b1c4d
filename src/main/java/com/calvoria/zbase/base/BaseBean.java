/*
 * Empty marker interface that declares no methods for bean types to implement.
 */
package com.calvoria.zbase.base;

public interface BaseBean {
}
