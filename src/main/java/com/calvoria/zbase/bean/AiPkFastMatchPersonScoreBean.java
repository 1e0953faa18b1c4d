/*
 * Holds plain number, score and times values.
 */
package com.calvoria.zbase.bean;

public class AiPkFastMatchPersonScoreBean {

    /**
     * number : 35
     * score : 70
     * times : 0
     */

    public int number;
    public int score;
    public int times;
}
