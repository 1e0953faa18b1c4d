/*
 * Plain data holder for one system message from the list response, with a getter and setter per
 * field; the view holder reads these fields to build each row.
 */
package com.calvoria.mine.message.fragment.system.model;

import com.calvoria.zbase.base.BaseBean;

public class SystemMessageBean implements BaseBean {


    private String description;
    private String from_time;
    private String img;
    /**
     * The view holder treats 1 as read and any other value, including the default 0, as unread.
     */
    private int is_read;
    private int kid;
    /**
     * A null or empty link makes a type 6 row hide its right-hand area.
     */
    private String link;
    private int message_id;
    private String title;
    /**
     * Selects the view holder's right-hand layout; 1, 2, 3 and 6 have their own cases and every
     * other value falls to the default.
     */
    private int type;

    public String getDescription() {
        return description;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getImg() {
        return img;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getKid() {
        return kid;
    }

    public String getLink() {
        return link;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setKid(int kid) {
        this.kid = kid;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
