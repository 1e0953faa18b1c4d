/*
 * Holds four band switches: hand recognition, find-phone, lost reminder and heart-rate
 * observation. Each flag is a plain boolean that defaults to false. A new instance therefore
 * describes every switch as off until the matching setter is called. toString lists all four for
 * logging.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Switches set together by syncFastSetting.
 */
public class QNBandBaseConfig {

    /**
     * Each flag is independent; setting one leaves the other three unchanged.
     */
    private boolean handRecognize;
    private boolean findPhone;
    private boolean lostRemind;
    private boolean heartRateObserver;

    public boolean isHandRecognize() {
        return handRecognize;
    }

    public void setHandRecognize(boolean handRecognize) {
        this.handRecognize = handRecognize;
    }

    public boolean isFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    public boolean isLostRemind() {
        return lostRemind;
    }

    public void setLostRemind(boolean lostRemind) {
        this.lostRemind = lostRemind;
    }

    public boolean isHeartRateObserver() {
        return heartRateObserver;
    }

    public void setHeartRateObserver(boolean heartRateObserver) {
        this.heartRateObserver = heartRateObserver;
    }

    @Override
    public String toString() {
        // Shows all four flags so a logged config can be checked against what the band was sent.
        return "QNBandBaseConfig{" + "handRecognize=" + handRecognize + ", findPhone=" + findPhone + ", lostRemind=" + lostRemind + ", heartRateObserver=" + heartRateObserver + "}";
    }
}
