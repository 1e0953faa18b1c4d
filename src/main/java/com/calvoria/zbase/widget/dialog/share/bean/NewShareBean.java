/*
 * Holds the content of one share, either a web link with title, description and logo URL, or a
 * single bitmap; each constructor sets only its own group, leaving the other fields null.
 */
package com.calvoria.zbase.widget.dialog.share.bean;

import android.graphics.Bitmap;

import com.calvoria.zbase.base.BaseBean;

public class NewShareBean implements BaseBean {
    public int shareType;
    public Bitmap shareBitmap;
    public String title;
    public String description;
    public String logoUrl;//图标
    public String shareUrl;//分享链接

    public NewShareBean(int shareType, String title, String description, String logoUrl, String shareUrl) {
        this.shareType = shareType;
        this.title = title;
        this.description = description;
        this.logoUrl = logoUrl;
        this.shareUrl = shareUrl;
    }

    /**
     * Bitmap-only form: title, description, logoUrl and shareUrl stay null.
     */
    public NewShareBean(int shareType, Bitmap shareBitmap) {
        this.shareType = shareType;
        this.shareBitmap = shareBitmap;
    }
}
