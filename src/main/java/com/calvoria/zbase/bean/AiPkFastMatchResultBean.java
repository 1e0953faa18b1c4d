/*
 * Holds logo, title and two int counts together with a list of AiPkRoomPersonBean entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiPkFastMatchResultBean {
    public String logo;
    public String title;
    public int real_group_num;

    public int room_num;

    public List<AiPkRoomPersonBean> user_list;
}
