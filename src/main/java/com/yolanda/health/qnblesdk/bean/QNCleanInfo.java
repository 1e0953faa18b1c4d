/*
 * Holds six boolean flags for a band reset: alarms, goal, units, sit reminder, heart rate and
 * health data. Every flag starts as false, so a fresh instance asks for nothing to be cleared
 * until its setters are called. The flags do not depend on each other. toString prints all six,
 * which helps when checking what a reset was asked to remove.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * What reset clears on the band.
 */
public class QNCleanInfo {

    private boolean alarm;
    private boolean goal;
    private boolean metrics;
    private boolean sitRemind;
    private boolean heartRate;
    /**
     * Left false by default, so stored health data is kept unless this flag is set explicitly.
     */
    private boolean healthData;

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isGoal() {
        return goal;
    }

    public void setGoal(boolean goal) {
        this.goal = goal;
    }

    public boolean isMetrics() {
        return metrics;
    }

    public void setMetrics(boolean metrics) {
        this.metrics = metrics;
    }

    public boolean isSitRemind() {
        return sitRemind;
    }

    public void setSitRemind(boolean sitRemind) {
        this.sitRemind = sitRemind;
    }

    public boolean isHeartRate() {
        return heartRate;
    }

    public void setHeartRate(boolean heartRate) {
        this.heartRate = heartRate;
    }

    public boolean isHealthData() {
        return healthData;
    }

    public void setHealthData(boolean healthData) {
        this.healthData = healthData;
    }

    @Override
    public String toString() {
        // Prints every flag, so a logged object shows exactly which parts a reset request covered.
        return "QNCleanInfo{" + "alarm=" + alarm + ", goal=" + goal + ", metrics=" + metrics + ", sitRemind=" + sitRemind + ", heartRate=" + heartRate + ", healthData=" + healthData + "}";
    }
}
