/*
 * Success passes an image URL string, while failure carries no data.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IQrcodeView extends BaseActivityView {
    void setQrcodeSuccess(String imgUrl);
    void getQrcodeFailed();
}
