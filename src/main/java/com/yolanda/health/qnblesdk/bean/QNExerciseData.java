/*
 * Holds seven int values describing a live exercise: type, calories, heart rate, minkm, steps,
 * time and distance. Unlike WristSportData, the time and minkm are each one int here, not split
 * into parts. Each setter returns this, so a full set of values can be built in one chained
 * expression. No value is checked or converted.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Live exercise figures sent to the band; setters chain.
 */
public class QNExerciseData {
    private int exerciseType;
    private int calories;
    private int heartRate;
    /**
     * A single int; this class does not split it into minutes and seconds.
     */
    private int minkm;
    private int step;
    /**
     * One int value; nothing here breaks it into hours, minutes and seconds.
     */
    private int exerciseTime;
    private int distance;

    public int getExerciseType() {
        return exerciseType;
    }

    /**
     * Returns this, so new QNExerciseData().setExerciseType(2).setStep(800).setHeartRate(120)
     * fills three fields and leaves the others at 0.
     */
    public QNExerciseData setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public QNExerciseData setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public QNExerciseData setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public int getMinkm() {
        return minkm;
    }

    public QNExerciseData setMinkm(int minkm) {
        this.minkm = minkm;
        return this;
    }

    public int getStep() {
        return step;
    }

    public QNExerciseData setStep(int step) {
        this.step = step;
        return this;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public QNExerciseData setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public QNExerciseData setDistance(int distance) {
        this.distance = distance;
        return this;
    }
}
