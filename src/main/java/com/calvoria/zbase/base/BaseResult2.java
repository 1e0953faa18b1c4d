package com.calvoria.zbase.base;

/**
 * Answer envelope of the organization rank endpoints, which carry their payload in "result".
 */
public class BaseResult2<T> {
    public int code;
    public String msg;
    public T result;
}
