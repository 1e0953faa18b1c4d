/*
 * Response shape shared by every ranking call in IRunGroupRankModel: me is the requester's own
 * entry, date_index is an int, and list holds the ranked entries. Each field is public and named
 * like the keys in the sample record, so names must stay exactly as they are. MeBean and ListBean
 * share most fields, but only ListBean has rank and is_today. Code that takes a rank from me
 * therefore has no field to read it from.
 */
package com.calvoria.rungroup.rank.bean;

import java.util.List;

public class RunGroupRankBean {

    /**
     * me : {"team_id":1,"teamname":"团队名称","team_logo":"https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70","uid":2,"username":"昵称","realname":"真实姓名","face":"头像url","is_best":false,"is_like":false,"index":1,"rank":1,"step_count":12000,"duration":15000,"movement_distance":12000,"bonus":"1000","like_num":10}
     * date_index : 1573977600
     * list : [{"team_id":1,"teamname":"团队名称","team_logo":"https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70","uid":2,"username":"昵称","realname":"真实姓名","face":"头像url","is_best":false,"is_like":false,"index":1,"rank":1,"step_count":12000,"duration":15000,"movement_distance":12000,"bonus":"1000","like_num":10},{"team_id":1,"teamname":"团队名称","team_logo":"https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70","uid":2,"username":"昵称","realname":"真实姓名","face":"头像url","is_best":false,"is_like":false,"index":1,"rank":1,"step_count":12000,"duration":15000,"movement_distance":12000,"bonus":"1000","like_num":10},{"team_id":1,"teamname":"团队名称","team_logo":"https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70","uid":2,"username":"昵称","realname":"真实姓名","face":"头像url","is_best":false,"is_like":false,"index":1,"rank":1,"step_count":12000,"duration":15000,"movement_distance":12000,"bonus":"1000","like_num":10},{"team_id":1,"teamname":"团队名称","team_logo":"https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70","uid":2,"username":"昵称","realname":"真实姓名","face":"头像url","is_best":false,"is_like":false,"index":1,"rank":1,"step_count":12000,"duration":15000,"movement_distance":12000,"bonus":"1000","like_num":10}]
     */

    public MeBean me;
    public int date_index;
    public List<ListBean> list;

    /**
     * Has the same fields as ListBean except for rank and is_today.
     */
    public static class MeBean {
        /**
         * team_id : 1
         * teamname : 团队名称
         * team_logo : https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70
         * uid : 2
         * username : 昵称
         * realname : 真实姓名
         * face : 头像url
         * is_best : false
         * is_like : false
         * index : 1
         * rank : 1
         * step_count : 12000
         * duration : 15000
         * movement_distance : 12000
         * bonus : 1000
         * like_num : 10
         */

        public int team_id;
        public String teamname;
        public String team_logo;
        public int uid;
        public String username;
        public String realname;
        public String face;
        /**
         * is_best and is_like are held as ints, so callers compare them as numbers, not as
         * booleans.
         */
        public int is_best;
        public int is_like;
        public int index;
        public int step_count;
        public int duration;
        public int movement_distance;
        /**
         * bonus is an int, like the counts around it.
         */
        public int bonus;
        public int like_num;
    }

    /**
     * One ranked team member; rank is a separate field from index.
     */
    public static class ListBean {
        /**
         * team_id : 1
         * teamname : 团队名称
         * team_logo : https://img2.baidu.com/it/u=838187786,683271247&fm=26&fm=43&app=42&f=JPEG?w=70&h=70
         * uid : 2
         * username : 昵称
         * realname : 真实姓名
         * face : 头像url
         * is_best : false
         * is_like : false
         * index : 1
         * rank : 1
         * step_count : 12000
         * duration : 15000
         * movement_distance : 12000
         * bonus : 1000
         * like_num : 10
         */

        public int team_id;
        public String teamname;
        public String team_logo;
        public int uid;
        public String username;
        public String realname;
        public String face;
        public int is_best;
        public int is_like;
        public int index;
        public int rank;
        public int step_count;
        public int duration;
        public int movement_distance;
        public int bonus;
        public int like_num;
        /**
         * is_today exists only on list entries; MeBean has no such field.
         */
        public int is_today;
    }
}
