/*
 * Describes one entry of the share grid as three ints: an icon resource id and a title resource
 * id, which ShareItemHolder displays, plus a type code read through getShareType.
 */
package com.calvoria.zbase.widget.dialog.share.bean;

import com.calvoria.zbase.base.BaseBean;

public class ShareBean implements BaseBean {
    private int shareIcon;
    private int shareTitle;
    private int shareType;

    public ShareBean(int shareIcon, int shareTitle, int shareType) {
        this.shareIcon = shareIcon;
        this.shareTitle = shareTitle;
        this.shareType = shareType;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public int getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }
}
