/*
 * Callbacks a view receives with a fetched ServerStatusBean, or when fetching the server status
 * fails.
 */
package com.calvoria.will.launcher.view;

import com.calvoria.will.mine.account.bean.ServerStatusBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IServerStatusView extends BaseActivityView {
    void setServerStatus(ServerStatusBean mBindUser);

    void setServerStatusFailed();
}
