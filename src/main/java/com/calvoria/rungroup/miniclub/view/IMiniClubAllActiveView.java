/*
 * Receives every club activity as a list of MiniClubActiveListBean entries.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubActiveListBean;

import java.util.List;

public interface IMiniClubAllActiveView {
    void setMiniCLubAllActive(List<MiniClubActiveListBean> data);
}
