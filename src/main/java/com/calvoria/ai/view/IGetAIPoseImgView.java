/*
 * One callback that delivers a list of WillImgPoseResultBean items to the view.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.WillImgPoseResultBean;

import java.util.List;

public interface IGetAIPoseImgView {
    void setAiPoseImg(List<WillImgPoseResultBean> poseResultBeanList);
}
