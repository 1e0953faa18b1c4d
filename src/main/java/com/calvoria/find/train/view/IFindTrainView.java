/*
 * Main-thread callbacks from the training presenter, with one success and one failure method each
 * for the course list and the banners.
 */
package com.calvoria.find.train.view;

import com.calvoria.find.bean.FindBannerBean;
import com.calvoria.find.train.bean.FindTrainBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IFindTrainView extends BaseActivityView {

    void getTrainFail();

    void setTrainList(List<FindTrainBean> data);

    void getBannerFail();

    void getBannerSuccess(List<FindBannerBean> data);
}
