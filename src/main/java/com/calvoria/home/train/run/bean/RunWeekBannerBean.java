/*
 * Holds one banner entry: an integer type code and four text fields, all set together by the
 * constructor.
 */
package com.calvoria.home.train.run.bean;

public class RunWeekBannerBean {
    public int type;
    public String title;
    public String name;
    public String content;
    public String url;

    public RunWeekBannerBean(int type, String title, String name, String content, String url) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.content = content;
        this.url = url;
    }
}
