package com.calvoria.zbase.base;

/**
 * Common answer envelope of the app's server: code 200 with data is success (see ServerErrorUtil).
 */
public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;
}
