/*
 * Callbacks the feedback presenter invokes: one pair reports a single image upload's outcome, and
 * one pair reports the final feedback submission.
 */
package com.calvoria.setting.feedback.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IFeedbackView extends BaseActivityView {

    /**
     * 设置反馈图片的URL
     */
    void setFeedbackUrl(String url);

    /**
     * 设置反馈图片的URL失败
     */
    void setFeedbackUrlFailed();

    /**
     * 反馈成功
     */
    void feedbackSuccess();
    
    /**
     * 反馈失败
     */

    void feedbackFailed();
}
