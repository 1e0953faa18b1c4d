package com.calvoria.zbase.bean;

import java.util.List;

public class ClubNoticeListBean {

    /**
     * id : 56
     * club_id : 417
     * header :
     * username : 测试
     * user_id : 307204
     * created : 2019-01-25 16:45
     * content : ne
     * group_name : ["云跑跑","动舞摄影","鲸彩文化"]
     */

    public int id;
    public int club_id;
    public String header;
    public String username;
    public int user_id;
    /**
     * created is a string. The samples show both 2019-01-25 16:45 and a ten-digit number.
     */
    public String created;
    public String content;
    public List<String> group_name;


}
