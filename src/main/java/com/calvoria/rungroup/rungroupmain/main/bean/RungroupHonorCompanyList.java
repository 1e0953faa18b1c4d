/*
 * One company's ranking row with its name, logo, club id, rank, power, and like count and like
 * state.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupHonorCompanyList {
    public int company_id;
    public String company_name;
    public int club_id;
    public String logo;
    public int rank;
    public int power;
    public int like_count;
    public int is_like;
}
