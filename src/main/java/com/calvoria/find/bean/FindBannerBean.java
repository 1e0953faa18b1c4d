package com.calvoria.find.bean;

/**
 * One banner from course/bannerList: the image url and the page its tap opens (may be empty).
 */
public class FindBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
