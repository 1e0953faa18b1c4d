/*
 * Data holders for a paged ranking response: page counters, the requester's own rank record and
 * department record, and the list of ranked entries in data. Every field is public and named like
 * the keys in the sample records in the comments, so names must stay exactly as they are.
 * UserRankBean reuses MoreRankListBean for its nested user_rank and reuses
 * MoreRankListBean.DepartmentBean for its department, so changes to those two types affect both
 * places.
 */
package com.calvoria.rungroup.rank.bean;

import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.List;

public class MoreRankResult {
    public int total_page;
    public int next;
    public int before;
    public int current;
    public int total_number;

    /**
     * user_rank and user_department have the same UserRankBean shape, so either one can carry the
     * nested user, list entry and department.
     */
    public UserRankBean user_rank;
    public UserRankBean user_department;
    public List<MoreRankListBean> data;

    public static class UserRankBean {

        /**
         * rank : 1
         * id : 1
         * uid : 3578
         * department_id : 1259
         * name : 张三
         * like_count : 2
         * user : {"id":3578,"uid":3557,"username":"张三","company_id":23,"department_id":5291,"phone":"","realname":"","sex":1,"city":" ","birthday":"0","service_status":-1,"introduction":"&nbsp;","province":" ","height":0,"weight":0,"age_power":0}
         */

        public int rank;
        public int id;
        public int uid;
        public int department_id;
        public String name;
        public int like_count;
        /**
         * These three values are strings that start as "0", so an instance whose values were never
         * set reads "0" instead of null.
         */
        public String step = "0";
        public String duration = "0";
        public String movement_distance = "0";
        public UserBean user;
        /**
         * Nests a complete list entry inside the requester's own record, using the same type as
         * the entries in data.
         */
        public MoreRankListBean user_rank;
        public MoreRankListBean.DepartmentBean department;

        public static class UserBean {
            /**
             * id : 3578
             * uid : 3557
             * username : 张三
             * company_id : 23
             * department_id : 5291
             * phone :
             * realname :
             * sex : 1
             * city :
             * birthday : 0
             * service_status : -1
             * introduction : &nbsp;
             * province :
             * height : 0
             * weight : 0
             * age_power : 0
             */

            public int id;
            public int uid;
            public String username;
            public int company_id;
            public int department_id;
            public String phone;
            public String realname;
            public int sex;
            /**
             * face does not appear in the sample record above; it stays null unless it is set.
             */
            public String face;
            public String city;
            public String birthday;
            public int service_status;
            public String introduction;
            public String province;
            public int height;
            /**
             * weight is a float, while height and the other body values are ints.
             */
            public float weight;
            public int age_power;
        }
    }

    /**
     * One ranked entry. It has no rank number of its own, unlike UserRankBean.
     */
    public static class MoreRankListBean {
        public String step = "0";
        public String duration = "0";
        public String movement_distance = "0";
        public int uid;
        /**
         * is_today is an int, while is_like is a boolean.
         */
        public int is_today;
        public int like_count;
        public boolean is_like;
        public int department_id;
        public UserBeanX user;
        public DepartmentBean department;
        public List<CompanyDepartmentBean> parent_departments;


        /**
         * Has the same field set as UserRankBean.UserBean but is kept as a separate type, so a
         * change to one does not carry over to the other.
         */
        public static class UserBeanX {
            /**
             * id : 1
             * uid : 2
             * username : admin
             * company_id : 1
             * department_id : 2
             * phone : xxx
             * realname : yyyy
             * sex : 男
             * face : 头像
             * city : 深圳
             * birthday : 2018/04/02
             * service_status : 0
             * introduction : 这里是简介
             * province : 广东
             * height : 44
             * weight : 55
             * age_power : 666
             */

            public int id;
            public int uid;
            public String username;
            public int company_id;
            public int department_id;
            public String phone;
            public String realname;
            public int sex;
            public String face;
            public String city;
            public String birthday;
            public int service_status;
            public String introduction;
            public String province;
            public int height;
            public float weight;
            public int age_power;
        }

        /**
         * Department record, also used by UserRankBean.department through its qualified name.
         */
        public static class DepartmentBean {
            /**
             * id : 17516
             * p_id : 17515
             * cid : 22
             * user_id : 0
             * name : 坚果
             * left : 0
             * right : 0
             * high : 0
             * create_time : 1578542985
             * update_time : 1578542985
             */

            public int id;
            public int p_id;
            public int cid;
            public int user_id;
            public String name;
            public int left;
            public int right;
            public int high;
            /**
             * Both timestamps are held as int.
             */
            public int create_time;
            public int update_time;
        }
    }
}
