/*
 * Declares two separate list callbacks on BaseActivityView, one for RunGroupNoticeListBean items
 * and one for UnReceiveRewardListBean items. Neither has a failure counterpart.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.bean.UnReceiveRewardListBean;

import java.util.List;

public interface IUnReceiveRewardView extends BaseActivityView {
    void setUnReceiveNotice(List<RunGroupNoticeListBean> list);

    void setUnReceiveReward(List<UnReceiveRewardListBean> list);
}
