/*
 * Response body for the share URL request; SharePresenter reads only url.
 */
package com.calvoria.zbase.share;

import com.calvoria.zbase.base.BaseBean;

public class ShareUrlBean implements BaseBean {

    public String url;

}
