/*
 * Holds one card balance change record; old_money is an int, while money and new_money are
 * strings.
 */
package com.calvoria.zbase.bean;

public class CardBalanceRecordBean {

    public int id;
    public int old_money;
    public String money;
    public String new_money;
    public int add_type;
    public int user_id;
    public int club_id;
    public int created;
    public int updated;
    public int source;
    public String message;
    public String remark;
}
