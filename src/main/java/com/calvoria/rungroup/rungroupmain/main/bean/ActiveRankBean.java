/*
 * Holds one ranking period's list plus the current user's own entry, and both use the inner
 * ActiveRankList type. That type is a non-static inner class, so building one directly needs an
 * enclosing ActiveRankBean instance.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class ActiveRankBean {
    public int date_index;
    public ActiveRankList owner_info;
    public List<ActiveRankList> rank_list;

    public class ActiveRankList {
        public String time_type;
        public int date_index;
        public int rank;
        public String participate_name;
        public String participate_face;
        public int sport_type;
        public int score;
        public int participate_id;
        public int rank_type;
        public int join_type;
        public int is_appreciate;
        public int appreciate_count;
    }
}
