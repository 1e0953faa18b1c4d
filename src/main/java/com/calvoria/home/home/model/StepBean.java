/*
 * A mutable holder for step records. The count is an int, the distance and calorie values are
 * strings, and there is a today string and a long sportDate. All fields are reached only through
 * getters and setters.
 */
package com.calvoria.home.home.model;

public class StepBean {

    private int stepNum;
    private String km;
    /**
     * Every setter stores its value as given. Nothing here checks the fields or derives km or
     * kaluli from stepNum.
     */
    private String kaluli;
    private String today;
    private long sportDate;

    public String getKaluli() {
        return kaluli;
    }

    public String getKm() {
        return km;
    }

    public long getSportDate() {
        return sportDate;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getToday() {
        return today;
    }

    public void setKaluli(String kaluli) {
        this.kaluli = kaluli;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setSportDate(long sportDate) {
        this.sportDate = sportDate;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
