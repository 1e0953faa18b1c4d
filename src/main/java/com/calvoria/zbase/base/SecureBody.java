/*
 * Pairs a data string with a data_key string in two public, mutable fields.
 */
package com.calvoria.zbase.base;

public class SecureBody {
    public String data;
    public String data_key;

    public SecureBody(String data, String data_key) {
        this.data = data;
        this.data_key = data_key;
    }
}
