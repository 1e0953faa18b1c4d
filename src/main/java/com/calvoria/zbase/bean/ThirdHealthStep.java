/*
 * Holds a single step count as a public int with no logic around it.
 */
package com.calvoria.zbase.bean;

public class ThirdHealthStep {

    public int step;
}
