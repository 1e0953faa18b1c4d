/*
 * Plain mutable record for one list entry, with a getter and setter per field; WTicketPresenter
 * receives a list of these and WTicketActivity passes them to its adapter.
 */
package com.calvoria.mine.wticket.model;

public class WTicketBean {
    /**
     * The String fields, here and below, stay null until their setters run.
     */
    private String description;
    /**
     * Like require_num and till_num, this int stays 0 until its setter runs.
     */
    private int is_complete;
    private String logo;
    private int require_num;
    private int till_num;
    private String title;

    public String getDescription() {
        return description;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public String getLogo() {
        return logo;
    }

    public int getRequire_num() {
        return require_num;
    }

    public int getTill_num() {
        return till_num;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRequire_num(int require_num) {
        this.require_num = require_num;
    }

    public void setTill_num(int till_num) {
        this.till_num = till_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
