/*
 * Holds one public int named check, with no methods.
 */
package com.calvoria.run.datashare.bean;

public class CheckTxtBean  {
    public int check;
}
