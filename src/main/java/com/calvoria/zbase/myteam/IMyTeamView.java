/*
 * Receives the outcome of either team list request: the list on success, or a bare failure signal.
 */
package com.calvoria.zbase.myteam;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.MyJoinListBean;

import java.util.List;

public interface IMyTeamView extends BaseActivityView{
    void setMyJoinList(List<MyJoinListBean> list);

    void setMyJoinListFailed();
}
