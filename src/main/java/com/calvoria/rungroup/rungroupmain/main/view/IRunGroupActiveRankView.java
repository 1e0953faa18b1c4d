/*
 * Covers loading the ranking list and liking individual entries. Both like callbacks pass back an
 * int position, and the success callback also carries a CommonResBean.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupActiveRankBean;
import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.net.CommonResBean;

public interface IRunGroupActiveRankView extends BaseActivityView {
    void rankingListSuccess(RunGroupActiveRankBean data);

    void rankingListFailed();

    void likeRankingListSuccess(CommonResBean results, int position);

    void likeRankingListFailed(int position);
}
