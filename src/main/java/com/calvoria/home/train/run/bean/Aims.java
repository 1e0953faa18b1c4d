/*
 * Plain data holder pairing a user id with a step target.
 */
package com.calvoria.home.train.run.bean;

public class Aims {
    public int step_aim;
    public int uid;
}
