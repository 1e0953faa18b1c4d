/*
 * GetVipStatusPresenter calls setVipStatus with the response data after a successful request.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.VipStatusBean;

public interface IGetVipStatusView extends BaseActivityView {
    void setVipStatus(VipStatusBean bean);
}
