/*
 * Plain data holder for one of the user's courses, with public fields named after the keys in the
 * sample JSON below.
 */
package com.calvoria.home.train.train.bean;

public class MyTrainBean {

    /**
     *   "id": 1,
     *             "title": "母亲对于这么",
     *             "attr_imgs": "/images/aaa.jpg32434",
     *             "difficulty_level": 1,
     *             "course_length": 50,
     *             "calories": 30,
     *             "complete_count": 1,
     *             "joinuser": 1
     */

    public int id;
    public String title;
    /**
     * Image path as sent by the server; it is passed to FrescoUtil unchanged.
     */
    public String attr_imgs;
    public int difficulty_level;
    public int course_length;
    public int calories;
    public int complete_count;
    public int joinuser;

}
