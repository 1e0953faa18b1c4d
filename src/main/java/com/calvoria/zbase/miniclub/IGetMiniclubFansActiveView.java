/*
 * Receives the joined-activity list, or a failure signal with no details.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.bean.MiniClubActiveListBean;

import java.util.List;

public interface IGetMiniclubFansActiveView {
    void setMiniCLubActive(List<MiniClubActiveListBean> result);
    void setMiniCLubActiveFailed();
}
