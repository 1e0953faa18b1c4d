package com.calvoria.zbase.bean;

public class H5ShareBean {
    /**
     * {
     * "type": 1,//1 分享到微信,2 分享到朋友圈
     * "content": "分享内容",
     * "icon": "图标",
     * "title": "标题",
     * "link": "链接",
     * "is_share": true
     * "path":"小程序链接"
     * }
     */

    public int type;
    /**
     * Plain holder; is_share stays false and point_id 0 when not set.
     */
    public String content;
    public String icon;
    public String title;
    public String link;
    public String path;//小程序，这里如果以后没有可不用传
    public boolean is_share;

    //自定义字段
    public String xcx_yuanshi_code;
    public int point_id;//积分任务id
}
