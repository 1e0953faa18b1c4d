/*
 * Callbacks for the edit screen: one signals a successful edit, the other delivers the edit status
 * bean.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.CanEditQudongIDBean;

public interface IEditQudongIDView extends BaseActivityView {
    void editSuccess();

    void editStatus(CanEditQudongIDBean result);
}
