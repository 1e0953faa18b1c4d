package com.calvoria.zbase.widget.multiview;

/**
 * One row of a scrolling notice or honour list: its type, a name, a text and a link or avatar url.
 */
public class MultiTypeBean {
    public int type;
    public String name;
    public String text;
    public String url;

    public MultiTypeBean(int type, String text, String url) {
        this.type = type;
        this.text = text;
        this.url = url;
    }

    public MultiTypeBean(int type, String name, String text, String url) {
        this.type = type;
        this.name = name;
        this.text = text;
        this.url = url;
    }
}
