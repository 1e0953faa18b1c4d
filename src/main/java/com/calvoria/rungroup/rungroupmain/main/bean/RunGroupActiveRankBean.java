/*
 * Holds a run group ranking: the viewer's own entry in me and the full ranking_list, whose rows
 * add is_like and me_id. Average step counts are doubles, not whole numbers.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

// 跑团排行榜
public class RunGroupActiveRankBean {


    public int tem_id;
    public MeBean me;
    public List<RankingListBean> ranking_list;

    public static class MeBean {
        public int id;
        public String name;
        public double avg_step_count;
        public String logo;
        public int like_num;
        public int rank;
    }

    public static class RankingListBean {
        public int id;
        public String name;
        public int rank;
        public double avg_step_count;
        public String logo;
        public int like_num;
        public int is_like;
        public int me_id;
    }
}
