/*
 * Generic wrapper whose single field, list, holds a payload of type T.
 */
package com.calvoria.zbase.base;

public class BaseListResultBean<T> {

    public T list;
}
