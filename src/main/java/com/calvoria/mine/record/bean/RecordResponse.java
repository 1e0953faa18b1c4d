/*
 * One named group of records, which the presenter flattens into a header followed by its list.
 */
package com.calvoria.mine.record.bean;

import java.util.List;

public class RecordResponse {

  public String name;
  public List<Record> list;
}
