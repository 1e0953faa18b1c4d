/*
 * Groups MyJoinDetailBean items under a type and name, with a count, a search_type and a checked
 * flag.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MyJoinListBean{
   public boolean checked;
   public String type;
   public String name;
   public List<MyJoinDetailBean> items;
   public int count;
    public int search_type;
}
