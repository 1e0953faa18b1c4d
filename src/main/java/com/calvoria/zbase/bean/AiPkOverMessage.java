/*
 * Carries five values that the only constructor sets in one call. The fields stay public, so they
 * can still be reassigned after construction. finish_time is a long, while the other four are
 * ints.
 */
package com.calvoria.zbase.bean;

public class AiPkOverMessage {

    /**
     * Each argument is copied into the field of the same name, in the order the fields are
     * declared.
     */
    public AiPkOverMessage(int group_num, int real_group_num, int send_type, int user_id, long finish_time) {
        this.group_num = group_num;
        this.real_group_num = real_group_num;
        this.send_type = send_type;
        this.user_id = user_id;
        this.finish_time = finish_time;
    }
    public int group_num;
    public int real_group_num;
    public int send_type;
    public int user_id;
    public long finish_time;

}
