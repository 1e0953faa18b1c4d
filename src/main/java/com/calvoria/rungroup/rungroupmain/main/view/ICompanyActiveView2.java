/*
 * Has the same three callbacks as ICompanyActiveView, but over MiniClubActiveListBean items and
 * without extending BaseActivityView.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.bean.MiniClubActiveListBean;

import java.util.List;

/**
 * 跑团活动
 */
public interface ICompanyActiveView2 {
    void myActivitySuccess(List<MiniClubActiveListBean> data);

    void myActivityFailed();

    void unJoinCompany();
}
