/*
 * Holds one entry: log_id, title, an int is_abnormal, created_at as text, one AiPkRoomPersonBean
 * under my, and a list of others.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiPkRecordDataBean {

    public int log_id;
    public String title;
    public int is_abnormal;
    public AiPkRoomPersonBean my;
    public String created_at;
    public List<AiPkRoomPersonBean> list;
}
