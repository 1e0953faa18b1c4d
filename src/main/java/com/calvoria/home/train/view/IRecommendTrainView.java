/*
 * Contract a recommended-training fragment view implements to receive one page of recommended
 * trainings.
 */
package com.calvoria.home.train.view;

import com.calvoria.home.train.bean.RecommendTrainBean;
import com.calvoria.zbase.base.BaseFragmentView;

import java.util.List;

public interface IRecommendTrainView extends BaseFragmentView {
    void setRecommendTrainList(int page, List<RecommendTrainBean> list);
}
