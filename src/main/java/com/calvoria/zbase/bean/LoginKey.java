/*
 * Holds a loginkey string; toString prints it under the label loginKey.
 */
package com.calvoria.zbase.bean;

public class LoginKey {

    public String loginkey;

    @Override
    public String toString() {
        return "LoginKey{" +
                "loginKey='" + loginkey + '\'' +
                '}';
    }
}
