/*
 * One record entry whose five string fields Gson fills from JSON keys of the same names.
 */
package com.calvoria.mine.record.bean;

public class Record {
  public String title;
  public String date;
  public String time;
  public String count;
  public String state;
}
