/*
 * BaseActivityView pair that delivers one RungroupPersonHonorBean on success or a failure signal
 * with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupPersonHonorRankView extends BaseActivityView {
    void getRungroupPersonHonorRank(RungroupPersonHonorBean personHonorBean);

    void getRungroupPersonHonorRankFailed();
}
