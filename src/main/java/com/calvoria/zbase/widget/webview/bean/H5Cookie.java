/*
 * BaseBean holder carrying a single cookie string in one public field.
 */
package com.calvoria.zbase.widget.webview.bean;

import com.calvoria.zbase.base.BaseBean;

public class H5Cookie implements BaseBean {
    public String qudonghealth_cookie;
}
