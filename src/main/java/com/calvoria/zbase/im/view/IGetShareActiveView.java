package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.MiniClubActiveListBean;

import java.util.List;

/**
 * Receives the activities that can be shared into a chat.
 */
public interface IGetShareActiveView {
    void setShareActiveList(List<MiniClubActiveListBean> list);
    void setShareActiveListFailed();
}
