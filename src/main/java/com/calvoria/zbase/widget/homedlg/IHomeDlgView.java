/*
 * Callbacks through which HomeDlgPresenter reports the pop-up request result.
 */
package com.calvoria.zbase.widget.homedlg;

import java.util.List;

public interface IHomeDlgView {
    void getHomeDlgSuccess(int page, List<HomeDlgBean> data);

    void getHomeDlgFailed();
}
