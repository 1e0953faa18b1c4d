/*
 * Redeclares the same two region callbacks as IRungroupRegionView without extending it. It adds an
 * honor-rank pair, so one implementor receives both a RungroupRegionBean and a
 * RungroupHonorCompanyBean ranking.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupHonorRankView  extends BaseActivityView {
    void getRungroupRegion(RungroupRegionBean rungroupRegionBean);

    void getRungroupRegionFailed();
    void getRungroupHonorRank(RungroupHonorCompanyBean honorCompanyBean);

    void getRungroupHonorRankFailed();
}
