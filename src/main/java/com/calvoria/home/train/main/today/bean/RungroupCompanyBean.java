/*
 * Run group team entry with id, name, distance, rank, money and member count.
 */
package com.calvoria.home.train.main.today.bean;

public class RungroupCompanyBean {
    public int id;
    public String name;
    public int total_distance;
    public int rank;
    public int money;
    public int user_num;
}
