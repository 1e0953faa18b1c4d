/*
 * Holds one rank row: name, header, sort position, department and an int total. The values start
 * empty or zero.
 */
package com.calvoria.zbase.bean;

public class ClubMemberRankBean {

    /**
     * username :
     * header :
     * sort : 1
     * depart_name :
     * total : 33
     */
                 //////////拼接对象，这个里面可以塞进去任何数据，用于转换一下
    public String username;
    public String header;
    public int sort;
    public String depart_name;
    /**
     * An int total, shown as 33 in the sample.
     */
    public int total;

    public ClubMemberRankBean() {
    }
}
