/*
 * Fragment view contract that receives the ad gold information as one AdGoldsBean.
 */
package com.calvoria.home.train.main.adsgold.view;

import com.calvoria.home.train.main.adsgold.bean.AdGoldsBean;
import com.calvoria.zbase.base.BaseFragmentView;

public interface IADSingTaskView extends BaseFragmentView {

    void setADGoldsInfo(AdGoldsBean result);

}
