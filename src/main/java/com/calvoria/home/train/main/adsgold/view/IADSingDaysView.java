/*
 * Fragment view contract that receives a list of AdSingDaysBean entries.
 */
package com.calvoria.home.train.main.adsgold.view;

import com.calvoria.zbase.ad.AdSingDaysBean;
import com.calvoria.zbase.base.BaseFragmentView;

import java.util.List;

public interface IADSingDaysView extends BaseFragmentView {

    void setADSingDays(List<AdSingDaysBean> list);
}
