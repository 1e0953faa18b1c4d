/*
 * Contract a more-rankings screen implements so its presenter can deliver ranking data, report
 * ranking and like failures or successes, and report that the user has not joined a company.
 */
package com.calvoria.rungroup.rank.view;

import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.zbase.base.BaseFragmentView;

public interface IMoreRankView extends BaseFragmentView {
    void getRankFail();

    void setRankList(RankListDataBean data, int rankType, int dateType, int requestType, int rankValue, String userName);

    void likeFail();

    void likeSuccess();

    void unJoinCompany();
}
