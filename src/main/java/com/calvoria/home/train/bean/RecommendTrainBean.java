/*
 * Plain data holder for one recommended training course: name, id, list image, sign-up count,
 * course length, difficulty, calories and joinuser.
 */
package com.calvoria.home.train.bean;

public class RecommendTrainBean {

    public String name;

    public int id;

    //列表图
    public String list_img;

    //报名人数
    public int sign_up_num;

    //课程长度
    public int course_length;

    //难度
    public String difficulty_level;

    //热量
    public double calories;

    public int joinuser;
}
