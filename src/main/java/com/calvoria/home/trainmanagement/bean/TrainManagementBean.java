/*
 * Holds the data parsed from the training-management list reply: a list of habit entries and a
 * list of trainings, each training also carrying a difficulty level and sign-up count.
 */
package com.calvoria.home.trainmanagement.bean;

import java.util.List;

public class TrainManagementBean {

    public List<TrainDataBean> train_data;
    public List<TrainHabitInfoBean> train_habit_info;

    public static class TrainHabitInfoBean {
        public int cid;
        public String course_name;
        public int course_length;
        public String my_train_img;
        public int calories;
    }

    /**
     * Same fields as the habit entry, plus difficulty_level and sign_up_num.
     */
    public static class TrainDataBean {
        public int cid;
        public String course_name;
        public int course_length;
        public String my_train_img;
        public int calories;
        public int difficulty_level;
        public int sign_up_num;
    }
}
