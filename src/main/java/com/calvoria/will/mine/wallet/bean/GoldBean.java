/*
 * Gold balance record nested in the gold history reply; field names match the JSON keys in the
 * sample so values map directly.
 */
package com.calvoria.will.mine.wallet.bean;

public class GoldBean {


    /**
     * id : 1
     * num : 10
     * sub_num : 10
     * total_num : 10
     * user_id : 1
     * created_at : 2017-06-05 13:03:10
     * updated_at : 2017-06-05 13:03:10
     */
    public int id;
    public int num;
    public int sub_num;
    public int total_num;
    public int user_id;
    public String created_at;
    public String updated_at;
}
