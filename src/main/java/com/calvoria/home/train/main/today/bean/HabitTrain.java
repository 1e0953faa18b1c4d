/*
 * Training course summary: image, name, length, calories, times and sign-up count.
 */
package com.calvoria.home.train.main.today.bean;

public class HabitTrain {
    public int id;
    public String list_img;
    public String name;
    public int course_length;
    public int calories;
    public int times;
    public int sign_up_num;
}
