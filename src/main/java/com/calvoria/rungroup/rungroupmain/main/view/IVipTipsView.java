/*
 * Delivers a list of RunGroupVipTipResult, plus a success callback with no data for hiding a tip.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupVipTipResult;

import java.util.List;

public interface IVipTipsView extends BaseActivityView {
    void setVipTip(List<RunGroupVipTipResult> results);

    void hideVipTipSuccess();
}
