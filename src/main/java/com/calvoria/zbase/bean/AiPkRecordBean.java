/*
 * Holds one user's user_name, face and user_id with two int counters and a list of
 * AiPkRecordDataBean entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiPkRecordBean {

    public String user_name;
    public int one_count;
    public int pk_count;
    public String face;
    public int user_id;
    public List<AiPkRecordDataBean> data;
}
