/*
 * Holds a club's push settings: a bind number, service URL, push start time, several int switches
 * and counts, auto-push start and end times, and a list of binding entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubRobotInfoBean {

    /**
     * bind_num :
     * service_url :
     * start_push_time : 1629970200
     * is_open_no_excuse : 0
     * push_wechat_type : 1
     * is_auto_push_wechat : 0
     * auto_push_wechat_times : 1
     * bind_list : [{"id":400,"club_id":379,"app_id":"YOUR_WX_APP_ID","bind_num":"","group_name":"","group_num":"","created_at":1630057122}]
     * auto_push_wechat_start_time :
     * auto_push_wechat_end_time :
     */

    public String bind_num;
    public String service_url;
    /**
     * An int, while the auto-push start and end times below are strings, so the two kinds of time
     * need different handling.
     */
    public int start_push_time;
    public int is_open_no_excuse;
    public int push_wechat_type;
    public int is_auto_push_wechat;
    public int auto_push_wechat_times;
    public String auto_push_wechat_start_time;
    public String auto_push_wechat_end_time;
    /**
     * Each element has the same shape as ClubRobotBindWXBean.
     */
    public List<ClubRobotBindWXBean> bind_list;

    public ClubRobotInfoBean() {
    }
}
