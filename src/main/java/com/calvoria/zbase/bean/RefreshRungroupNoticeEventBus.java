/*
 * Describes a run group notice edit. The one-argument constructor leaves title, content and images
 * null, while the four-argument form fills them as well.
 */
package com.calvoria.zbase.bean;

public class RefreshRungroupNoticeEventBus {

    public int state;//0 编辑成功  1编辑删除
    public String title;
    public String content;
    public String images;

    public RefreshRungroupNoticeEventBus(int state) {
        this.state = state;
    }

    public RefreshRungroupNoticeEventBus(int state, String title, String content, String images) {
        this.state = state;
        this.title = title;
        this.content = content;
        this.images = images;
    }
}
