/*
 * Receives the loaded list of bank area entries through one callback.
 */
package com.calvoria.will.mine.wallet.view;

import com.calvoria.zbase.bean.MiniClubAreaListBean;

import java.util.List;

public interface IMiniCLubGetAreaListView {
    void setBankAreaList(List<MiniClubAreaListBean> list);
}
