/*
 * One ranking page: my is the requester's own entry and list holds the ranked entries. Both types
 * carry the same user, value, sort, department and like fields, and ListBean adds is_today.
 * PersonalRankActivity appends only list to its adapter and does not display my.
 */
package com.calvoria.rungroup.rank.bean;

import java.util.List;

public class RankListDataBean {

    public MyBean my;
    public List<ListBean> list;

   public static class MyBean {
        /**
         * userid : 556
         * value : 50006364
         * sort : 1
         * departmentname : 爱好花有个的
         * alldepartmentname : 张三学院/默认部门/爱好花有个的
         * companyname : 张三学院
         * department_id : 377517
         * likecount : 111
         * mylikestatus : 0
         */

        public int userid;
        public String username;
        public String face;
        /**
         * value and sort are ints; the samples show value in the tens of millions, which still
         * fits in an int.
         */
        public int value;
        public int sort;
        public String departmentname;
        public String alldepartmentname;
        public String companyname;
        public int department_id;
        public int likecount;
        /**
         * mylikestatus is an int, and both samples show 0.
         */
        public int mylikestatus;

    }

    public static class ListBean {
        /**
         * userid : 587
         * username : 张三
         * value : 687000
         * sort : 1
         * alldepartmentname : 张三学院/默认部门/爱好花有个的
         * companyname : 张三
         * department_id : 377517
         * likecount : 889
         * mylikestatus : 0
         */

        public int userid;
        public String username;
        public String face;
        public int value;
        public int sort;
        public String departmentname;
        public String alldepartmentname;
        public String companyname;
        public int department_id;
        public int likecount;
        public int mylikestatus;
        /**
         * Only list entries carry is_today, and unlike in the other rank beans it is a boolean
         * here.
         */
        public boolean is_today;
    }
}
