/*
 * Holds fourteen public fields with no behavior. member_money and group_ids are kept as strings,
 * while created and updated are ints.
 */
package com.calvoria.zbase.bean;

public class AllCardBean {

    public int id;
    public int user_id;
    public String name;
    public String email;
    public String logo;
    public String member_money;
    public int user_type;
    public int is_member;
    public String group_ids;
    public int status;
    public int created;
    public int updated;
    public int is_black;
    public int club_id;
}
