/*
 * BaseActivityView pair that delivers a RungroupRegionBean or a failure signal with no data.
 * IRungroupHonorRankView declares the same two signatures.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupRegionView extends BaseActivityView {
    void getRungroupRegion(RungroupRegionBean rungroupRegionBean);

    void getRungroupRegionFailed();
}
