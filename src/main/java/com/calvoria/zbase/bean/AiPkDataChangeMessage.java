/*
 * Carries number and score values for the group number given to the constructor.
 */
package com.calvoria.zbase.bean;

public class AiPkDataChangeMessage {

    public int number;
    public int score;
    public int groupNum;

    public AiPkDataChangeMessage(int groupNum) {
        this.groupNum = groupNum;
    }

}
