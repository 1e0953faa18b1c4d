/*
 * Plain holder for the title and body text of the band service notification. Unlike the other
 * model types it is neither Parcelable nor Serializable, so it cannot go into a Bundle or Intent
 * as is. Both strings stay null until set, and toString prints them as null.
 */
package com.dravanex.wrist.model;

/**
 * Title and text of the band service notification.
 */
public class WristServiceInfo {

    private String wristServiceTitle;
    private String wristServiceContent;

    public String getWristServiceTitle() {
        return wristServiceTitle;
    }

    public void setWristServiceTitle(String wristServiceTitle) {
        this.wristServiceTitle = wristServiceTitle;
    }

    public String getWristServiceContent() {
        return wristServiceContent;
    }

    public void setWristServiceContent(String wristServiceContent) {
        this.wristServiceContent = wristServiceContent;
    }

    @Override
    public String toString() {
        return "WristServiceInfo{" + "wristServiceTitle=" + wristServiceTitle + ", wristServiceContent=" + wristServiceContent + "}";
    }
}
