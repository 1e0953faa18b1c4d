/*
 * Describes one download request as a numeric type code, a url and a name, each stored without
 * checks.
 */
package com.calvoria.zbase.bean.eventbus;

//下载文件
public class DownloadFilesEvent {
    public int type;//1图片 2视频
    public String url;
    public String name;

    public DownloadFilesEvent(int type, String url, String name) {
        this.type = type;
        this.url = url;
        this.name = name;
    }
}
