/*
 * Holds an int result alongside a String status, with no methods.
 */
package com.calvoria.zbase.bean;

public class FaceVerifyBean2 {

    public int result;
    public String status;
}
