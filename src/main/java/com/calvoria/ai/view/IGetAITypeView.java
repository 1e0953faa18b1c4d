/*
 * Two callbacks that each hand the implementing view a list, one of AITypeListBean and one of
 * AIVideoTypeListBean.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AIVideoTypeListBean;

import java.util.List;

public interface IGetAITypeView {
    void setAiTypeList(List<AITypeListBean> aiTypeListBeanList);

    void setAiVideoTypeList(List<AIVideoTypeListBean> aiVideoTypeListBeanList);
}
