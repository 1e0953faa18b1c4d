/*
 * Four separate loads share one BaseActivityView: honor detail, honor record, admin reward detail
 * and admin reward record. Each has a success callback taking its own bean and a failure callback
 * with no data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupAdminRewardDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorAdminRewardRecordBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorRecordBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupHonorDetailView extends BaseActivityView {
    void getRungroupHonorDetail(RungroupHonorDetailBean honorDetailBean);

    void ggetRungroupHonorDetailFailed();

    void getRungroupHonorRecord(RungroupHonorRecordBean honorRecordBean);

    void getRungroupHonorRecordFailed();

    /**
     * The admin reward pair follows the same order as the honor pair above, detail first and then
     * record.
     */
    void getAdminRewardDetail(RungroupAdminRewardDetailBean adminRewardDetailBean);

    void getAdminRewardFailed();

    void getAdminRewardRecord(RungroupHonorAdminRewardRecordBean honorAdminRewardRecordBean);

    void getAdminRewardRecordFailed();
}
