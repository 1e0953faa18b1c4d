/*
 * Generic page wrapper that carries pagination counters and the page payload of type T.
 */
package com.calvoria.zbase.base;

public class BaseListDataBean<T> {

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public T data;
}
