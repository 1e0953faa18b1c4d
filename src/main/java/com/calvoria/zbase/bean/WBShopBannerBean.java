package com.calvoria.zbase.bean;

/**
 * 活力商店banner
 */
public class WBShopBannerBean {
    public int id;
    public int type;// 资源类型（1外链/2视频/3转入培训广场）
    public String link;// 资源地址
    public int create_time;// 添加时间
    public int sort_key;// 排序字段
    public int position;// 位置：1广场/2活力商店
    public int is_delete;// 是否删除：0否/1是
    public String mark;// 备注
    /**
     * click_type and type use separate code sets. Check the right field when deciding where a
     * click leads.
     */
    public int click_type;// 1，2请求原生数据接口，3请求视频接口
    public String url;// 资源图片
    public String small_logo_url;// 小图Logo地址
    public String name;// 小程序名称
    public String xcx_path;// 小程序提示地址
    public String bg_color;// 小程序提示背景
}
