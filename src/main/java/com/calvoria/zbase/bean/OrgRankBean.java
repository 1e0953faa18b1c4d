package com.calvoria.zbase.bean;

/**
 * One ranking row. rank, score and the counts are strings, and user_id through calorie serve the
 * external event ranking described below.
 */
public class OrgRankBean {
    public String face;
    public String realname;
    public String rank;
    public String score;
    public String count;//单位里完成以上积分的数量
    public String sub_count;//下级单位的数量

    public boolean isMine;//是否是选中行
    public String org_name;//二级单位的名字
    public int company_count;//用户总数
    public int company_id;
    //外部赛事排行榜
    //user_id	Int	否	用户ID
    //company_name	String	否	公司名称
    //user_count	Int	否	用户总数
    //calorie	Int	否	卡路里
    //face	String	否	用户头像
    public int user_id;

    public String logo_url;
    public String company_name;
    public int user_count;
    public int calorie;
}
