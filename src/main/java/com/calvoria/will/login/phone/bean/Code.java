/*
 * Plain holder for one integer result, read and written directly as a public field.
 */
package com.calvoria.will.login.phone.bean;

public class Code {

    public int result;
}
