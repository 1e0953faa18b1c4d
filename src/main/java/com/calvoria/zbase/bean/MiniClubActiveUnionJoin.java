/*
 * Holds an id, a name and a logo; it is the type of stimulate_join_info in MiniClubActiveListBean.
 */
package com.calvoria.zbase.bean;

public class MiniClubActiveUnionJoin {

    public int id;
    public String name;
    public String logo;
}
